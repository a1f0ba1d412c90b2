/*
 * Turns the alignment radio choice into a configuration update. Each known button calls
 * ConfigurationActivity.forwardConfiguration with first argument 0, and with 0 for bottom, 1 for
 * left and 2 for right as the value.
 */
package app.ui.listener;

import android.widget.RadioGroup;

import com.soltato.controlcenter.R;
import com.soltato.controlcenter.ui.activity.ConfigurationActivity;

public class AlignmentListener implements RadioGroup.OnCheckedChangeListener {
    public final ConfigurationActivity activity;

    public AlignmentListener(ConfigurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked ID falls through without an update, including -1, which RadioGroup
        // passes when the check is cleared.
        switch (checkedId) {
            case R.id.myRadioButtonBottom:
                ConfigurationActivity.forwardConfiguration(activity, 0, 0);
                break;

            case R.id.myRadioButtonLeft:
                ConfigurationActivity.forwardConfiguration(activity, 0, 1);
                break;

            case R.id.myRadioButtonRight:
                ConfigurationActivity.forwardConfiguration(activity, 0, 2);
                break;
        }
    }
}
