/*
 * Builds the default banner list entirely from app resources and passes it to
 * DemoModelGenerator.generateBanners. The names, descriptions and URLs come from three string
 * arrays, copied into ArrayLists. The three image lists are typed arrays turned into lists of
 * resource ids by getResourceArray, and the banner types come from an int array. deviceType is
 * passed through unchanged.
 */
package org.lanvanor.streamcatcher.helpers;

import android.content.Context;
import android.content.res.TypedArray;

import com.lanvanor.audioeverywheresdk.business.model.CustomButton;
import com.lanvanor.demomode.helper.DemoModelGenerator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.lanvanor.streamcatcher.R;

public class DefaultSlidingBannersLoader {


    public static List<CustomButton> getDefaultSlidingBanners(Context context, int deviceType) {
        return DemoModelGenerator.generateBanners(
                new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.default_banners_names))),
                new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.default_banners_descriptions))),
                new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.default_banners_urls))),
                getResourceArray(context, R.array.default_dialog_banner_images_dialog),
                getResourceArray(context, R.array.default_dialog_banner_images_dialog_tablet),
                getResourceArray(context, R.array.default_sliding_banner_images),
                context.getResources().getIntArray(R.array.default_sliding_banners_types),
                deviceType,
                context);
    }

    /**
     * Turns a typed-array resource into a list of resource ids. Any entry that is not a resource
     * reference becomes 0, the default given to getResourceId.
     */
    private static List<Integer> getResourceArray(Context context, int resourceArrayId) {
        List<Integer> resourceFiles = new ArrayList<>();
        TypedArray arrayResourceFiles = context.getResources().obtainTypedArray(resourceArrayId);
        for (int i = 0; i < arrayResourceFiles.length(); i++) {
            resourceFiles.add(arrayResourceFiles.getResourceId(i, 0));
        }
        // Recycling returns the TypedArray for reuse, so it must come after the last read and the
        // array must not be used afterwards.
        arrayResourceFiles.recycle();
        return resourceFiles;
    }



}
