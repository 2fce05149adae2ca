/*
 * Retrofit interface with one asynchronous GET of the v2 files endpoint, which delivers the
 * document category list through the given callback.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.DocumentCategory;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

import java.util.List;

import retrofit.http.GET;

public interface DocumentCategoryRetrofitAPI {

    @GET("/exxtractor/api/v2/files")
    void getDocumentCategories(APIRetrofitCallback<List<DocumentCategory>> webServiceResponseHandler);

}
