/*
 * Contract with a single call that looks up a Location by integer id and delivers it to the given
 * handler.
 */
package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.business.model.Location;
import com.lanvanor.audioeverywheresdk.webservices.WebService;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;

public interface ExxtractorLocationService extends WebService {
    void getExxtractorLocation(int id, final WebServiceResponseHandler<Location> responseHandlerWithExceptions);
}
