package org.lanvanor.streamcatcher.utils;

import android.graphics.Color;

public class ColorUtils {
    private static final String LOG_TAG = ColorUtils.class.getSimpleName();
    private static final String NUMBER_CHARACTER = "#";
    /**
     * This method will return a valid color integer either parsed from a given
     * string or a default provided by user.
     *
     * @param defaultColor
     *            - int, the color integer to use if something goes wrong with
     *            the parsing.
     * @param hexColor
     *            - String, the leading '#' may be omitted (i.e #FFFF00 or
     *            FFFF00 should return yellow)
     * @return A valid color integer, either parsed from the given string or the
     *         integer provided by user.
     */

    public static int getColorFromHexString(int defaultColor, String hexColor) {

        int color = defaultColor;
        try {

            // A null hexColor throws here and the default is returned.
            if (!hexColor.trim().startsWith(NUMBER_CHARACTER)) {
                // Adds the '#' prefix that Color.parseColor requires, e.g. "FFFF00" becomes
                // "#FFFF00".
                hexColor = NUMBER_CHARACTER + hexColor.trim();
            }
            // Unknown or malformed strings make parseColor throw, leaving color at defaultColor.
            color = Color.parseColor(hexColor);

        } catch (Exception ignored) {}
        return color;
    }
}
