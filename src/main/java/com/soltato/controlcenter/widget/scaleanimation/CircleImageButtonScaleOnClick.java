/*
 * A circular image button that switches between a selected and a normal look and hands its press
 * handling to a PressAnimator. Both constructors store the context and then call loadAttributes.
 * That method reads the backgrounds, tints and press scale from XML, paints the current look
 * through updateBackground, and builds the animator with a CircleImageButtonPressListener bound to
 * this view. setSelected keeps its own flag and repaints, and isSelected reads that flag back.
 */
package com.soltato.controlcenter.widget.scaleanimation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import android.support.v7.widget.AppCompatImageButton;

import com.soltato.controlcenter.R;

import app.control.gesture.PressAnimator;
import app.control.gesture.callback.PressListener;
import app.control.core.widget.listener.CircleImageButtonPressListener;

public class CircleImageButtonScaleOnClick extends AppCompatImageButton {

    public boolean selected = false;
    public boolean canTouch = true;
    /**
     * Scale factor handed to the PressAnimator; it stays 1.2 unless the layout supplies styled
     * index 4.
     */
    public float scale = 1.2F;
    public Context context;

    public PressListener touchListener;
    public PressAnimator scaleHelper;

    public Drawable normalBackground;
    public Drawable selectedBackground;
    public ColorStateList normalTint;
    public ColorStateList selectedTint;

    public CircleImageButtonScaleOnClick(Context context) {
        super(context);
        // The context must be assigned before loadAttributes runs, because that method reads
        // styled attributes through this field.
        this.context = context;
        loadAttributes(null);
    }

    public CircleImageButtonScaleOnClick(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, android.support.v7.appcompat.R.attr.imageButtonStyle);
        this.context = context;
        loadAttributes(attributeSet);
    }

    public final void updateBackground() {
        // There are three looks: the selected background, the normal background, or the
        // bg_circle_button_normal resource when the matching background is null. For example,
        // selected=true with no selected background falls to the last branch and gets the normal
        // tint.
        if (selected && selectedBackground != null) {
            setBackground(selectedBackground);
            if (selectedTint != null)
                setColorFilter(selectedTint.getDefaultColor(), PorterDuff.Mode.SRC_IN);
        } else if (!selected && normalBackground != null) {
            setBackground(normalBackground);
            if (normalTint != null)
                setColorFilter(normalTint.getDefaultColor(), PorterDuff.Mode.SRC_IN);
        } else {
            setBackgroundResource(R.drawable.bg_circle_button_normal);
            if (normalTint != null)
                setColorFilter(normalTint.getDefaultColor(), PorterDuff.Mode.SRC_IN);
        }
    }

    public final void loadAttributes(AttributeSet attributeSet) {
        if (attributeSet != null) {
            // indices: 0 selected background, 1 normal background, 2 selected tint, 3 normal tint, 4 scale
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CircleImageButtonConnection);
            normalBackground = typedArray.getDrawable(1);
            selectedBackground = typedArray.getDrawable(0);
            scale = typedArray.getFloat(4, 1.2F);

            normalTint = typedArray.getColorStateList(3);
            selectedTint = typedArray.getColorStateList(2);

            // Every value is read before recycling, because a TypedArray must not be used after
            // recycle.
            typedArray.recycle();
        }

        updateBackground();
        // The animator is created after the attributes are parsed so that it receives the scale
        // read above.
        scaleHelper = new PressAnimator(this, scale);
        scaleHelper.pressListener = new CircleImageButtonPressListener(CircleImageButtonScaleOnClick.this);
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
        // The flag lives in this field, not in View's own selected state, which is why isSelected
        // is overridden to read it.
        this.selected = selected;
        updateBackground();
    }
}
