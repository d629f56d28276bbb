/*
 * Lists Song rows with a title, a thumbnail, either the artist or play and favourite counts, and
 * an option button whose role depends on draggable. When draggable, the constructor builds an
 * ItemTouchHelper around a SwipeCallback that takes this adapter as its list host, and pressing
 * the option button starts dragging that row. Otherwise the button is a second click target for
 * the listener. selectedKey marks the row whose itemId matches, swapping its thumbnail for a
 * loading indicator. RemoveSongCallback and SongReloadCallback act on items, prefs and host
 * directly.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.calteto.kechuyencotich.R;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import listener.ItemClickListener;
import model.Song;
import swipe.SwipeCallback;
import app.listeners2.MediaPlaybackFragment;
import util.AppPrefs;
import util.CountFormatter;

public class DraggableSongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SwipeCallback.ListHost {

    /**
     * Id of the song shown as loading; null or empty means every row shows its thumbnail. Rows
     * pick up a new value only when they are bound again.
     */
    public String selectedKey = null;
    public List<Song> items;
    /**
     * Read at construction to decide whether itemTouchHelper exists, and read again on every bind
     * to choose whether the option button drags or clicks.
     */
    public boolean draggable;
    public final LayoutInflater inflater;
    public AppPrefs prefs;
    public ItemClickListener listener;
    /**
     * Stays null when draggable is false; the helper must be attached to the list with
     * attachToRecyclerView before startDrag has any effect.
     */
    public ItemTouchHelper itemTouchHelper;
    public MediaPlaybackFragment host;

    /**
     * items is taken as a raw List, so each element must be a Song or binding fails with a
     * ClassCastException.
     */
    public DraggableSongAdapter(MediaPlaybackFragment context, List items, boolean draggable, ItemClickListener listener) {
        this.host = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.prefs = AppPrefs.getInstance(context);
        this.listener = listener;
        this.draggable = draggable;
        if (draggable) {
            SwipeCallback swipeCallback = new SwipeCallback(this);
            itemTouchHelper = new ItemTouchHelper(swipeCallback);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final DraggableSongViewHolder viewHolder = (DraggableSongViewHolder) holder;
        if (items != null) {
            final Song item = items.get(position);
            viewHolder.titleView.setText(item.title);

            // With hideCounts the counts row is always hidden and the artist shown, whatever the
            // counts are.
            if (item.hideCounts) {
                viewHolder.artistView.setText(item.artist);

                if (item.thumb != null && !item.thumb.isEmpty()) {
                    Picasso.get().load(item.thumb).placeholder(R.drawable.ic_default_song_dark).error(R.drawable.ic_default_song_dark).into(viewHolder.iconView, null);
                } else {
                    viewHolder.iconView.setImageResource(R.drawable.ic_default_song_dark);
                }
                viewHolder.countLayout.setVisibility(View.GONE);
                viewHolder.artistView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.artistView.setText(item.artist);
                if (item.thumb != null && !item.thumb.isEmpty()) {
                    Picasso.get().load(item.thumb).placeholder(R.drawable.ic_default_song_dark).error(R.drawable.ic_default_song_dark).into(viewHolder.iconView, null);
                } else {
                    viewHolder.iconView.setImageResource(R.drawable.ic_default_song_dark);
                }
                // Counts replace the artist only when both are positive; playCount 12 with
                // favouriteCount 0 still shows the artist.
                if (item.favouriteCount > 0 && item.playCount > 0) {
                    viewHolder.countLayout.setVisibility(View.VISIBLE);
                    viewHolder.artistView.setVisibility(View.GONE);
                } else {
                    viewHolder.countLayout.setVisibility(View.GONE);
                    viewHolder.artistView.setVisibility(View.VISIBLE);
                }
                // In this branch the formatted counts are set even when their layout stays hidden.
                viewHolder.playCountView.setText(CountFormatter.format(item.playCount));
                viewHolder.loveCountView.setText(CountFormatter.format(item.favouriteCount));
            }

            // The indicator and the icon both get a visibility on every path because recycled
            // holders keep whatever a previous row set.
            if (selectedKey != null && !selectedKey.isEmpty()) {
                // item.itemId is compared with the selected key, which is never null here.
                if (selectedKey.equals(item.itemId)) {
                    viewHolder.loadingIndicator.setVisibility(View.VISIBLE);
                    viewHolder.iconView.setVisibility(View.GONE);
                } else {
                    viewHolder.loadingIndicator.setVisibility(View.GONE);
                    viewHolder.iconView.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.loadingIndicator.setVisibility(View.GONE);
                viewHolder.iconView.setVisibility(View.VISIBLE);
            }

            viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, position);
                    }
                }
            });
            // A drag starts on the press itself, without waiting for a long press; returning false
            // leaves the touch unconsumed for the button's own handling.
            if (draggable) {
                viewHolder.optionButton.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                            if (itemTouchHelper != null) {
                                itemTouchHelper.startDrag(viewHolder);
                            }
                        }
                        return false;
                    }
                });
            } else {
                // Without dragging, the option button reports the same position to the listener as
                // a tap on the row, so the listener tells them apart by the view it receives.
                viewHolder.optionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(v, position);
                        }
                    }
                });
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated unattached; RecyclerView adds it to the parent itself.
        View view = inflater.inflate(R.layout.item_song_layout, parent, false);
        return new DraggableSongViewHolder(view);
    }

    public class DraggableSongViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout rootLayout;
        public TextView titleView;
        public TextView artistView;
        public RoundedImageView iconView;
        public ImageButton optionButton;
        public AVLoadingIndicatorView loadingIndicator;
        public LinearLayout countLayout;
        public TextView playCountView;
        public TextView loveCountView;

        public DraggableSongViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.root);
            titleView = itemView.findViewById(R.id.name_tv);
            artistView = itemView.findViewById(R.id.artis_tv);
            loadingIndicator = itemView.findViewById(R.id.avi);
            iconView = itemView.findViewById(R.id.myImageViewIcon);
            optionButton = itemView.findViewById(R.id.option_img);
            // The option icon is chosen once, when the holder is created, so changing draggable
            // later affects only holders created afterwards.
            if (draggable) {
                optionButton.setImageResource(R.drawable.ic_action_reorder);
            } else {
                optionButton.setImageResource(R.drawable.dots_vertical);
            }
            countLayout = itemView.findViewById(R.id.myLayoutCount);
            playCountView = itemView.findViewById(R.id.myTextViewPlayCount);
            loveCountView = itemView.findViewById(R.id.myTextViewLoveCount);
        }

    }
}
