/*
 * Holds at most one rectangle, together with the size of the image it belongs to. showCodeBounds
 * sets it from any thread, and onDraw redraws it on the UI thread, scaled from image to view
 * coordinates.
 */
package org.lanvanor.streamcatcher.ui.helpers.barcodescanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view laid over the camera preview, on which the analysis marks the code it found.
 */
public class GraphicOverlay extends View {
    private final Paint mPaint = new Paint();
    private Rect mCodeBounds;
    private int mImageWidth;
    private int mImageHeight;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(8);
        mPaint.setColor(Color.GREEN);
    }

    /**
     * Marks the bounds of a code in an upright image of the given size; null clears the mark. It may be called from
     * any thread.
     */
    public void showCodeBounds(Rect codeBounds, int imageWidth, int imageHeight) {
        mCodeBounds = codeBounds;
        mImageWidth = imageWidth;
        mImageHeight = imageHeight;
        // Unlike invalidate, postInvalidate may be called off the UI thread; it schedules onDraw
        // there.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCodeBounds != null && mImageWidth > 0 && mImageHeight > 0) {
            // The image is stretched over the whole view.
            float scaleX = (float) getWidth() / mImageWidth;
            float scaleY = (float) getHeight() / mImageHeight;
            canvas.drawRect(mCodeBounds.left * scaleX, mCodeBounds.top * scaleY,
                    mCodeBounds.right * scaleX, mCodeBounds.bottom * scaleY, mPaint);
        }
    }
}
