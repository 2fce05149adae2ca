/*
 * Contract with a single call that takes no arguments and delivers a list of DocumentCategory
 * objects to the given handler.
 */
package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.business.model.DocumentCategory;
import com.lanvanor.audioeverywheresdk.webservices.WebService;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;

import java.util.List;

public interface DocumentCategoryWebService extends WebService {
    void getDocumentCategories(WebServiceResponseHandler<List<DocumentCategory>> responseHandlerWithExceptions);
}
