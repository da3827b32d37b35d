/*
 * Draws a row of dots and animates one highlighted dot that moves back and forth along the row. A
 * Handler task started in the constructor advances activeIndex every 300 ms and invalidates the
 * view; onDraw paints the dot at activeIndex with activePaint and the rest with inactivePaint, and
 * detaching from the window stops the task.
 */
package brivador.scalemeasure.valdetix.activities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class DotsProgressBar extends View {

    public Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int activeIndex = 0;
    public int dotsCount = 6;
    public int spacing = 7;
    public int direction = 1;
    public float dotRadius = 8;
    public int height;
    public int width;
    public Handler handler = new Handler();
    public Runnable animationTask = new DotsAnimationTask();

    public DotsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        activePaint.setStyle(Paint.Style.FILL);
        activePaint.setColor(Color.parseColor("#000000"));
        inactivePaint.setStyle(Paint.Style.FILL);
        inactivePaint.setColor(Color.parseColor("#F0E8D0"));
        // Starting at -1 lets the first animation step land on index 0.
        activeIndex = -1;
        handler.removeCallbacks(animationTask);
        handler.post(animationTask);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For width 200, radius 8, six dots and spacing 7, the start is (200 - 96 - 35) / 2 =
        // 34.5, and each later dot lies 23 further right.
        float cx = (width - (dotRadius * dotsCount * 2) - (spacing * (dotsCount - 1))) / 2;
        float cy = height / 2;

        for (int i = 0; i < dotsCount; i++) {
            canvas.drawCircle(cx,
                    cy,
                    dotRadius, i == activeIndex ? activePaint : inactivePaint);
            cx += dotRadius * 2 + spacing;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is only the padding plus one dot diameter, 16 with no padding; the width is the
        // spec size whatever its mode.
        height = getPaddingTop() + (((int) dotRadius) * 2) + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    public class DotsAnimationTask implements Runnable {
        @Override // java.lang.Runnable
        public void run() {
            activeIndex += direction;
            // With six dots the index runs 0 to 5, then 6 turns it back to 4 heading down, and -1
            // later turns it to 1 heading up, so the end dots are not repeated.
            if (activeIndex < 0) {
                activeIndex = 1;
                direction = 1;
            } else if (activeIndex > dotsCount - 1) {
                int i = dotsCount - 2;
                // Guards a count below 2, where the index stays at 0.
                if (i >= 0) {
                    activeIndex = i;
                    direction = -1;
                } else {
                    activeIndex = 0;
                    direction = 1;
                }
            }
            invalidate();
            handler.postDelayed(animationTask, 300);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The animation stops with the view leaving its window, so no finished activity is kept.
        handler.removeCallbacks(animationTask);
    }

    public void setDotsCount(int n) {
        this.dotsCount = n;
    }
}
