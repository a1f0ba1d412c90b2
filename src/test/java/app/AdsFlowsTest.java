/*
 * Follows the main ad paths end to end against the ad server: start-up storing settings and owner
 * ads, the splash waiting on its start-up ad, navigation that shows an ad before the next screen,
 * owner cards and full-screen fragments with their store links, and Unity and Vungle ads reaching
 * the showAdThen callback. Started activities are read from the application's shadow one at a
 * time, and each read removes that intent from the queue.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.soltato.controlcenter.R;
import com.soltato.controlcenter.ui.activity.ConfigurationActivity;
import com.soltato.controlcenter.ui.activity.MainActivity;
import com.soltato.controlcenter.ui.activity.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


import app.ads.mediation.InterstitialManager;
import app.ui.EnabledBase;
import app.views.fragment.FullHtmlFragment;
import app.views.fragment.SliderFragment;
import app.views.fragment.StyleAdFragment;
import core.ads.util.AdUtils;
import garvivio.bananaone.widget.medium.NativeAdsLayout;

@RunWith(RobolectricTestRunner.class)
public class AdsFlowsTest extends AdsTestBase {
    @After
    public void noFill() {
        com.unity3d.ads.StandIn.fill = false;
        com.vungle.warren.StandIn.fill = false;
    }

    /**
     * Pops the next started activity and gives its class name, or null when none is queued.
     */
    String startedClass() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void startStoresSettingsAndOwnerAds() throws Exception {
        waitFor(() -> app.adStepDone);
        assertTrue(prefs.isInitDone());
        assertEquals(1, prefs.getInAppEnable());
        assertEquals("gg-full", prefs.getGgIdFull());
        assertEquals(1, prefs.getOwnerNativeEnable());
        assertEquals(2, AdUtils.loadAdList(app).size());
    }

    @Test
    public void splashMovesOnAfterTheStartUpAd() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // The splash is expected to open EnabledBase once the owner callback is set, while staying
        // open itself.
        waitFor(() -> app.ownerCallback != null);
        assertEquals(EnabledBase.class.getName(), startedClass());
        assertTrue(!splash.isFinishing());
        ActivityController<EnabledBase> host = Robolectric.buildActivity(EnabledBase.class).setup();
        // Finishing and destroying the ad host is expected to finish the splash too.
        host.get().finish();
        host.pause().stop().destroy();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void settingsNavigationShowsOwnerAdThenSettingsShowsOwnerCard() throws Exception {
        waitFor(() -> app.adStepDone);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.myButtonSettings).performClick();
        // The settings button opens the ad host first; the settings screen is not started yet, as
        // the next line checks.
        Intent ad = shadowOf(app).getNextStartedActivity();
        assertEquals(EnabledBase.class.getName(), ad.getComponent().getClassName());
        assertEquals(null, startedClass());
        ActivityController<EnabledBase> host = Robolectric.buildActivity(EnabledBase.class, ad).setup();
        // Leaving the ad with back is what lets the navigation go on to ConfigurationActivity.
        host.get().onBackPressed();
        host.pause().stop().destroy();
        assertEquals(ConfigurationActivity.class.getName(), startedClass());

        ConfigurationActivity settings = Robolectric.setupActivity(ConfigurationActivity.class);
        NativeAdsLayout layout = settings.findViewById(R.id.myNativeAdsLayout);
        // The owner card only appears after its ad loads in the background.
        waitFor(() -> layout.ownerView != null && layout.ownerView.getVisibility() == View.VISIBLE);
        TextView title = layout.ownerView.findViewById(R.id.myTextViewAdsTitle);
        assertTrue(title.getText().toString().startsWith("Maker "));
        layout.ownerView.findViewById(R.id.myButtonAction).performClick();
        // Native card clicks open a link ending in referrer=1_native; the full-screen card below,
        // shown with SOURCE 2, ends in referrer=2_full.
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().endsWith("referrer=1_native"));
    }

    @Test
    public void ownerFullScreenFragmentsBindTheStoredAds() throws Exception {
        waitFor(() -> prefs.isInitDone());
        EnabledBase host = Robolectric.buildActivity(EnabledBase.class,
                new Intent(app, EnabledBase.class).putExtra("SOURCE", 2)).setup().get();
        StyleAdFragment style = (StyleAdFragment) show(host, new StyleAdFragment());
        assertTrue(style.titleView.getText().toString().startsWith("Maker "));
        style.actionButton.performClick();
        // The click is expected to set the host's enabled flag as well as open the store link.
        assertTrue(host.enabled);
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().endsWith("referrer=2_full"));
        SliderFragment slider = (SliderFragment) show(host, new SliderFragment());
        assertEquals(2, slider.pager.getAdapter().getCount());
        FullHtmlFragment html = (FullHtmlFragment) show(host, new FullHtmlFragment());
        // The HTML fragment loads one of two asset pages, with the SOURCE value 2 as the s
        // parameter.
        assertTrue(shadowOf(html.webView).getLastLoadedUrl().matches("file:///android_asset/(one|two).html\\?s=2"));
    }

    /**
     * Gives the fragment SOURCE 2, attaches it synchronously with commitNow and waits until it
     * holds ads, so callers can read its views at once.
     */
    Fragment show(EnabledBase host, Fragment fragment) throws Exception {
        android.os.Bundle arguments = new android.os.Bundle();
        arguments.putInt("SOURCE", 2);
        fragment.setArguments(arguments);
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        waitFor(() -> ((app.views.fragment.BaseAdFragment) fragment).ads.size() > 0);
        return fragment;
    }

    @Test
    public void unityAndVungleResultsReachTheWaitingCallback() throws Exception {
        waitFor(() -> app.adStepDone);
        prefs.prefs.edit().putInt("InAmong_0", 0).putInt("InAmong_1", 0).putInt("InAmong_4", 0).putInt("InAmong_2", 1)
                .putInt("Unity_SHOW", 1).putString("Unity_ID_FULL", "unity-game").commit();
        InterstitialManager manager = app.getAdsManager();
        manager.state = -1;
        com.unity3d.ads.StandIn.fill = true;
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> manager.state == 2);
        // Called only after the load reached state 2; the callback is then expected to get true.
        main.adManager.showAdThen(results::add);
        waitFor(() -> results.size() == 1 && results.get(0));

        prefs.prefs.edit().putInt("InAmong_2", 0).putInt("InAmong_3", 1).putInt("Vungle_SHOW", 1)
                .putString("Vungle_ID_FULL", "vungle-app").putString("Vungle_Interstitial", "vungle-full").commit();
        com.vungle.warren.StandIn.fill = true;
        manager.state = -1;
        // loadAds starts a fresh load with the Vungle settings, and state 3 is awaited before
        // showing.
        app.loadAds();
        waitFor(() -> manager.state == 3);
        app.showAdThen(results::add);
        // The second result is read at index 1, because the list still holds the Unity result.
        waitFor(() -> results.size() == 2 && results.get(1));
    }
}
