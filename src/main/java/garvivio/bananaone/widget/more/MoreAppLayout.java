/*
 * Shows a vertical list of promoted apps inside the shared AppListLayout frame. init uses the
 * cached answer under KEY_AppsForApp when there is one and renders it through loadCachedApps;
 * otherwise it asks the server through loadData, which posts an encoded request from buildRequest
 * to AppConfig.moreUrl with an AppLoadCallback. parseApps is the static parser for a "datas"
 * array, used here on cached data and open to other callers. getApps and getConfig expose the list
 * and preferences to classes that receive this view.
 */
package garvivio.bananaone.widget.more;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import core.ads.util.AdUtils;

import app.model.AdConfig;
import app.ads.AdPreferences;
import com.soltato.controlcenter.R;
import app.ads.widget.more.adapter.AppAdapter;
import app.morelist.AppListLayout;
import app.morelist.AppLoadCallback;
import app.config2.AppConfig;
import app.network.HttpPostTask;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreAppLayout extends AppListLayout {

    public AdPreferences config;
    public List<AdConfig> apps;
    public LinearLayoutManager layoutManager;
    public AppAdapter appAdapter;

    public MoreAppLayout(Context context) {
        super(context);
        init(context,null);
    }

    public MoreAppLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        this.config= AdPreferences.getInstance(context);
        this.apps=new ArrayList<>();
        this.layoutManager=new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        // recyclerView comes from the base init, which must run before this line.
        this.recyclerView.setLayoutManager(layoutManager);
        // An empty cache starts a network load; a cached answer is shown without any request.
        if(config.prefs.getString("KEY_AppsForApp","").isEmpty()) loadData(LoadAction.GETNEW);
        else{
            // Pull to refresh is offered with the spinner off, as the cached list is shown at
            // once.
            swipeRefresh.setEnabled(true);
            swipeRefresh.setRefreshing(false);
            try {
                loadCachedApps();
            } catch (Exception e) {
                e.printStackTrace();
                // A cached answer that cannot be decoded or parsed leaves the empty state.
                showEmpty();
            }
        }

    }

    @Override
    public void loadData(LoadAction mode) {
        if (!busy) {
            requestTask = new HttpPostTask(context, new AppLoadCallback(this,mode));
            try {
                String req=buildRequest();
                if(req!=null) requestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, AppConfig.moreUrl,req);
                else showEmpty();
            } catch (Exception e) {
                e.printStackTrace();
                showEmpty();
            }
        }
    }

    public final String buildRequest() {
        // Stays 1 when the package lookup fails.
        int versionCode=1;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        }catch (Exception e){e.printStackTrace();}

        long l = (new Date().getTime()) / 1000L;
        String str = null;
        try {
            String d = l+"";
            // The seconds string, package name, an empty string, the sign token and the version
            // code are built into the request and then encoded; a failure returns null.
            str=AdUtils.buildRequestJson(d, context.getPackageName(), "", AppConfig.signToken, versionCode);
            str = AdUtils.encodeRequest(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public static List<AdConfig> getApps(MoreAppLayout layout) {
        return layout.apps;
    }

    public static AdPreferences getConfig(MoreAppLayout layout) {
        return layout.config;
    }

    public final void loadCachedApps() throws Exception{
        String str=AdPreferences.getInstance(context).prefs.getString("KEY_AppsForApp","");
        // Missing data gives an empty string, which then goes through the same decode step as a
        // server answer.
        String data=new JSONObject(str).optString("data");

        String body=AdUtils.decodeAppData(data);
        JSONObject jsonBody = new JSONObject(body);

        // optJSONArray gives null when "datas" is missing, and parseApps then returns an empty
        // list.
        List<AdConfig> parsedApps=parseApps(context, jsonBody.optJSONArray("datas"));

        // Both lists are cleared first so repeated calls do not add the same apps twice.
        apps.clear();
        adapter.adapters.clear();
        if(parsedApps.size()>0){
            hideLoading();
            apps.addAll(parsedApps);
            // A new adapter is built over the shared apps list with the item layout and image
            // resources kept by the base class.
            appAdapter=new AppAdapter(context,apps,customItemLayout,defaultIconRes,placeHolderRes);
            adapter.addAdapter(appAdapter);
        }
        else showMessage(context.getString(R.string.empty_list));
        // Runs in both branches, so the list also redraws when it shows the empty message.
        adapter.notifyDataSetChanged();
    }

    /** The apps of a "datas" list in the server's field mapping, without those already installed. */
    public static List<AdConfig> parseApps(Context context, JSONArray array) throws Exception {
        List<AdConfig> apps=new ArrayList<>();
        // A null or empty array returns an empty list without reading the installed packages.
        if(array!=null&&array.length()>0){
            String pk = AdUtils.getInstalledPackages(context);

            for (int i=0;i<array.length();i++) {
                JSONObject c = array.getJSONObject(i);
                AdConfig app = new AdConfig();
                // title and short_des are optional arrays, and each element is added as its string
                // form.
                JSONArray titles=c.optJSONArray("title");
                if(titles!=null&&titles.length()>0){
                    for (int j=0;j<titles.length();j++){
                        String title=titles.optString(j);
                        app.titles.add(title);
                    }
                }

                JSONArray shortDescriptions=c.optJSONArray("short_des");
                if(shortDescriptions!=null&&shortDescriptions.length()>0){
                    for (int k=0;k<shortDescriptions.length();k++){
                        String shortDescription=shortDescriptions.optString(k);
                        app.shortDescriptions.add(shortDescription);
                    }
                }

                // optString stores an empty string for each absent field instead of failing.
                app.smallIconUrl =c.optString("small_icon");
                app.largeBannerUrl=c.optString("large_banner");
                app.featureBannerUrl = c.optString("feature_banner");
                app.actionText =c.optString("action_button");
                app.packageName =c.optString("package_name");
                app.htmlUrl =c.optString("html");
                app.url=c.optString("url");

                // A missing rate gives NaN, which is stored as the rating.
                app.rating=(float)c.optDouble("rate");
                // Entries whose packageName is one of the comma-ended names in the installed-packages
                // string are left out.
                if (!("," + pk).contains("," + app.packageName + ",")) {
                    // For example, with pk "a.b,c.d," an app "c.d" is skipped since ",a.b,c.d,"
                    // contains ",c.d,", while an app "c" is kept.
                    apps.add(app);
                }
            }
        }
        return apps;
    }
}
