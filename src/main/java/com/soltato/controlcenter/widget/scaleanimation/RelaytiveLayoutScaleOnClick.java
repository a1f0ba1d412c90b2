/*
 * A RelativeLayout that switches between a selected and a normal background and scales when
 * pressed. Both constructors store the context and call loadAttributes, which reads the two
 * backgrounds and the scale (1.1 by default), paints through updateBackground, and creates a
 * PressAnimator with a RelaytiveLayoutPressListener bound to this layout. setSelected records the
 * flag and repaints.
 */
package com.soltato.controlcenter.widget.scaleanimation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.soltato.controlcenter.R;

import app.control.gesture.PressAnimator;
import app.control.gesture.callback.PressListener;
import app.control.core.widget.listener.RelaytiveLayoutPressListener;

public class RelaytiveLayoutScaleOnClick extends RelativeLayout {

    public boolean selected = false;
    public boolean canTouch = true;
    /**
     * A smaller default than the buttons' 1.2. loadAttributes passes the same 1.1 as its fallback,
     * so both constructor paths agree.
     */
    public float scale = 1.1F;
    public Context context;

    public PressListener touchListener;
    public PressAnimator scaleHelper;

    public Drawable normalBackground;
    public Drawable selectedBackground;

    public RelaytiveLayoutScaleOnClick(Context context) {
        super(context);
        // Needed by loadAttributes, so it is assigned first.
        this.context = context;
        loadAttributes(null);
    }

    public RelaytiveLayoutScaleOnClick(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        loadAttributes(attributeSet);
    }

    public final void updateBackground() {
        // If the background for the current state is missing, the bg_circle_button_normal resource
        // is used. For example, with selected=false and no normal background, the last branch
        // runs.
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
            scale = typedArray.getFloat(4, 1.1F);

            typedArray.recycle();
        }

        updateBackground();
        scaleHelper = new PressAnimator(this, scale);
        // The listener receives this layout, so it is tied to this layout.
        scaleHelper.pressListener = new RelaytiveLayoutPressListener(RelaytiveLayoutScaleOnClick.this);
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public void setOnCustomTouchListener(PressListener customTouchListener) {
        this.touchListener = customTouchListener;
    }

    @Override
    public void setSelected(boolean selected) {
        // The flag is stored before repainting, because updateBackground reads it to choose the
        // branch.
        this.selected = selected;
        updateBackground();
    }

}
