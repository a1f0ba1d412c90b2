/*
 * A ConstraintLayout that can be dragged away to dismiss it. Both constructors call initHelpers,
 * which creates a SwipeController on this view and gives it a ContrainLayoutDismissListener bound
 * to this layout.
 */
package com.soltato.controlcenter.widget.scaleanimation;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

import app.control.gesture.SwipeController;
import app.control.gesture.callback.ProgressListener;
import app.control.core.widget.listener.ContrainLayoutDismissListener;

public class ContrainLayoutDragToDismiss extends ConstraintLayout {
    public SwipeController dragHelper;
    /**
     * A progress callback stored by setOnCustomDragListener; it stays null until that method is
     * called.
     */
    public ProgressListener dragListener;

    public ContrainLayoutDragToDismiss(Context context) {
        super(context);
        initHelpers();
    }

    public ContrainLayoutDragToDismiss(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelpers();
    }

    public void initHelpers() {
        // The same view is passed as both arguments, so the layout is both the controller's
        // subject and its host.
        dragHelper = new SwipeController(this, this);
        dragHelper.dismissListener = new ContrainLayoutDismissListener(ContrainLayoutDragToDismiss.this);
    }

    public void setOnCustomDragListener(ProgressListener progressListener) {
        dragListener = progressListener;
    }
}
