/*
 * Checks edge cases of the ad flow under Robolectric: the minimum gap between in-app ads, a hidden
 * settings ad area, the random pick between equal shares, Unity and Vungle callbacks arriving
 * after a screen closed or with an equal but distinct id, and taps or builds that come before any
 * ad is loaded. Every test starts after the app's start-up ad step, and several write
 * AdPreferences keys directly and reset the manager's state to -1 before driving it. The static
 * StandIn.fill flags are turned off again in finally blocks so later tests do not see them.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.soltato.controlcenter.R;
import com.soltato.controlcenter.ui.activity.ConfigurationActivity;
import com.soltato.controlcenter.ui.activity.CustomizeActivity;
import com.soltato.controlcenter.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ads.mediation.InterstitialManager;
import app.ads.mediation.UnityAdsManager;
import app.ads.mediation.VungleInitListener;
import app.ui.EnabledBase;
import app.views.fragment.StyleAdFragment;
import garvivio.bananaone.widget.medium.NativeAdsLayout;

@RunWith(RobolectricTestRunner.class)
public class AdsFaultsTest extends AdsTestBase {
    /**
     * Runs before every test, so start-up has written its prefs before a test changes them.
     */
    @Before
    public void adStepDone() throws Exception {
        waitFor(() -> app.adStepDone);
    }

    @Test
    public void tooSoonAfterTheLastAdAnswersFalseAtOnce() {
        // A 5-minute gap with the last ad 4 minutes back is expected to answer false at once and
        // start no ad screen.
        prefs.prefs.edit().putInt("DeltaTimeInApp", 5).putLong("LastAdsInAppTime", System.currentTimeMillis() - 4 * 60000).commit();
        app.showAdThen(results::add);
        assertEquals(List.of(false), results);
        assertNull(shadowOf(app).getNextStartedActivity());
        // Moving the last ad to 6 minutes back, past the 5-minute gap, is expected to start
        // EnabledBase.
        prefs.setLastAdsInAppTime(System.currentTimeMillis() - 6 * 60000);
        app.showAdThen(results::add);
        assertEquals("app.ui.EnabledBase", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsAdAreaHidesWhenNoAdIsEnabled() {
        prefs.prefs.edit().putInt("FB_SHOW", 0).putInt("GG_SHOW", 0).putInt("KEY_OwnerNativeEnable", 0).commit();
        ConfigurationActivity settings = Robolectric.setupActivity(ConfigurationActivity.class);
        assertEquals(View.GONE, settings.findViewById(R.id.myNativeAdsLayout).getVisibility());
    }

    @Test
    public void firstPickGoesToEitherOfTwoEqualShares() throws Exception {
        // Facebook and owner with one share each: the owner should head the queue about half the time.
        prefs.prefs.edit().putInt("InAmong_1", 0).commit();
        InterstitialManager manager = app.getAdsManager();
        int ownerFirst = 0;
        // Each of the 40 rounds resets the state and the Facebook interstitial, so every fillQueue
        // call picks afresh.
        for (int i = 0; i < 40; i++) {
            manager.state = -1;
            manager.facebookInterstitial = null;
            manager.fillQueue();
            if (manager.facebookInterstitial == null) ownerFirst++;
            waitFor(() -> manager.state == 4);
        }
        // Passes only when both outcomes occur; with even odds, all 40 rounds going one way has a
        // chance of 2 in 2^40.
        assertTrue(ownerFirst > 0 && ownerFirst < 40);
    }

    @Test
    public void unityAdAfterAClosedScreenStillLetsTheNavigationGoOn() throws Exception {
        prefs.prefs.edit().putInt("InAmong_0", 0).putInt("InAmong_1", 0).putInt("InAmong_4", 0).putInt("InAmong_2", 1)
                .putInt("Unity_SHOW", 1).putString("Unity_ID_FULL", "unity-game").commit();
        app.getAdsManager().state = -1;
        com.unity3d.ads.StandIn.fill = true;
        try {
            MainActivity main = Robolectric.setupActivity(MainActivity.class);
            // Creating and destroying a second screen while Unity loads covers the case where a
            // screen has closed before the ad is ready.
            Robolectric.buildActivity(CustomizeActivity.class).setup().pause().stop().destroy();
            waitFor(() -> app.getAdsManager().state == 2);
            main.findViewById(R.id.myButtonSettings).performClick();
            waitFor(() -> {
                Intent next = shadowOf(app).getNextStartedActivity();
                return next != null && ConfigurationActivity.class.getName().equals(next.getComponent().getClassName());
            });
        } finally {
            com.unity3d.ads.StandIn.fill = false;
        }
    }

    @Test
    public void vunglePlacementIdsMatchByContentAndAZeroShareIsSkipped() {
        prefs.prefs.edit().putInt("Vungle_SHOW", 1).putInt("InAmong_3", 1).putString("Vungle_ID_FULL", "vungle-app")
                .putString("Vungle_Interstitial", "vungle-fault").commit();
        InterstitialManager manager = app.getAdsManager();
        manager.state = -1;
        manager.queue = new ArrayList<>(List.of(3, 4));
        // new String gives an id equal in content but not the same object as the stored one, so
        // the callback has to compare with equals.
        manager.vungleManager.loadCallback.onError(new String("vungle-fault"), null);
        assertEquals(4, manager.state);
        manager.queue = new ArrayList<>(List.of(3, 4));
        // A successful load for the same id gives state 3 instead of the error's 4.
        manager.vungleManager.loadCallback.onAdLoad(new String("vungle-fault"));
        assertEquals(3, manager.state);

        com.vungle.warren.Vungle.init("vungle-app", app, new VungleInitListener(manager.vungleManager), null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // With its share now 0 the Vungle entry is expected to be skipped even though Vungle
        // reports a fill, so state stays 4 both before and after an ad is loaded.
        prefs.prefs.edit().putInt("InAmong_3", 0).commit();
        com.vungle.warren.StandIn.fill = true;
        try {
            manager.state = -1;
            manager.queue = new ArrayList<>(List.of(3, 4));
            manager.processQueue();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(4, manager.state);
            com.vungle.warren.Vungle.loadAd("vungle-fault", manager.vungleManager.loadCallback);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            manager.state = -1;
            manager.queue = new ArrayList<>(List.of(3, 4));
            manager.processQueue();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(4, manager.state);
        } finally {
            com.vungle.warren.StandIn.fill = false;
        }
    }

    @Test
    public void earlyTapOnTheOwnerAdCardAndANativeLayoutBuiltInCodeDoNotCrash() {
        EnabledBase host = Robolectric.setupActivity(EnabledBase.class);
        StyleAdFragment style = new StyleAdFragment();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, style).commitNow();
        // Tapped right after commitNow, before any ad is bound to the card; the test passes if no
        // exception is thrown.
        style.actionButton.performClick();
        new NativeAdsLayout(app, (app.core.ui.ads.nativead.NativeAdStyle) null).load();
    }

    @Test
    public void aLaterAdScreenBecomesTheUnityManagersActivity() {
        // The first screen is fully destroyed before the second is created, so the manager has to
        // move to the newer activity.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        MainActivity second = Robolectric.setupActivity(MainActivity.class);
        assertSame(second, UnityAdsManager.instance.activity);
    }
}
