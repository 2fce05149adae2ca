/*
 * A LinearLayout that fills itself from the qr_scan_component layout when it is constructed and
 * keeps its first child, so that setBackgroundColorForBar can recolour that child later.
 */
package org.lanvanor.streamcatcher.ui.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import org.lanvanor.streamcatcher.R;

public class QRCodeComponent extends LinearLayout {
    private View mChild;

    public QRCodeComponent(Context context) {
        super(context);
        initView(context);
    }

    public QRCodeComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public QRCodeComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.qr_scan_component, this, true);
        // Passing this view as the parent with attach set to true makes the inflated content this
        // view's first child, which is why index 0 is kept here; setBackgroundColorForBar relies
        // on this having run.
        mChild = getChildAt(0);
    }

    /**
     * This will change the background color for just the bar of the inflated QR scan layout
     *
     * @param color color for the background
     */
    public void setBackgroundColorForBar(int color) {
        mChild.setBackgroundColor(color);
    }
}
