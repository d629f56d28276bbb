/*
 * Shows a list of Category objects in a RecyclerView, using the same item_category_story row
 * layout as CategoryStoryAdapter. Each bind sets the category name as the title, picks a cover by
 * position and attaches an ItemClickListener2, which reports the position to listener.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calteto.kechuyencotich.R;

import java.util.List;

import listener.ItemClickListener;
import model.Category;

public class StoryAdapter extends RecyclerView.Adapter {
    public final int[] bookCovers = {
            R.drawable.ic_book_1,
            R.drawable.ic_book_2,
            R.drawable.ic_book_3,
            R.drawable.ic_book_4,
            R.drawable.ic_book_5,
            R.drawable.ic_book_6,
            R.drawable.ic_book_7,
            R.drawable.ic_book_8
    };
    public List<Category> items;
    public ItemClickListener listener;


    public StoryAdapter(Context context, List<Category> items, ItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public class StoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public LinearLayout rootView;
        public ImageView thumbView;

        public StoryViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title_tv);
            rootView = view.findViewById(R.id.root);
            thumbView = view.findViewById(R.id.thumb_img);
        }
    }

    @Override
    public int getItemCount() {
        // Equal to items.size() in every case, so an empty list gives 0 rows.
        if (items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        StoryViewHolder viewHolder = (StoryViewHolder) holder;

        Category category = items.get(position);
        // A null category leaves the title untouched, so a recycled row keeps its earlier text.
        if (category!=null) {
            viewHolder.titleView.setText(category.name);
        }

        // Covers repeat every eight rows: position 9 gives 9 % 8 = 1, which is ic_book_2, the same
        // cover as position 1.
        int resId = bookCovers[position % bookCovers.length];
        viewHolder.thumbView.setImageResource(resId);

        // A new handler is made on each bind so that it holds this row's current position rather
        // than one from an earlier bind.
        viewHolder.rootView.setOnClickListener(new ItemClickListener2(this,position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater li = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View v = li.inflate(R.layout.item_category_story, parent, false);
        return new StoryViewHolder(v);
    }


}
