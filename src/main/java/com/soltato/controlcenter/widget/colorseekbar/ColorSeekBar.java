/*
 * Custom view that draws a gradient through eight seed colours and, when enabled, an alpha bar for
 * the current colour under it. Both thumbs are positions 0..MAX mapped linearly across the width.
 * colorAt turns the colour position into RGB, and a touch merges it with the alpha position into
 * color and notifies the listener; setColor goes the other way by searching the bar for the
 * nearest RGB.
 */
package com.soltato.controlcenter.widget.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour bar, and below it an optional alpha bar; a touch on a bar picks the colour or alpha under
 * the finger and reports the new ARGB colour.
 */
public class ColorSeekBar extends View {
    public static final int[] COLORS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE};
    public static final int MAX = 255;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 32 dp in pixels; the view is one bar tall, or two with the alpha bar, and a touch starting
     * at or below one barHeight goes to the alpha bar.
     */
    public final int barHeight;
    public boolean showAlphaBar;
    public boolean touchAlpha;
    public int colorPosition = MAX;
    public int alphaPosition = MAX;
    public int color = Color.WHITE;
    public OnColorChangedListener listener;

    public ColorSeekBar(Context context) {
        this(context, null);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = (int) (32 * context.getResources().getDisplayMetrics().density);
    }

    public void setShowAlphaBar(boolean show) {
        showAlphaBar = show;
        requestLayout();
        invalidate();
    }

    /** Moves the colour thumb to the nearest colour on the bar and the alpha thumb to its alpha. */
    public void setColor(int argb) {
        int best = Integer.MAX_VALUE;
        // Scans all 256 positions by summed RGB distance; strict < keeps the first match on ties,
        // so pure black gives position 0.
        for (int i = 0; i <= MAX; i++) {
            int c = colorAt(i);
            int d = Math.abs(Color.red(c) - Color.red(argb)) + Math.abs(Color.green(c) - Color.green(argb)) + Math.abs(Color.blue(c) - Color.blue(argb));
            if (d < best) {
                best = d;
                colorPosition = i;
            }
        }
        // Alpha maps straight onto 0..MAX, while the colour thumb may settle on a nearby shade
        // rather than the exact RGB.
        alphaPosition = Color.alpha(argb);
        color = argb;
        invalidate();
    }

    public void setOnColorChangeListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    /** The colour at a position 0..MAX, blended between the two nearest seed colours. */
    public static int colorAt(int position) {
        // Splits 0..MAX into 7 segments between 8 seeds: position 128 gives f ≈ 3.51, so i = 3
        // (green) and t ≈ 0.51 toward cyan, about rgb(0, 255, 131).
        float f = position * (COLORS.length - 1) / (float) MAX;
        // Clamped so position MAX (f = 7) uses the last segment with t = 1 and returns white
        // instead of reading past the array.
        int i = Math.min((int) f, COLORS.length - 2);
        float t = f - i;
        int a = COLORS[i], b = COLORS[i + 1];
        return Color.rgb((int) (Color.red(a) + (Color.red(b) - Color.red(a)) * t),
                (int) (Color.green(a) + (Color.green(b) - Color.green(a)) * t),
                (int) (Color.blue(a) + (Color.blue(b) - Color.blue(a)) * t));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), barHeight * (showAlphaBar ? 2 : 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        paint.setShader(new LinearGradient(0, 0, w, 0, COLORS, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, barHeight / 4f, w, barHeight * 3 / 4f, paint);
        paint.setShader(null);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(colorPosition * w / (float) MAX, barHeight / 2f, barHeight / 3f, paint);
        if (showAlphaBar) {
            int rgb = color & 0xFFFFFF;
            paint.setShader(new LinearGradient(0, 0, w, 0, rgb, 0xFF000000 | rgb, Shader.TileMode.CLAMP));
            canvas.drawRect(0, barHeight * 5 / 4f, w, barHeight * 7 / 4f, paint);
            paint.setShader(null);
            canvas.drawCircle(alphaPosition * w / (float) MAX, barHeight * 3 / 2f, barHeight / 3f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The bar is chosen once at ACTION_DOWN and kept for the whole gesture, so dragging
            // across the boundary doesn't switch bars.
            touchAlpha = showAlphaBar && event.getY() >= barHeight;
        }
        // x is scaled to 0..MAX and clamped, so dragging past either edge pins the thumb;
        // Math.max(1, width) avoids dividing by zero before layout.
        int position = Math.max(0, Math.min(MAX, (int) (event.getX() * MAX / Math.max(1, getWidth()))));
        if (touchAlpha) {
            alphaPosition = position;
        } else {
            colorPosition = position;
        }
        // RGB always comes from the bar position, so a touch replaces any exact colour set earlier
        // by setColor.
        color = (alphaPosition << 24) | (colorAt(colorPosition) & 0xFFFFFF);
        if (listener != null) {
            listener.onColorChanged(colorPosition, alphaPosition, color);
        }
        invalidate();
        return true;
    }

    public interface OnColorChangedListener {
        void onColorChanged(int colorBarPosition, int alphaBarPosition, int color);
    }
}
