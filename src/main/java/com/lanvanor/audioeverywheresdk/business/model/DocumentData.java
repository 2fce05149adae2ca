package com.lanvanor.audioeverywheresdk.business.model;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Log;

import com.lanvanor.audioeverywheresdk.helper.logic.DateHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * data from the library document
 */
public class DocumentData {

    private static final String LOG_TAG = "Document Data";

    /**
     * The URL of the document
     */
    private String mDocumentUrl;

    /**
     * The name of the document (used when displaying the list of a category of documents)
     */
    private String mDocumentName;

    /**
     * an internal document id
     */
    private String mDocumentId;

    /**
     * the document expiration date
     */
    private String mDocumentExpirationDate;

    @Override
    public String toString() {
        return "DocumentData{" +
                "mDocumentName='" + mDocumentName + '\'' +
                ", mDocumentUrl='" + mDocumentUrl + '\'' +
                ", mDocumentId='" + mDocumentId + '\'' +
                ", mDocumentExpirationDate='" + mDocumentExpirationDate + '\'' +
                '}';
    }

    public String getDocumentUrl() {
        return mDocumentUrl;
    }

    public void setDocumentUrl(String documentUrl) {
        this.mDocumentUrl = documentUrl;
    }

    public String getDocumentName() {
        return mDocumentName;
    }

    public void setDocumentName(String documentName) {
        this.mDocumentName = documentName;
    }

    public String getDocumentId() {
        return mDocumentId;
    }

    public void setDocumentId(String documentId) {
        this.mDocumentId = documentId;
    }

    public String getDocumentExpirationDate() {
        return mDocumentExpirationDate;
    }

    public void setDocumentExpirationDate(String documentExpirationDate) {
        this.mDocumentExpirationDate = documentExpirationDate;
    }

    /**
     * Gets a list of all the document display in a category according to its id
     * @param categoryResourceId the id of the category resource
     * @return list of all the documents available in a category with resource ID, or null if there are none
     */
    public static List<DocumentData> getDocumentsForCategoryResourceId(int categoryResourceId, Context context) {

        String documentName;
        String documentUrl;
        DocumentData documentData;

        TypedArray resourcesElements = context.getResources().obtainTypedArray(categoryResourceId);
        List<DocumentData> documents = new ArrayList<>();

        // The document id is the entry's index in the outer array, so skipped entries leave gaps.
        // For example, if entry 1 is skipped, the ids are "0" and "2".
        for(int i = 0; i < resourcesElements.length(); i++){

            // Every inner typed array is recycled on each path out of the loop body, so none is
            // left open.
            TypedArray resource = context.getResources().obtainTypedArray(resourcesElements.getResourceId(i, 0));

            if(resource.length() != 2) {
                resource.recycle();
                continue;
            }

            documentUrl = getUrlFromResourceIdOnCacheDir(resource.getResourceId(0, 0), context);

            if(documentUrl == null) {
                resource.recycle();
                continue;
            }

            documentName = resource.getString(1);

            // create the document object
            documentData = new DocumentData();
            documentData.setDocumentName(documentName);
            documentData.setDocumentId(String.valueOf(i));
            // The expiration is always a week from the moment the list is built, not a value read
            // from the resource.
            documentData.setDocumentExpirationDate(String.valueOf(DateHelper.getAWeekFromToday()));
            documentData.setDocumentUrl(documentUrl);
            documents.add(documentData);

            resource.recycle();
        }

        resourcesElements.recycle();

        // return the documents or null if the array is empty
        return documents.size() > 0 ? documents : null;
    }

    /**
     * Copies a raw resource to the cache directory as file_<id>.pdf and returns its file URL. For
     * example, resource 42 becomes a file: URL ending in "/file_42.pdf". Returns null if the copy
     * fails.
     */
    public static String getUrlFromResourceIdOnCacheDir(int resourceID, Context context) {

        String urlString = null;
        FileOutputStream fos = null;
        InputStream is = null;

        try {

            byte[] buf = new byte[1024];
            File file = new File(context.getCacheDir().getPath() + "/file_" + resourceID + ".pdf");

            // copy the raw resource into the cache only once
            if(!file.exists()) {
                File partFile = new File(file.getPath() + ".part");
                fos = new FileOutputStream(partFile);
                is = context.getResources().openRawResource(resourceID);

                int len;
                // Copies 1024 bytes at a time until read returns -1 at the end of the stream.
                while((len = is.read(buf)) != -1){
                    fos.write(buf, 0, len);
                }
                fos.close();
                fos = null;
                if(!partFile.renameTo(file)) {
                    throw new IOException("Could not move the copied file into place");
                }
            }

            urlString = file.toURI().toURL().toString();

        } catch (FileNotFoundException e) {
            Log.i(LOG_TAG, "File could not not be found when writing the cache", e);
        } catch (IOException e) {
            Log.i(LOG_TAG, "File can not be created on the cache directory", e);
        } finally {

            // Any stream still open is closed here whether or not the copy succeeded. If flushing or
            // closing the output throws, the input stream is not closed.
            try {
                if( fos != null) {
                    fos.flush();
                    fos.close();
                }

                if( is != null) {
                    is.close();
                }

            } catch (IOException e) {
                Log.e(LOG_TAG, "The stream could not be closed", e);
            }

        }

        return urlString;
    }

}
