/*
 * Shows a list of CategoryItem rows in a RecyclerView, each a card with the item's title and a
 * thumbnail. onCreateViewHolder inflates the card, and CategoryViewHolder looks up its three views
 * once. onBindViewHolder fills them for a position, loading the thumb URL with Picasso or falling
 * back to one of the bundled drawables chosen by position. A tap on the card passes the clicked
 * view and the bound position to the listener.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.calteto.kechuyencotich.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import listener.ItemClickListener;
import model.CategoryItem;
import app.listeners2.MediaPlaybackFragment;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<CategoryItem> items;
    public final LayoutInflater inflater;
    public ItemClickListener listener;
    /**
     * Fallback thumbnails are reused in turn by position modulo the array length; for position 5
     * that is index 1, the second drawable.
     */
    public final int[] thumbResIds = {R.drawable.ic_thumb_1, R.drawable.ic_thumb_2, R.drawable.ic_thumb_3, R.drawable.ic_thumb_4};

    public CategoryAdapter(MediaPlaybackFragment context, List<CategoryItem> items, ItemClickListener listener) {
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
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        if (items != null) {
            final CategoryItem item = items.get(position);
            viewHolder.titleView.setText(item.title);
            if (item.thumb != null && !item.thumb.isEmpty()) {
                // The same fallback serves as both placeholder and error image, so a row whose URL
                // fails to load looks like a row with no URL.
                Picasso.get().load(item.thumb).placeholder(thumbResIds[position % thumbResIds.length]).error(thumbResIds[position % thumbResIds.length]).into(viewHolder.iconView, null);
            } else {
                viewHolder.iconView.setImageResource(thumbResIds[position % thumbResIds.length]);
            }
            // The listener field is read at click time, so a null listener makes taps do nothing
            // and a replaced listener takes effect without rebinding.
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
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = inflater.inflate(R.layout.item_categoty, parent, false);
        return new CategoryViewHolder(view);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public CardView rootView;
        public TextView titleView;
        public RoundedImageView iconView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root);
            titleView = itemView.findViewById(R.id.myTextViewCategory);
            iconView = itemView.findViewById(R.id.myImageViewIcon);
        }

    }
}
