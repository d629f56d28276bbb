package swipe;

import adapter.DraggableSongAdapter;
import adapter.RemoveSongCallback;
import adapter.SongReloadCallback;

import android.graphics.Canvas;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.media2.DeleteItemTask;
import app.media2.SaveListTask;

import com.calteto.kechuyencotich.R;

import model.Song;
import util.AppPrefs;
import toast.ToastHelper;
import viewmodel.MusicViewModel;

import java.util.List;
import java.util.Objects;

/**
 * Callback xử lý swipe để xóa item và kéo thả để đổi thứ tự trong playlist.
 */
public class SwipeCallback extends ItemTouchHelper.Callback {

    /**
     * Empty marker type. Every callback casts the host to DraggableSongAdapter, so only that
     * adapter works here.
     */
    public interface ListHost {

    }


    public ListHost host;

    public SwipeCallback(ListHost host) {
        this.host = host;
    }

    /**
     * Sau khi kéo thả xong, lưu lại thứ tự mới.
     */
    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // ItemTouchHelper calls this after any drag or swipe ends. The whole current list order is
        // then saved off the main thread.
        super.clearView(recyclerView, viewHolder);
        DraggableSongAdapter songAdapter = ((DraggableSongAdapter) host);
        MusicViewModel viewModel = songAdapter.host.viewModel;
        List<Song> list = songAdapter.items;
        SongReloadCallback callback = new SongReloadCallback(songAdapter);
        Objects.requireNonNull(viewModel.repository);
        new SaveListTask(viewModel.repository,list,callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Cho phép kéo theo chiều dọc (UP | DOWN) và vuốt xóa
     * theo chiều ngang (LEFT | RIGHT).
     * Không cho swipe item đang phát.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The playing row returns no flags, so it can be neither dragged nor swiped. The toast
        // shows each time flags are asked for that row.
        if(AppPrefs.getInstance(recyclerView.getContext()).getCurrentIndex() == viewHolder.getLayoutPosition()){
            ToastHelper.getInstance(recyclerView.getContext()).show(recyclerView.getContext().getString(R.string.can_not_remove_item));
            return 0;
        }else{
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN,ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        }
    }

    /**
     * Hiệu ứng fade out khi vuốt.
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // The row fades with distance. For example, dX = 270 on a 1080-wide list gives alpha
            // 0.75, and a full-width swipe gives 0.
            float alpha = 1.0f - Math.abs(dX) / (float) recyclerView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
        }
        // Called after setting alpha so the default translation still applies.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * Xử lý khi kéo thả item thay đổi vị trí.
     * Cập nhật lại index của item đang phát.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        DraggableSongAdapter songAdapter = ((DraggableSongAdapter) host);
        Song song = songAdapter.items.get(fromPosition);
        Song movedSong = new Song(song);
        // The playing song's id is read before the list changes, so its new index can be found
        // after the move. The stored current index must be in range.
        String playingId = songAdapter.items.get(songAdapter.prefs.getCurrentIndex()).itemId;
        songAdapter.items.remove(fromPosition);
        songAdapter.items.add(toPosition, movedSong);
        // The first item with that id wins. If none matches, the stored index stays unchanged.
        for (int i = 0; i < songAdapter.items.size(); i++) {
            if (songAdapter.items.get(i).itemId.equals(playingId)) {
                songAdapter.prefs.setCurrentIndex(i);
                break;
            }
        }
        songAdapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /**
     * Xử lý khi vuốt xóa một item — xóa bất đồng bộ.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        DraggableSongAdapter songAdapter = ((DraggableSongAdapter) host);
        MusicViewModel viewModel = songAdapter.host.viewModel;
        // The id and position are taken at swipe time, because the delete finishes later on the
        // thread pool.
        String itemId = songAdapter.items.get(viewHolder.getAdapterPosition()).itemId;
        RemoveSongCallback callback = new RemoveSongCallback(songAdapter,viewHolder.getAdapterPosition());
        Objects.requireNonNull(viewModel.repository);
        new DeleteItemTask(viewModel.repository,itemId,callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, itemId);
    }


    @Override
    public boolean isLongPressDragEnabled() {
        // Long-press dragging is off, so drags must be started explicitly.
        return false;
    }

}
