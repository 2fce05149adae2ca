package com.lanvanor.audioeverywheresdk.helper.logic;

import android.content.ContentResolver;
import android.content.Context;

public class UriHelpers {

    /**
     * Get an image URI for a resource id
     *
     * @param context    Current application context
     * @param resourceId The drawable resource id
     *
     * @return Uri image location of of the drawable
     */
    public static String getUriForResourceId( Context context, int resourceId ) {

        return ( ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + context.getPackageName() + "/" + resourceId );
    }
}
