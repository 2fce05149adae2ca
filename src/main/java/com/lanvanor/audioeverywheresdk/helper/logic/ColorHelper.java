/*
 * Normalises, validates and produces colour strings through static methods that share one Random.
 * Server values are expected to pass through formatColorString before isColorValid, because the
 * pattern requires the leading '#'.
 */
package com.lanvanor.audioeverywheresdk.helper.logic;

import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * Colour strings in the form android.graphics.Color.parseColor reads: #RRGGBB or #AARRGGBB.
 */
public class ColorHelper {

    private static final String NUMBER_CHARACTER = "#";
    private static final String WHITE_COLOR = "#FFFFFF";
    /**
     * Accepts exactly six or eight hex digits, in either case, after '#'; short forms such as
     * "#FFF" fail.
     */
    private static final Pattern COLOR_PATTERN = Pattern.compile("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$");

    /**
     * A single shared Random serves every getRandomColor call.
     */
    private static final Random sRandom = new Random();

    /**
     * Trims the colour and adds the leading '#' the servers may leave out. Null and "" are
     * returned as they are.
     */
    public static String formatColorString(String color) {
        // A whitespace-only string is also returned untouched, untrimmed.
        if (color == null || color.trim().isEmpty()) {
            return color;
        }
        String trimmedColor = color.trim();
        // Example: " ff0000 " becomes "#ff0000", while "#ABC" keeps its '#' and is not validated
        // here.
        return trimmedColor.startsWith(NUMBER_CHARACTER) ? trimmedColor : NUMBER_CHARACTER + trimmedColor;
    }

    public static boolean isColorValid(String color) {
        // Null is rejected before matching, so the matcher never receives null.
        return color != null && COLOR_PATTERN.matcher(color).matches();
    }

    public static String getWhiteColorAsString() {
        return WHITE_COLOR;
    }

    public static String getRandomColor() {
        // nextInt yields 0 to 0xFFFFFF, printed as six zero-padded uppercase digits, for example
        // 255 becomes "#0000FF"; with no alpha digits the colour is opaque.
        return String.format(Locale.US, "#%06X", sRandom.nextInt(0x1000000));
    }
}
