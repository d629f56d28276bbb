package widgetlisteners;

import android.view.View;

import com.calteto.kechuyencotich.ui.widget.LoadingLayout;

/** The loading layout's retry tap goes to its retry listener. */
public class RetryClickListener implements View.OnClickListener {
    public final LoadingLayout layout;

    public RetryClickListener(LoadingLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        if (layout.retryListener != null) {
            layout.retryListener.onClick(view);
        }
    }
}
