/*
 * Reads a JSON array of document categories with AppObjectMapper and checks that the keys
 * category, title, url, id and expirationDate land in getCategoryName, getDocumentName,
 * getDocumentUrl, getDocumentId and getDocumentExpirationDate.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lanvanor.audioeverywheresdk.business.model.DocumentCategory;
import com.lanvanor.audioeverywheresdk.business.model.DocumentData;
import com.lanvanor.audioeverywheresdk.webservices.app.mapping.jackson.AppObjectMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The documents tab reads the box's document categories; their JSON names differ from the model's
 * fields and only the mapping module joins them.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentCategoryMappingModuleTest {

    @Test
    public void readsTheBoxDocumentCategories() throws Exception {
        ObjectMapper mapper = new AppObjectMapper();
        String json = "[{\"category\":\"Menus\",\"documents\":[{\"title\":\"Lunch\","
                + "\"url\":\"http://127.0.0.1:8000/docs/lunch.pdf\",\"id\":\"7\",\"expirationDate\":\"2030-01-01\"}]}]";

        // The TypeReference keeps the element type, which a plain List.class would lose to
        // erasure, so the items are built as DocumentCategory objects rather than maps.
        List<DocumentCategory> categories = mapper.readValue(json, new TypeReference<List<DocumentCategory>>() { });

        assertEquals("Menus", categories.get(0).getCategoryName());
        DocumentData document = categories.get(0).getDocuments().get(0);
        assertEquals("Lunch", document.getDocumentName());
        assertEquals("http://127.0.0.1:8000/docs/lunch.pdf", document.getDocumentUrl());
        assertEquals("7", document.getDocumentId());
        // The expiration date compares equal to the same text, so it is read as a string, not
        // parsed.
        assertEquals("2030-01-01", document.getDocumentExpirationDate());
    }
}
