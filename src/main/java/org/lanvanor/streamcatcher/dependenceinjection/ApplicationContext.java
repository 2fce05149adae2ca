package org.lanvanor.streamcatcher.dependenceinjection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Simple custom qualifier.
 *
 * applying it to the corresponding property injections we rigidly make sure that we
 * get application context and not activity context
 */

@Qualifier @Retention(RetentionPolicy.RUNTIME) public @interface ApplicationContext {
}
