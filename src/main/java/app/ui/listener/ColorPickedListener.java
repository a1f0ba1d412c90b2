/*
 * Stores each colour picked on the seek bar under KEY_PAD_COLOR in the activity's preferences,
 * then calls forwardConfiguration with first argument 2 and value 0.
 */
package app.ui.listener;

import app.common.util.text.StringUtils;
import com.soltato.controlcenter.ui.activity.ConfigurationActivity;
import com.soltato.controlcenter.widget.colorseekbar.ColorSeekBar;

public class ColorPickedListener implements ColorSeekBar.OnColorChangedListener {
    public final ConfigurationActivity activity;

    public ColorPickedListener(ConfigurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorChanged(int progress, int max, int color) {
        // progress and max are ignored, and only the packed colour int is stored, so each callback
        // writes the preference once.
        StringUtils.putInt(ConfigurationActivity.getSettings(activity).preferences, "KEY_PAD_COLOR", color);
        ConfigurationActivity.forwardConfiguration(activity, 2, 0);
    }
}
