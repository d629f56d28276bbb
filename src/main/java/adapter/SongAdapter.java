/*
 * Binds Song entries to album-style tiles showing a title and an image. Each bind loads the song's
 * thumb with Picasso at a square size taken from dimen_160, with a default drawable as placeholder
 * and error image. A tap on the tile passes the clicked view and the bound position to the
 * listener.
 */
package adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.calteto.kechuyencotich.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import listener.ItemClickListener;
import model.Song;
import app.listeners2.MediaPlaybackFragment;

public class SongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Song> items;
    public final LayoutInflater inflater;
    public ItemClickListener listener;

    public SongAdapter(MediaPlaybackFragment context, List<Song> items, ItemClickListener listener) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        SongViewHolder viewHolder = (SongViewHolder) holder;
        if (items != null) {
            final Song item = items.get(position);
            viewHolder.titleView.setText(item.title);
            RequestCreator request = Picasso.get().load(item.thumb);
            Resources resources = viewHolder.itemView.getResources();
            // getDimensionPixelSize turns the dimension into whole pixels for the screen density;
            // both sides use the same dimension, which gives a square.
            int width = resources.getDimensionPixelSize(R.dimen.dimen_160);
            int height = resources.getDimensionPixelSize(R.dimen.dimen_160);
            // Resizing makes Picasso decode the bitmap at this size rather than the source's full
            // size, which keeps the memory each tile uses bounded.
            request.resize(width, height);
            request.placeholder(R.drawable.ic_default_song_dark);
            request.error(R.drawable.ic_default_song_dark);
            request.into(viewHolder.iconView, null);
            // The handler captures the position from this bind and reads the listener only when
            // tapped, so a null listener ignores taps.
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated unattached, since RecyclerView attaches the row itself; the layout must contain
        // root, myTextViewAlbulTitle and myImageViewIcon for the holder to find them.
        View view = inflater.inflate(R.layout.item_albulm_layout, parent, false);
        return new SongViewHolder(view);
    }

    public class SongViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout rootView;
        public TextView titleView;
        public RoundedImageView iconView;

        public SongViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root);
            titleView = itemView.findViewById(R.id.myTextViewAlbulTitle);
            iconView = itemView.findViewById(R.id.myImageViewIcon);
        }

    }
}
