package com.lanvanor.audioeverywheresdk;

public class AudioEverywhereException extends Exception {
    /**
     * Stays null unless one of the constructors that takes an ExceptionReason was used.
     */
    private ExceptionReason mReason;

    /**
     * Constructs a new {@link AudioEverywhereException} without explanation.
     * @see Exception#Exception()
     */
    public AudioEverywhereException() {
        super();
    }

    /**
     * Constructs a new {@link AudioEverywhereException} with the given reason.
     * @see Exception#Exception(String)
     *
     * @param s reason.
     */
    public AudioEverywhereException(String s) {
        super(s);
    }

    /**
     * Constructs a new {@link AudioEverywhereException} with the given reason and cause.
     * @see Exception#Exception(String, Throwable)
     *
     * @param s reason.
     * @param throwable cause.
     */
    public AudioEverywhereException(String s, Throwable throwable) {
        super(s, throwable);
    }

    /**
     * Constructs a new {@link AudioEverywhereException} with the given cause.
     * @see Exception#Exception(Throwable)
     *
     * @param throwable cause.
     */
    public AudioEverywhereException(Throwable throwable) {
        super(throwable);
    }

    /**
     * Constructs a new {@link AudioEverywhereException} with the given cause and reason.
     *
     * @param throwable cause.
     * @param reason for the exception.
     */
    public AudioEverywhereException(Throwable throwable, ExceptionReason reason) {
        // Chaining to the cause constructor means the message comes from the cause as Throwable
        // builds it, and the reason is stored only in this field.
        this(throwable);
        mReason = reason;
    }

    /**
     * Constructs a new {@link AudioEverywhereException} with the given reason.
     *
     * @param reason for the exception.
     */
    public AudioEverywhereException(ExceptionReason reason) {
        // No message or cause is set here, so getMessage returns null and the reason is the only
        // detail that callers can read.
        this();
        mReason = reason;
    }

    /**
     * Returns the reason for this exception, if it was specified.
     *
     * @return Exception reason, or null if none was given.
     */
    public ExceptionReason getReason() {
        return mReason;
    }

    /**
     * List of reasons for specific exceptions.
     */
    public enum ExceptionReason {
        //When the user interrupts a discovery, the discovery callback gives this error.
        DISCOVERY_INTERRUPTED,
        //When a user window of time timeout, this error should be returned to the User.
        DISCOVERY_TIME_OUT,
        //When the service is unavailable, the user should try to log in again, or re-discover the HTTP service.
        HTTP_SERVICE_NOT_AVAILABLE,
        //When there is no connection, the user should be warned.
        NETWORK_NOT_CONNECTED,
        //When a user is trying to authenticate with a LAN/WAN that it is currently not reachable, it should try to authenticate with an accessible LAN/WAN.
        UNREACHABLE_LAN,
        //The request made to the HTTP service did not satisfy the minimum validation requirements.
        INVALID_LOCATION,
        //The token used to communicate with our HTTP API is not valid or is expired. User should be log out and log in again.
        INVALID_PARTNER,
        //Unknow cause for the exception.
        UNKNOW_CAUSE,
        //The device is trying to connect to a external server, but is not allowed
        REMOTE_CONNECTION_ATTEMPT,
        //Http conflict opening session with AudoEverywhereCommander.
        HTTP_CONFLICT,
        //Http unauthorized accessing to AudioEverywhereCommander.
        HTTP_UNAUTHORIZED
    }
}
