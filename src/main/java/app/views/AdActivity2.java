package app.views;

import android.content.Context;
import android.os.Bundle;

import b.b.k.a.n;

import app.App;
import app.ads.mediation.UnityAdsManager;

public class AdActivity2 extends n {
    public Context context;
    public App app;
    public UnityAdsManager ad;

    public static UnityAdsManager getAdManager(AdActivity2 activity2) {
        return activity2.ad;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        // One UnityAdsManager is shared by the whole process. The first activity creates it and
        // later ones reuse it.
        if (UnityAdsManager.instance == null) {
            UnityAdsManager.instance = new UnityAdsManager(this);
        }
        ad = UnityAdsManager.instance;

        ad.initialize();

        app = (App) getApplication();
        // The listener is registered before loadAds so that load callbacks reach this activity.
        app.setAdsListener(new AdPresenter(this));
        app.loadAds();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        app.setReadyListener(null);
    }

}
