/*
 * Builds a vertical, centered column of a spinner and a text line in code, with no layout file.
 * Each show method makes the widget visible and shows exactly one of the two children, and hide
 * takes the whole widget out of the layout.
 */
package garvivio.bananaone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soltato.controlcenter.R;

/**
 * Covers a list while it loads: a spinner while loading, a retry hint or a message otherwise; a tap
 * on it runs the listener given to setOnclick.
 */
public class LoadingWidget extends LinearLayout {
    public final ProgressBar progressBar;
    public final TextView messageView;

    public LoadingWidget(Context context) {
        this(context, null);
    }

    public LoadingWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical with centered gravity puts the text under the spinner, both in the middle.
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        messageView = new TextView(context);
        addView(progressBar);
        addView(messageView);
    }

    public void showLoading() {
        show(true, null);
    }

    public void showRetry() {
        show(false, getContext().getString(R.string.loading_retry));
    }

    public void showMessage(String message) {
        show(false, message);
    }

    /**
     * GONE rather than INVISIBLE, so the widget takes no space until a show call.
     */
    public void hide() {
        setVisibility(GONE);
    }

    public void setOnclick(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    private void show(boolean loading, String message) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        messageView.setVisibility(loading ? GONE : VISIBLE);
        // While loading the message is null, which clears any earlier text.
        messageView.setText(message);
    }
}
