/*
 * A ConstraintLayout that scales when pressed. Both constructors store the context and call
 * loadAttributes, which reads the press scale and builds a PressAnimator. Callers trigger the
 * effect through animatePress and animateRelease, which forward to that animator.
 */
package com.soltato.controlcenter.widget.scaleanimation;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

import com.soltato.controlcenter.R;

import app.control.gesture.PressAnimator;

public class ContrainLayoutScaleOnClick extends ConstraintLayout {

    /**
     * Default scale of 1.05, which is kept when no attributes are given or styled index 0 is
     * absent.
     */
    public float scale = 1.05F;
    public PressAnimator scaleHelper;
    public Context context;


    public ContrainLayoutScaleOnClick(Context context) {
        super(context);
        this.context = context;
        loadAttributes(null);
    }

    public ContrainLayoutScaleOnClick(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        loadAttributes(attributeSet);
    }

    public final void loadAttributes(AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CustomContraim);
            scale = typedArray.getFloat(0, 1.05F);
            typedArray.recycle();
        }
        // The animator exists only after loadAttributes runs, so animatePress and animateRelease
        // depend on the constructor having finished.
        scaleHelper = new PressAnimator(this, scale);
    }

    public void animateRelease() {
        scaleHelper.animateRelease();
    }

    public void animatePress() {
        scaleHelper.animatePress();
    }
}
