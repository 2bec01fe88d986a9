/*
 * Draws a 270-degree arc whose start angle follows the uptime clock, then asks for another frame
 * after each draw while the view is visible. This keeps the arc turning without a timer or an
 * animator.
 */
package com.sytanex.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A spinning progress indicator: an arc that turns once a second while the view is shown.
 */
public class ProgressWheel extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#3F51B5"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The inset is half the stroke width, so the round-capped stroke stays inside the padded
        // box rather than being clipped at the edges.
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        // The angle is the position within the current second. For example, at an uptime of 12,250
        // ms, the remaining 250 ms gives 90 degrees.
        float angle = (SystemClock.uptimeMillis() % 1000) * 360f / 1000f;
        canvas.drawArc(bounds, angle, 270, false, paint);
        // Stopping the frame requests when the view is not VISIBLE ends the loop, and a later draw
        // starts it again.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
