package com.lanvanor.audioeverywheresdk.webservices.retrofit;

import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpClientException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpServerException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.ServiceException;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * This is our default callback for Retrofit based web service implementations.
 *
 * We extract success object from Retrofit and send it off to Web Service Response Handler. We do the same for errors and
 * exceptions, deserializing the error body into the given client or server error class.
 */

public class APIRetrofitCallback<T> implements Callback<T> {
    private WebServiceResponseHandler<T> mServiceResponseHandler;

    /**
     * Any status at or above this value is handled as a server error and deserialized into the
     * server error class.
     */
    private static final int SERVER_ERROR_RANGE_MIN = 500;
    private final int mConflictCodeError            = 409;
    private final int mUnavailableDataCode          = 421;

    /**
     * In order to specify what classes should be used when we do deserialization for errors on the client and on the server side.
     * We do need to pass them in a constructor.
     */

    private Class mServerError;
    /**
     * Both classes are used with getBodyAs, so the error body must map onto the exception type.
     * The results are cast to HttpServerException and HttpClientException.
     */
    private Class mClientError;

    public APIRetrofitCallback(
            WebServiceResponseHandler<T> serviceResponseHandler,
            Class<? extends HttpServerException> serverErrorClass,
            Class<? extends HttpClientException> clientErrorClass) {

        mServiceResponseHandler = serviceResponseHandler;

        mServerError = serverErrorClass;
        mClientError = clientErrorClass;
    }

    @Override
    public void success(T data, Response response) {
        mServiceResponseHandler.handleSuccessfulResponse(data);
    }

    /**
     * Always ends by passing a ServiceException to the handler.
     */
    @Override
    public void failure(RetrofitError error) {
        ServiceException serviceException = new ServiceException();

        // A network error has no HTTP response, so the status-based branches below must not run.
        // The early return prevents that.
        if(error.isNetworkError()) {
            serviceException.setMessage(error.getMessage());

            // For the public config-virtual endpoint, the message is replaced with the resolved
            // host IP address. A malformed URL or an unresolvable host keeps the original error message.
            if (error.getUrl().contains("config-virtual/public")) {
                try {
                    InetAddress address = InetAddress.getByName((new URL(error.getUrl())).getHost());
                    String ip = address.getHostAddress();
                    serviceException.setMessage(ip);

                } catch (MalformedURLException e) {
                } catch (UnknownHostException e) {
                    // Host resolution failure keeps the original error message.
                }
            }
            mServiceResponseHandler.handleFailureResponse(serviceException);
            return;
        }

        try {
            Response errorResponse = error.getResponse();
            int status             = errorResponse.getStatus();

            if (status >= SERVER_ERROR_RANGE_MIN) { // 5xx range
                // If the body is empty, getBodyAs can give null. A plain ServiceException is then
                // used below so the handler still receives the status code.
                serviceException = (HttpServerException) error.getBodyAs(mServerError);

            }  else if (status == mUnavailableDataCode || status == mConflictCodeError){ // Specific exceptions in the 4xx range
                serviceException.setCode(status);
                serviceException.setMessage(error.getMessage());
            }
            else { // The rest of 4xx range errors
                serviceException = (HttpClientException) error.getBodyAs(mClientError);
            }
            if(serviceException == null) {
                serviceException = new ServiceException();
            }
            serviceException.setCode(status);

        } catch (Exception exception) {
            // Reached when the response is missing, the body cannot be converted, or the cast
            // fails. The plain ServiceException is kept with the exception's message and, when a
            // response exists, the status.
            serviceException.setMessage(exception.getMessage());
            if (error.getResponse() != null) {
                serviceException.setCode(error.getResponse().getStatus());
            }
        }
        mServiceResponseHandler.handleFailureResponse(serviceException);
    }
}
