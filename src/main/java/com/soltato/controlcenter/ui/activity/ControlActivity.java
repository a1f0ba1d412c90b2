/*
 * Starts ControlService when launched with a true START extra. It broadcasts ACTION_HIDE_CONTROL
 * whenever it is backed out of or paused. It registers FinishOnReceiveReceiver for its own
 * ACTION_FINISH action and schedules ActivityFinisher 60 seconds after each resume.
 */
package com.soltato.controlcenter.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import android.support.v7.app.AppCompatActivity;

import com.soltato.controlcenter.service.ControlService;

import app.ui.listener.ActivityFinisher;
import app.ui.listener.FinishOnReceiveReceiver;

public class ControlActivity extends AppCompatActivity {

    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired,
     * because unregistering a receiver that is not registered throws.
     */
    public BroadcastReceiver finishReceiver = new FinishOnReceiveReceiver(this);

    public Handler handler = new Handler();
    public Runnable hideRunnable = new ActivityFinisher(this);

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        sendBroadcast(new Intent("com.soltato.controlcenter.service.ACTION_HIDE_CONTROL"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver(finishReceiver, new IntentFilter("com.soltato.controlcenter.ui.activity.ACTION_FINISH"));
        Bundle data = getIntent().getExtras();
        // With no extras, or with START missing or false, the service is not started.
        if (data != null) {
            if (data.getBoolean("START")) {
                startControlService();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishReceiver);
        // Drops any pending finish so ActivityFinisher cannot run after destruction.
        handler.removeCallbacks(hideRunnable);
    }

    @Override
    public void onPause() {
        super.onPause();
        sendBroadcast(new Intent("com.soltato.controlcenter.service.ACTION_HIDE_CONTROL"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // ActivityFinisher runs 60 s after the latest resume: an earlier pending post is dropped
        // first. onPause leaves the pending post; onDestroy removes it.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 60000L);
    }

    /**
     * Triggers the starting of This application Control
     * Service
     */
    public void startControlService() {
        // Starts ControlService explicitly by class within this app.
        startService(new Intent(this, ControlService.class));
    }
}
