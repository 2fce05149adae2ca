package com.lanvanor.audioeverywheresdk.webservices;

import com.lanvanor.audioeverywheresdk.webservices.exceptions.ServiceException;

/**
 * Interface to handle web service responses and errors
 * @param <T>
 */
public interface WebServiceResponseHandler<T> {

    /**
     * Called when a web service call has succeeded
     * @param response The web service call response
     */
    void handleSuccessfulResponse( T response );

    /**
     * Called when a web service call has failed
     *
     * @param serviceException Failure information
     */
     void handleFailureResponse( ServiceException serviceException );
}
