/*
 * Slider whose level is clamped to 0..100 in update, the path both touches and setProgress take
 * before redrawing and notifying the listener. A touch is wrapped in start and stop tracking
 * calls, and onDraw fills from the level down to the bottom edge.
 */
package com.soltato.controlcenter.widget.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.control.slider.SliderListener;
import app.control.slider.SliderView;

/**
 * Vertical 0..100 slider filled from the bottom. A drag sets the level under the finger and
 * reports it with fromTouch true; setProgress reports it with fromTouch false.
 */
public class VerticalSeekBar extends View implements SliderView {
    public int progress;
    public SliderListener listener;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(Color.WHITE);
    }

    public void setOnCustomSeekBarListener(SliderListener listener) {
        this.listener = listener;
    }

    public void setProgress(int progress) {
        update(progress, false);
    }

    private void update(int value, boolean fromTouch) {
        progress = Math.max(0, Math.min(100, value));
        invalidate();
        if (listener != null) listener.onProgressChanged(this, fromTouch, progress);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this);
                // fall through: the level follows the finger from the first touch
            case MotionEvent.ACTION_MOVE:
                // Distance from the bottom as a percentage: on a 200 px view, y = 50 gives
                // 150*100/200 = 75; touches above or below the view clamp to 100 or 0.
                update(Math.round((getHeight() - event.getY()) * 100 / Math.max(1, getHeight())), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this);
                return true;
        }
        // Other actions aren't consumed and go back to the view system.
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The fill starts (100 - progress)% down the view, so 0 draws nothing and 100 fills it
        // all.
        canvas.drawRect(0, getHeight() * (100 - progress) / 100f, getWidth(), getHeight(), fillPaint);
    }
}
