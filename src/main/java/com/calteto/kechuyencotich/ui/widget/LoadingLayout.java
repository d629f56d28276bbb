/*
 * A panel that shows either a loading view or a connection-lost view with retry and optional next
 * buttons. `showLoading`, `showError` and `hide` switch which child is visible and update the
 * `loading` flag. The retry and next buttons use listener classes given this layout, while
 * `setOnclick` and `setOnNextOptionListener` only store the listeners in `retryListener` and
 * `nextOptionListener`.
 */
package com.calteto.kechuyencotich.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calteto.kechuyencotich.R;

import widgetlisteners.NextClickListener;
import widgetlisteners.RetryClickListener;

public class LoadingLayout extends LinearLayout {

    /**
     * Stays null until `setOnclick` is called.
     */
    public OnClickListener retryListener;

    public LinearLayout connectionLostLayout, loadingLayout;

    public Button nextButton;

    public TextView errorMessage;

    public OnClickListener nextOptionListener;

    /**
     * Starts true, matching the loading child that is shown until a show or hide call.
     */
    public boolean loading = true;

    public LoadingLayout (Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.loading_data_layout, this, true);

        retryListener = null;
        connectionLostLayout = findViewById(R.id.ll_connection_lost);
        loadingLayout = findViewById(R.id.myLayoutLoading);
        // Looked up inside the connection-lost panel, so the IDs only need to be unique within
        // that panel.
        errorMessage = connectionLostLayout.findViewById(R.id.tv_error_message);
        View retryButton = connectionLostLayout.findViewById(R.id.myLayoutRetry);
        retryButton.setOnClickListener(new RetryClickListener(this));
        nextButton = connectionLostLayout.findViewById(R.id.myLayoutNext);
        nextButton.setOnClickListener(new NextClickListener(this));
    }

    public void showLoading() {
        loading = true;
        loadingLayout.setVisibility(VISIBLE);
        connectionLostLayout.setVisibility(GONE);

        setVisibility(VISIBLE);
    }

    public void showError (boolean showNextOption) {
        loading = false;

        // The message is always the network-check string, whatever the cause.
        errorMessage.setText(getContext().getText(R.string.check_network_connection));

        loadingLayout.setVisibility(GONE);
        connectionLostLayout.setVisibility(VISIBLE);

        // With false the next button is removed from layout entirely (GONE), not just hidden.
        if (showNextOption) {
            nextButton.setVisibility(VISIBLE);
        } else {
            nextButton.setVisibility(GONE);
        }

        setVisibility(VISIBLE);
    }

    public void hide() {
        loading = false;

        setVisibility(GONE);
    }

    public void setOnNextOptionListener (OnClickListener listener) {
        nextOptionListener = listener;
    }

    public void setOnclick (OnClickListener listener) {
        retryListener = listener;
    }
}
