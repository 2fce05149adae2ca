package com.lanvanor.audioeverywheresdk;

/** Interface used by a variety of methods to call a response to a particular action.*/
public interface AudioEverywhereResponseHandler<T> {
    /** Called when the requested operation succeeded. */
    void onSuccess();

    /**
     * Called when the requested operation succeeded and returns an Object.
     *
     * @param response An object with data for the response.
     * */
    void onSuccess(T response);

    /**
     * Called when the requested operation has failed.
     *
     * @param exception The {@link AudioEverywhereException} with the exception thrown and the cause.
     */
    void onFailure(AudioEverywhereException exception);
}
