/*
 * Splits the installed apps into an included list, which can be reordered by dragging, and an
 * available list, each shown in its own RecyclerView. The included adapter receives this activity
 * as its OnViewSelectedListener. onViewSelected then starts a drag that ControlTouchCallback
 * handles. Loading runs InstalledAppsLoader on a thread pool. applyIncludedApps splits allApps
 * into the two lists using the comma-separated package string saved in AppPreferences. Leaving
 * goes through the ad manager, which runs CustomizeCloseListener after showing an ad.
 */
package com.soltato.controlcenter.ui.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.soltato.controlcenter.R;

import ads.base.activity.BaseAdActivity;
import core.ads.util.AdUtils;
import app.device.AppPreferences;
import app.control.model.TrackInfo;
import app.control.list.ControlListAdapter;
import app.ui.listener.CustomizeActionClickListener;
import app.ui.listener.CustomizeCloseListener;
import app.ui.listener.InstalledAppsLoader;
import app.ui.listener.AvailableToIncludedListener;
import app.ui.listener.IncludedToAvailableListener;
import app.control.touch.ControlTouchCallback;
import app.control.touch.OnViewSelectedListener;

import garvivio.bananaone.widget.LoadingWidget;

import java.util.ArrayList;
import java.util.List;

public class CustomizeActivity extends BaseAdActivity
	    implements OnViewSelectedListener {

	public LoadingWidget loadingWidget;

	public AsyncTask<Void, Void, List<TrackInfo>> loadTask;

	public List<TrackInfo> availableApps;
	public List<TrackInfo> includedApps;
	/**
	 * Holds every loaded app; applyIncludedApps partitions it into includedApps and availableApps.
	 */
	public List<TrackInfo> allApps;
	public ControlListAdapter availableAdapter;
	public ControlListAdapter includedAdapter;
	public ItemTouchHelper touchHelper;
	public AppPreferences settings;
	public RecyclerView includedRecycler;
	public RecyclerView availableRecycler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contomize);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		setTitle(getString(R.string.setting_customize_controls));

		settings = AppPreferences.getInstance(this);

		availableRecycler = findViewById(R.id.myRecycleViewAvailableApps);
		includedRecycler = findViewById(R.id.myRecycleViewIncluded);
		availableApps = new ArrayList<>();
		includedApps = new ArrayList<>();
		allApps = new ArrayList<>();

		availableAdapter = new ControlListAdapter(this, false, availableApps);
		// Only the included adapter is given this activity as its selection listener, which ties
		// drag starts to that list.
		includedAdapter = new ControlListAdapter(this, true, this, includedApps);

		includedAdapter.setItemChangedListener(new IncludedToAvailableListener(this));
		availableAdapter.setItemChangedListener(new AvailableToIncludedListener(this));

		availableRecycler.setHasFixedSize(true);
		availableRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		availableRecycler.setItemAnimator(new DefaultItemAnimator());
		availableRecycler.setAdapter(availableAdapter);

		// The callback works on the included adapter, matching the RecyclerView the helper is
		// attached to next.
		ControlTouchCallback touch = new ControlTouchCallback(includedAdapter);
		touchHelper = new ItemTouchHelper(touch);

		// Attach the drag helper to the included list, detaching it from any previous list first
		touchHelper.attachToRecyclerView(includedRecycler);

		includedRecycler.setHasFixedSize(true);
		includedRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		includedRecycler.setItemAnimator(new DefaultItemAnimator());
		includedRecycler.setAdapter(includedAdapter);

		loadingWidget = findViewById(R.id.myLayoutLoading);
		loadingWidget.setOnclick(new CustomizeActionClickListener(this));
		loadApps();
	}

	@Override
	public void onBackPressed() {
		// Back and the toolbar up arrow both show an ad first; CustomizeCloseListener runs
		// afterwards.
		adManager.showAdThen(new CustomizeCloseListener(this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onViewSelected(RecyclerView.ViewHolder viewHolder) {
		// Hands the row to the ItemTouchHelper so a drag starts immediately.
		touchHelper.startDrag(viewHolder);
	}

	public void showLoading() {
		// The null check covers calls made before onCreate has found the widget.
		if (loadingWidget != null) {
			loadingWidget.showLoading();
		}
	}

	public void hideLoading() {
		if (loadingWidget != null) {
			loadingWidget.hide();
		}
	}

	public final void loadApps() {
		// Each call creates a new task and replaces loadTask; on THREAD_POOL_EXECUTOR, several
		// loads can run at the same time.
		loadTask = new InstalledAppsLoader(this);
		loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public static Context getContext(CustomizeActivity instance) {
		// context is inherited from BaseAdActivity.
		return instance.context;
	}

	public static void reloadApps(CustomizeActivity instance) {
		instance.loadApps();
	}

	public static List<TrackInfo> getIncludedApps(CustomizeActivity instance) {
		return instance.includedApps;
	}

	public static List<TrackInfo> getAvailableApps(CustomizeActivity instance) {
		return instance.availableApps;
	}

	public static List<TrackInfo> getAllApps(CustomizeActivity instance) {
		return instance.allApps;
	}

	public static ControlListAdapter getIncludedAdapter(CustomizeActivity instance) {
		return instance.includedAdapter;
	}

	public static ControlListAdapter getAvailableAdapter(CustomizeActivity instance) {
		return instance.availableAdapter;
	}

	public static void applyIncludedApps(CustomizeActivity instance) {
		String tempAppsString = instance.settings.getPackageIncluded();
		// A null or empty stored string yields no packages, so every app ends up in the available
		// list.
		String[] tempBreak = (tempAppsString == null || tempAppsString.equals("")) ? null : tempAppsString.split(",");
		List<String> tempPackages = new ArrayList<>();

		if (tempBreak != null && tempBreak.length > 0) {
			for (int i = 0; i < tempBreak.length; i++) {
				// Saved packages that are no longer installed are dropped.
				if (AdUtils.isPackageInstalled(tempBreak[i], instance)) {
					tempPackages.add(tempBreak[i]);
				}
			}
		}

		if (tempPackages.size() > 0) {
			// Rebuilds the string with a trailing comma. For example, a saved "a,x,b" with x
			// uninstalled becomes "a,b,", which split reads back as a and b because trailing empty
			// strings are discarded.
			StringBuilder tempFixApps = new StringBuilder();
			for (int i = 0; i < tempPackages.size(); i++) {
				tempFixApps.append(tempPackages.get(i));
				tempFixApps.append(",");
			}
			tempAppsString = tempFixApps.toString();
			instance.settings.putString("key_PackageInClude", tempAppsString);

			// Included apps follow the saved order rather than allApps order, matched on the title
			// field. An app that appears twice in allApps is added twice.
			for (int i = 0; i < tempPackages.size(); i++) {
				for (int j = 0; j < instance.allApps.size(); j++) {
					if (instance.allApps.get(j).title.equals(tempPackages.get(i))) {
						instance.includedApps.add(instance.allApps.get(j));
					}
				}
			}

			// Everything not in the filtered package list becomes available, keeping allApps
			// order.
			for (int i = 0; i < instance.allApps.size(); i++) {
				if (!tempPackages.contains(instance.allApps.get(i).title)) {
					instance.availableApps.add(instance.allApps.get(i));
				}
			}
		} else {
			// When no saved package is still installed, the stored string is left unchanged.
			instance.availableApps.addAll(instance.allApps);
		}

		// Both lists are only appended to here and nothing clears them; the adapters are refreshed
		// once the whole partition is done.
		instance.includedAdapter.notifyDataSetChanged();
		instance.availableAdapter.notifyDataSetChanged();
	}
}
