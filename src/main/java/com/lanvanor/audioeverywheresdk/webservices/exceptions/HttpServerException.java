package com.lanvanor.audioeverywheresdk.webservices.exceptions;

/**
 * This class is only for HTTP 5** errors of the Exxtractor.
 */

public class HttpServerException extends ServiceException {}
