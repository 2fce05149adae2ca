// Stand-in for de.passsy's HoloCircularProgressBar, which no registry reachable here serves: a
// View that draws a grey ring and, over it, the arc of its progress (0 to 1).
package de.passsy.holocircularprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class HoloCircularProgressBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private float mProgress;

    public HoloCircularProgressBar(Context context) {
        this(context, null);
    }

    public HoloCircularProgressBar(Context context, AttributeSet attrs) {
        // Styled attributes are ignored: colors and stroke width are fixed in onDraw, whereas the
        // real bar reads them from attrs.
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(float progress) {
        mProgress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.max(4f, Math.min(getWidth(), getHeight()) / 12f);
        mPaint.setStrokeWidth(stroke);
        mBounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawArc(mBounds, 0, 360, false, mPaint);
        mPaint.setColor(Color.rgb(0x33, 0xB5, 0xE5));
        canvas.drawArc(mBounds, -90, 360 * mProgress, false, mPaint);
    }
}
