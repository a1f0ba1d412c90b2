package app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import app.views.fragment.FullHtmlFragment;
import app.views.fragment.SliderFragment;
import app.views.fragment.StyleAdFragment;
import core.ads.util.AdUtils;

/**
 * Host of the owner's full-screen ads, in its own task: shows one of the three ad fragments.
 */
public class EnabledBase extends AppCompatActivity {
    /** Set when the user follows the ad to the store; the ad is over when they come back. */
    public boolean enabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Fragment[] fragments = {new StyleAdFragment(), new SliderFragment(), new FullHtmlFragment()};
            Fragment fragment = fragments[AdUtils.randomInt(0, fragments.length - 1)];
            Bundle arguments = new Bundle();
            arguments.putInt("SOURCE", getIntent().getIntExtra("SOURCE", 1));
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (enabled) {
            finish();
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
