/*
 * Carries a status code and message for a failed web service call; both are set through setters
 * after construction.
 */
package com.lanvanor.audioeverywheresdk.webservices.exceptions;

/**
 * Failure of a web service call. The code is the HTTP status, or 0 when no response arrived; the
 * message comes from the error body's "message" key or from the network error.
 */
public class ServiceException extends Exception {

    /**
     * With no constructor, the code defaults to 0 and the message to null until they are set.
     */
    private int mCode;
    private String mMessage;

    public int getCode() {
        return mCode;
    }

    public void setCode(int code) {
        mCode = code;
    }

    @Override
    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }
}
