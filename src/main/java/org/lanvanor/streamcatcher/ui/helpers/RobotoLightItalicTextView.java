/*
 * Extends AutoResizeTextView only to swap in the Roboto-LightItalic typeface from the app's font
 * assets; each constructor ends with the same helper, so the font applies whether the view is
 * built in code or inflated from XML.
 */
package org.lanvanor.streamcatcher.ui.helpers;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

/**
 * This is an {@link AutoResizeTextView} using the Roboto-LightItalic font
 */
public class RobotoLightItalicTextView extends AutoResizeTextView {

    public RobotoLightItalicTextView(Context context) {
        super(context);
        setTypeFaceAndFitHelper();
    }

    public RobotoLightItalicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeFaceAndFitHelper();
    }

    public RobotoLightItalicTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeFaceAndFitHelper();
    }

    private void setTypeFaceAndFitHelper() {
        // A new Typeface is loaded from the assets for each view instance.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-LightItalic.ttf");
        setTypeface(tf);
    }
}
