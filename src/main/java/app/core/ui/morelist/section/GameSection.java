/*
 * Supplies one section of a sectioned RecyclerView list. The item count is the size of the games
 * list, each view holder inflates the chosen layout, and binding fills the title, loads the icon
 * with Picasso and wires a tap to the callback.
 */
package app.core.ui.morelist.section;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltato.controlcenter.R;
import com.squareup.picasso.Picasso;

import app.ads.widget.more.model.Game;

import lib.recycler.section.adapter.SectionItem;

import java.util.List;

/**
 * One grid cell per game (icon and title, from customItemLayout or item_game); a tap goes to the
 * callback.
 */
public class GameSection extends SectionItem {
    public final Context context;
    public final List<Game> games;
    public final int itemLayout;
    public final int defaultIconRes;
    public final int placeHolderRes;
    public final Callback callback;

    public GameSection(Context context, List<Game> games, int customItemLayout, int defaultIconRes, int placeHolderRes, Callback callback) {
        this.context = context;
        this.games = games;
        // A value of -1 selects the default item_game layout; any other value is used as a layout
        // resource id.
        this.itemLayout = customItemLayout == -1 ? R.layout.item_game : customItemLayout;
        this.defaultIconRes = defaultIconRes;
        this.placeHolderRes = placeHolderRes;
        this.callback = callback;
    }

    @Override
    public int getTotalItemCount() {
        return games.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract. Child views
        // are looked up again at each bind rather than cached.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(itemLayout, parent, false)) {
        };
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The game is final so the click listener can capture the game at this position.
        final Game game = games.get(position);
        ((TextView) holder.itemView.findViewById(R.id.myTextViewTitle)).setText(game.title);
        // Shows placeHolderRes while the icon loads and defaultIconRes if the load fails.
        Picasso.with(context).load(game.icon).placeholder(placeHolderRes).error(defaultIconRes)
                .into((ImageView) holder.itemView.findViewById(R.id.myImageViewIcon));
        // Each bind sets a new listener, replacing the one from the holder's previous position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onGameClick(game);
            }
        });
    }

    public interface Callback {
        void onGameClick(Game game);
    }
}
