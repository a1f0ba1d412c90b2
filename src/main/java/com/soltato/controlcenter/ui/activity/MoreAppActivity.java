/*
 * The layout is set in onCreate, and onBackPressed skips super, so closing is left to
 * MoreAppsFinishListener once the inherited adManager reports.
 */
package com.soltato.controlcenter.ui.activity;

import android.os.Bundle;

import com.soltato.controlcenter.R;

import ads.base.activity.BaseAdActivity;
import app.ui.listener.MoreAppsFinishListener;

/**
 * The owner's other apps (MoreAppLayout); back shows an ad, then closes.
 */
public class MoreAppActivity extends BaseAdActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);
    }

    @Override
    public void onBackPressed() {
        adManager.showAdThen(new MoreAppsFinishListener(this));
    }
}
