package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.DocumentCategory;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.app.DocumentCategoryWebService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpClientException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpServerException;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

import java.util.List;

import retrofit.RetrofitError;

/**
 * Web Service used to obtain document categories
 * This uses a {@link DocumentCategoryRetrofitAPI} in order to retrieve data from the exxtractor
 */
public class DocumentCategoryRetrofitWebService implements DocumentCategoryWebService {
    /**
     * Only the asynchronous path is used, so errors reach the handler rather than the caller.
     */
    private DocumentCategoryRetrofitAPI mApi;
    /**
     * @param api {@link DocumentCategoryRetrofitAPI} to connect with the exxtractor
     */
    public DocumentCategoryRetrofitWebService(DocumentCategoryRetrofitAPI api) {
        mApi = api;
    }
    @Override
    public void getDocumentCategories(WebServiceResponseHandler<List<DocumentCategory>> webServiceResponseHandler) throws RetrofitError {
        // Server and client HTTP errors arrive at the handler as HttpServerException and
        // HttpClientException.
        mApi.getDocumentCategories(new APIRetrofitCallback<>(webServiceResponseHandler, HttpServerException.class, HttpClientException.class));
    }
}
