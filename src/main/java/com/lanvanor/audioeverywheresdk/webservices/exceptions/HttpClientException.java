package com.lanvanor.audioeverywheresdk.webservices.exceptions;

/**
 * Error body of HTTP client-side (non 5**) errors.
 */

public class HttpClientException extends ServiceException {}
