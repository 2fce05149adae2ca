/*
 * Contract with a single call that takes a tag string and delivers a list of ExxtractorInformation
 * to the handler. Its RuntimeException clause is unchecked and binds no caller.
 */
package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.business.model.ExxtractorInformation;
import com.lanvanor.audioeverywheresdk.webservices.WebService;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;

import java.util.List;

public interface ExxtractorInformationWebService extends WebService {
    void getExxtractorInformation(String tag, final WebServiceResponseHandler<List<ExxtractorInformation>> responseHandler) throws RuntimeException;
}
