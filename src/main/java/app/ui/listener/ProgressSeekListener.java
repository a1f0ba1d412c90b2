/*
 * Forwards each progress change to ConfigurationActivity.forwardConfiguration with first argument
 * 1 and the progress as the value. Touch start and touch stop do nothing.
 */
package app.ui.listener;

import android.widget.SeekBar;

import com.soltato.controlcenter.ui.activity.ConfigurationActivity;

public class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ConfigurationActivity activity;

    public ProgressSeekListener(ConfigurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so progress set in code through setProgress is forwarded as
        // well.
        ConfigurationActivity.forwardConfiguration(activity, 1, progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
