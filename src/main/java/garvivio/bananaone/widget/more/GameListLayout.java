/*
 * Lists games fetched from a server inside the shared AppListLayout frame. init creates the game
 * list and registers a LayoutReadyListener that receives this view; loadData sends an encoded
 * request built by buildRequest to AppConfig.gameUrl on a new HttpPostTask, with a
 * ListLoadCallback for the answer. parseGames turns an answer into Game objects and stores its log
 * header in preferences. The static accessors expose the grid fields, adapter and list to the
 * helpers that take this view.
 */
package garvivio.bananaone.widget.more;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import core.ads.util.AdUtils;

import app.ads.AdPreferences;
import app.config2.AppConfig;
import app.network.HttpPostTask;
import app.morelist.AppListLayout;
import app.morelist.LayoutReadyListener;
import app.morelist.ListLoadCallback;
import app.ads.widget.more.model.Game;
import app.core.ui.morelist.section.GameSection;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameListLayout extends AppListLayout {

    public List<Game> games;
    public float widthDp;
    public GameSection gameAdapter;
    public GridLayoutManager gridLayoutManager;
    public int columnCount;
    public GameClickListener gameClickListener;

    public GameListLayout(Context context) {
        super(context);
        init(context,null);
    }

    public GameListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        this.games=new ArrayList<>();

        ViewTreeObserver vto = getViewTreeObserver();
        // addOnGlobalLayoutListener throws IllegalStateException on an observer that is no longer
        // alive, hence the check.
        if (vto.isAlive()) vto.addOnGlobalLayoutListener(new LayoutReadyListener(this,context));
    }

    @Override
    public void loadData(LoadAction mode) {
        // While the base class marks a request as busy, further calls are ignored.
        if (!busy) {
            // A fresh task is made for each call, because an AsyncTask can only be executed once.
            requestTask = new HttpPostTask(context, new ListLoadCallback(this,mode));
            try {
                String req=buildRequest();
                // The thread pool executor lets this request run alongside other AsyncTasks; a
                // null request shows the empty state instead of being sent.
                if(req!=null) requestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, AppConfig.gameUrl,req);
                else showEmpty();
            } catch (Exception e) {
                e.printStackTrace();
                showEmpty();
            }
        }
    }

    public final String buildRequest(){
        // Whole seconds since the epoch, so 5999 ms becomes 5.
        long v=(new Date().getTime())/1000L;
        try {
            JSONObject json=new JSONObject();
            String t=v+"";
            String pk=context.getPackageName();
            json.put("time",t);
            json.put("pk",pk);
            // The JSON holds the time string and the package name; any failure returns null, which
            // loadData turns into the empty state.
            return AdUtils.encodeRequest(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Throws on a malformed answer, so the caller keeps the games on screen and offers retry.
     */
    public List<Game> parseGames(String str) throws Exception {
        List<Game> list=new ArrayList<>();
        JSONObject json=new JSONObject(str);
        // optString yields an empty string when the answer has no data field, and that string is
        // still decoded.
        String data=json.optString("data");
        String body= AdUtils.decodeAppData(data);

        // getJSONObject throws when data_apps is missing.
        JSONObject dataApps=(new JSONObject(body)).getJSONObject("data_apps");
        if(dataApps!=null){

            JSONArray array=dataApps.getJSONArray("list_game");
            // The header is committed before the items are read, so it is saved even when a later
            // item fails to parse.
            String eventHeader=dataApps.getString("header_log");
            SharedPreferences.Editor prefsEditor = AdPreferences.getInstance(context).prefs.edit();
            prefsEditor.putString("key_game_data_header",eventHeader);
            prefsEditor.commit();//save game data header

            for (int i=0;i<array.length();i++){
                // If an item lacks a field or has the wrong type, parsing throws.
                JSONObject itemObj=array.getJSONObject(i);
                if(itemObj!=null){
                    Game game=new Game();
                    game.title=itemObj.getString("title");
                    game.playUrl=itemObj.getString("url_play");
                    game.icon=itemObj.getString("icon");
                    // rotate must be an integer or a string that parses as one, or getInt throws
                    // and no list is returned.
                    game.rotate=itemObj.getInt("rotate");
                    list.add(game);
                }
            }
        }
        return list;
    }

    public void setOnGameClickListener(GameClickListener clickListener) {
        this.gameClickListener = clickListener;
    }

    public interface GameClickListener {
        void onGameClick(Game game);
    }

    /**
     * Static get and set pairs that let other classes read and replace the grid width, column
     * count, layout manager and adapter.
     */
    public static float getWidthDp(GameListLayout l) { return l.widthDp; }
    public static void setWidthDp(GameListLayout l, float value) { l.widthDp = value; }
    public static int getColumnCount(GameListLayout l) { return l.columnCount; }
    public static void setColumnCount(GameListLayout l, int value) { l.columnCount = value; }
    public static GridLayoutManager getLayoutManager(GameListLayout l) { return l.gridLayoutManager; }
    public static void setLayoutManager(GameListLayout l, GridLayoutManager value) { l.gridLayoutManager = value; }
    public static List<Game> getGames(GameListLayout l) { return l.games; }
    public static GameSection getGameAdapter(GameListLayout l) { return l.gameAdapter; }
    public static void setGameAdapter(GameListLayout l, GameSection value) { l.gameAdapter = value; }
}
