/*
 * An image button that switches between a selected and a normal background and scales when
 * pressed. Both constructors store the context and call loadAttributes, which reads the two
 * backgrounds and the scale, paints through updateBackground, and creates a PressAnimator with an
 * ImageButtonPressListener bound to this view. setSelected stores its own flag and repaints, and
 * isSelected returns that flag.
 */
package com.soltato.controlcenter.widget.scaleanimation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import android.support.v7.widget.AppCompatImageButton;

import com.soltato.controlcenter.R;

import app.control.gesture.PressAnimator;
import app.control.gesture.callback.PressListener;
import app.control.core.widget.listener.ImageButtonPressListener;

public class ImageButtonScaleOnClick extends AppCompatImageButton {

    public boolean selected = false;
    public boolean canTouch = true;
    public float scale = 1.2F;
    public Context context;

    public PressListener touchListener;
    public PressAnimator scaleHelper;

    public Drawable normalBackground;
    public Drawable selectedBackground;

    public ImageButtonScaleOnClick(Context context) {
        super(context);

        // Assigned before loadAttributes, which depends on it to obtain styled attributes.
        this.context = context;
        loadAttributes(null);
    }

    public ImageButtonScaleOnClick(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, android.support.v7.appcompat.R.attr.imageButtonStyle);
        this.context = context;
        loadAttributes(attributeSet);
    }

    public final void updateBackground() {
        // When the background for the current state is null, the bg_circle_button_normal resource
        // is used. For example, selected=true with a null selected background shows that resource,
        // not the normal one.
        if (selected && selectedBackground != null) {
            setBackground(selectedBackground);
        } else if (!selected && normalBackground != null) {
            setBackground(normalBackground);
        } else {
            setBackgroundResource(R.drawable.bg_circle_button_normal);
        }
    }

    public final void loadAttributes(AttributeSet attributeSet) {
        if (attributeSet != null) {
            // indices: 0 selected background, 1 normal background, 4 scale
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CircleImageButtonConnection);
            normalBackground = typedArray.getDrawable(1);
            selectedBackground = typedArray.getDrawable(0);
            scale = typedArray.getFloat(4, 1.2F);

            // Recycled only after all three reads, because the array must not be touched
            // afterwards.
            typedArray.recycle();
        }

        updateBackground();
        // Created after updateBackground so that it picks up the scale read above.
        scaleHelper = new PressAnimator(this, scale);
        scaleHelper.pressListener = new ImageButtonPressListener(ImageButtonScaleOnClick.this);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public void setOnCustomTouchListener(PressListener customTouchListener) {
        this.touchListener = customTouchListener;
    }

    @Override
    public void setSelected(boolean selected) {
        // View's own selected state is left untouched; the override of isSelected is what makes
        // this field visible to callers.
        this.selected = selected;
        updateBackground();
    }
}
