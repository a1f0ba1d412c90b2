/*
 * Vertical list of time-out choices built in code from TIMEOUTS and the matching label array, with
 * each choice tagged with its millisecond value. One click listener serves the layout and its
 * children: a child click writes its tag to the system setting, and any click then calls the
 * dismiss listener. setVisibility re-reads the system value each time, so the highlight follows
 * changes made elsewhere.
 */
package com.soltato.controlcenter.widget;

import android.content.Context;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltato.controlcenter.R;

/**
 * Chooser of the screen time-out. A choice writes SCREEN_OFF_TIMEOUT; a choice or a tap beside
 * the choices tells the dismiss listener.
 */
public class ScreenTimeOutLayout extends LinearLayout implements View.OnClickListener {
    /** Time-outs in ms, in the order of R.array.screen_timeout_labels. */
    public static final int[] TIMEOUTS = {15000, 30000, 60000, 120000, 300000, 600000};
    public TimeOutDismissListener dismissListener;

    public ScreenTimeOutLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setOnClickListener(this);
        // The label array needs at least TIMEOUTS.length entries, or labels[i] throws.
        String[] labels = getResources().getStringArray(R.array.screen_timeout_labels);
        for (int i = 0; i < TIMEOUTS.length; i++) {
            TextView choice = new TextView(context);
            choice.setText(labels[i]);
            choice.setTag(TIMEOUTS[i]);
            choice.setGravity(Gravity.CENTER);
            choice.setPadding(0, 24, 0, 24);
            choice.setOnClickListener(this);
            addView(choice, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setTimeOutScreenDismiss(TimeOutDismissListener listener) {
        dismissListener = listener;
    }

    /** Marks the current time-out in orange whenever the visibility changes. */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Falls back to 0 when the setting is missing; 0, like any value not in TIMEOUTS,
        // highlights no choice.
        int current = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0);
        for (int i = 0; i < getChildCount(); i++) {
            TextView choice = (TextView) getChildAt(i);
            choice.setTextColor(getResources().getColor((Integer) choice.getTag() == current ? R.color.md_orange_600 : R.color.md_white_1000));
        }
    }

    @Override
    public void onClick(View v) {
        if (v != this) {
            // Writing needs write-settings access (Settings.System.canWrite on M and above); the
            // tag is the Integer set in the constructor.
            Settings.System.putInt(getContext().getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, (Integer) v.getTag());
        }
        if (dismissListener != null) dismissListener.onDismiss();
    }

    public interface TimeOutDismissListener {
        void onDismiss();
    }
}
