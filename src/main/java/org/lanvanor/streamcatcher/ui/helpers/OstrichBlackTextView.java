/*
 * Sets a custom typeface loaded from a font in the app's assets on every instance, whichever
 * constructor runs.
 */
package org.lanvanor.streamcatcher.ui.helpers;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * This class changes the typefont from this TextView to ostrich-black to honor design specifications.
 */

public class OstrichBlackTextView extends TextView {
  public OstrichBlackTextView(Context context) {
    super(context);
    setTypeFace();
  }

  public OstrichBlackTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setTypeFace();
  }

  public OstrichBlackTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setTypeFace();
  }

  private void setTypeFace() {
    // The typeface is loaded from assets again for each view; no cache is shared between
    // instances.
    Typeface t =
        Typeface.createFromAsset(getContext().getAssets(), "fonts/ostrich-black.ttf");
    setTypeface(t);
  }

}
