package garvivio.bananaone.widget.more;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import base.util.common.AdUtils;

import app.ads.AdPreferences;
import app.config.ApiConfig;
import app.network.HttpPostTask;
import app.morelist.AppListLayout;
import app.morelist.LayoutReadyListener;
import app.morelist.ListLoadCallback;
import app.ads.widget.more.adapter.GameAdapter;
import app.ads.widget.more.model.Game;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameListLayout extends AppListLayout {

    public List<Game> games;
    public float scrollFraction;
    public GameAdapter gameAdapter;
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
        // The layout listener is only registered if the observer is still alive.
        if (vto.isAlive()) vto.addOnGlobalLayoutListener(new LayoutReadyListener(this,context));
    }

    @Override
    public void loadData(LoadAction mode) {
        // While busy is set, the call is ignored.
        if (!busy) {
            presenter = new HttpPostTask(context, new ListLoadCallback(this,mode));
            try {
                String req=buildRequest();
                // If building the request throws or returns null, the empty state is shown and no
                // request is sent.
                if(req!=null) presenter.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ApiConfig.gameUrl,req);
                else showEmpty();
            } catch (Exception e) {
                e.printStackTrace();
                showEmpty();
            }
        }
    }

    public final String buildRequest(){
        // This is the time in whole seconds, e.g. 1700000000123 ms becomes "1700000000".
        long v=(new Date().getTime())/1000L;
        try {
            JSONObject json=new JSONObject();
            String t=v+"";
            String pk=context.getPackageName();
            json.put("time",t);
            json.put("pk",pk);
            // Any failure while building or encoding makes this return null.
            return AdUtils.encodeGameRequest(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<Game> parseGames(String str) {
        List<Game> list=new ArrayList<>();
        try {
            JSONObject json=new JSONObject(str);
            // If the key is missing, optString gives "".
            String data=json.optString("data");
            String body= AdUtils.decodeGameData(data);

            // getJSONObject throws when data_apps is missing. That ends in the catch and returns
            // an empty list.
            JSONObject dAppJosn=(new JSONObject(body)).getJSONObject("data_apps");
            if(dAppJosn!=null){

                JSONArray array=dAppJosn.getJSONArray("list_game");
                String eventHeader=dAppJosn.getString("header_log");
                SharedPreferences.Editor prefsEditor = AdPreferences.getInstance(context).prefs.edit();
                prefsEditor.putString("key_game_data_header",eventHeader);
                // The header is committed before the items are parsed, so it stays saved even if
                // an item later fails.
                prefsEditor.commit();//save game data header

                for (int i=0;i<array.length();i++){
                    // If an item lacks a field or has the wrong type, parsing stops and only the
                    // games already added are returned.
                    JSONObject itemObj=array.getJSONObject(i);
                    if(itemObj!=null){
                        Game game=new Game();
                        game.title=itemObj.getString("title");
                        game.playUrl=itemObj.getString("url_play");
                        game.icon=itemObj.getString("icon");
                        game.rotate=itemObj.getInt("rotate");
                        list.add(game);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }

    public void setOnGameClickListener(GameClickListener clickListener) {
        this.gameClickListener = clickListener;
    }

    public interface GameClickListener {
    }
}
