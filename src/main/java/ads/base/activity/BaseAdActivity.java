package ads.base.activity;

import android.content.Context;
import android.os.Bundle;

import android.support.v7.app.AppCompatActivity;

import ads.core.manager.AdManager;
import app.App;
import app.ads.mediation.UnityAdsManager;
import app.views.AdPresenter;

public class BaseAdActivity extends AppCompatActivity {
    public Context context;
    public App app;
    public UnityAdsManager ad;
    public AdManager adManager;

    public static UnityAdsManager getAdManager(BaseAdActivity activity) {
        return activity.ad;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        // One UnityAdsManager is shared by the whole process. The first activity creates it and
        // later ones reuse it, each becoming the activity it shows ads on.
        if (UnityAdsManager.instance == null) {
            UnityAdsManager.instance = new UnityAdsManager(this);
        }
        ad = UnityAdsManager.instance;
        ad.activity = this;

        ad.initialize();

        app = (App) getApplication();
        adManager = app;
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
