package com.lanvanor.audioeverywheresdk.webservices;

/**
 * Interface that deliberately does not contain any methods it is used to identify other web
 * service classes.
 */
@SuppressWarnings( "unused" )
public interface WebService {
}
