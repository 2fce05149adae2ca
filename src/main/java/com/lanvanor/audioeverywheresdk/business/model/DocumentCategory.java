package com.lanvanor.audioeverywheresdk.business.model;

import java.util.List;

/**
 * Represents a Document category
 */
public class DocumentCategory {

    /**
     * Category name
     */
    private String mCategoryName;

    /**
     * an array of metadata information of the documents associated with this category
     */
    private List<DocumentData> mDocuments;

    /**
     * Prints the document list through each DocumentData's own toString.
     */
    @Override
    public String toString() {
        return "DocumentCategory{" +
                "mCategoryName='" + mCategoryName + '\'' +
                ", mDocuments=" + mDocuments +
                '}';
    }

    public void setCategoryName(String categoryName) {
        this.mCategoryName = categoryName;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    /**
     * Keeps the caller's list as given, so later changes to that list show up here.
     */
    public void setDocuments(List<DocumentData> documents) {
        this.mDocuments = documents;
    }

    public List<DocumentData> getDocuments() {
        return mDocuments;
    }
}
