/*
 * A loading indicator: a horizontal, centred LinearLayout that inflates its children from the
 * spinner layout. It replays its layout animation each time the animation finishes and lets
 * callers recolour all children at once.
 */
package org.lanvanor.streamcatcher.ui.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import org.lanvanor.streamcatcher.R;

public class CustomSpinner extends LinearLayout {
    public CustomSpinner(Context context) {
        super(context);
        initView(context);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.custom_spinner, this, true);

        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER);

        // Restart the layout animation each time it ends so it loops
        this.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // startLayoutAnimation requests a new layout and runs the animation with it, so
                // each replay begins on a following layout pass.
                startLayoutAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Starts the first run; the listener above takes over from its end.
        startLayoutAnimation();

    }

    public void setColorForSpinner(int color) {
        // Only direct children present at call time are coloured; views added later keep their own
        // background.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(color);
        }

    }

}
