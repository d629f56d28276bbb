package widgetlisteners;

import android.view.View;

import com.calteto.kechuyencotich.ui.widget.LoadingLayout;

/** The loading layout's next tap goes to its next-option listener. */
public class NextClickListener implements View.OnClickListener {
    public final LoadingLayout layout;

    public NextClickListener(LoadingLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        if (layout.nextOptionListener != null) {
            layout.nextOptionListener.onClick(view);
        }
    }
}
