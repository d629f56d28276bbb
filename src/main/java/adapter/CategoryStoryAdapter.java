/*
 * Shows a list of Story objects in a RecyclerView: onCreateViewHolder inflates item_category_story
 * into a CategoryViewHolder, and onBindViewHolder sets its title, a book cover and a click handler
 * that carries the row position. The one coverIndex passed to the constructor picks the same cover
 * for every row.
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
import model.Story;

public class CategoryStoryAdapter extends RecyclerView.Adapter {
    /**
     * Eight drawables, indexed with a modulo so that any non-negative index lands on one of them.
     */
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
    public List<Story> items;
    public ItemClickListener listener;
    public int coverIndex;



    public CategoryStoryAdapter(Context context, List<Story> items, int coverIndex,  ItemClickListener listener) {
        this.items = items;
        this.listener = listener;
        this.coverIndex=coverIndex;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public LinearLayout rootView;
        public ImageView thumbView;

        public CategoryViewHolder(View view) {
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
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;

        // A null entry skips the title update, so a recycled row keeps the text it showed before.
        Story story = items.get(position);
        if (story!=null) {
            viewHolder.titleView.setText(story.title);
        }

        // Every item of this list shows the same cover, chosen by coverIndex
        int resId = bookCovers[coverIndex % bookCovers.length];
        // For example, coverIndex 10 gives 10 % 8 = 2, which is the third cover, ic_book_3.
        viewHolder.thumbView.setImageResource(resId);

        // A new handler is made on each bind so that it holds this row's current position.
        viewHolder.rootView.setOnClickListener(new PositionClickListener(this, position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater li = LayoutInflater.from(parent.getContext());
        View v = li.inflate(R.layout.item_category_story, parent, false);
        return new CategoryViewHolder(v);
    }


}
