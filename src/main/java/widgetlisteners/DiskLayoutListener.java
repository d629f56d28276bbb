package widgetlisteners;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.calteto.kechuyencotich.ui.widget.MyDiskView;

/** Once the disc is laid out, its thumb becomes the largest square that fits in it. */
public class DiskLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MyDiskView disk;

    public DiskLayoutListener(MyDiskView disk) {
        this.disk = disk;
    }

    @Override
    public void onGlobalLayout() {
        int side = Math.min(disk.getWidth(), disk.getHeight());
        ViewGroup.LayoutParams params = disk.thumb.getLayoutParams();
        if (side > 0 && (params.width != side || params.height != side)) {
            params.width = side;
            params.height = side;
            disk.thumb.setLayoutParams(params);
        }
    }
}
