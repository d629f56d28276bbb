package app.ui;

import android.view.View;

import app.util.Checks;

import ixbezo.cucumbering.ui.widget.LoadingWidget;

/**
 * Forwards a click to the widget's retry listener while retry is enabled; nothing happens when no
 * retry listener is set.
 */
public final class  RetryClickListener implements View.OnClickListener {
    public final LoadingWidget widget;

    public RetryClickListener(LoadingWidget loadingWidget) {
        this.widget = loadingWidget;
    }

    @Override
    public final void onClick(View view) {
        int noneState = LoadingWidget.NONE;
        LoadingWidget loadingWidget = this.widget;
        // The widget comes from the constructor and is checked for null before use.
        Checks.checkParameter(loadingWidget, "this$0");
        if (loadingWidget.getOnRetryClickListener() != null && loadingWidget.getRetryEnabled()) {
            View.OnClickListener onRetryClickListener = loadingWidget.getOnRetryClickListener();
            Checks.checkValue(onRetryClickListener, "onRetryClickListener");
            onRetryClickListener.onClick(view);
        }
    }
}
