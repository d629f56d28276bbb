package com.calteto.kechuyencotich;

import android.media.session.MediaController;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Carries a media controller's commands to the playing session's callback, as the device's media
 * session service does and Robolectric does not.
 */
@Implements(MediaController.TransportControls.class)
public class ShadowTransportControls {
    /** The callback of the session that the commands reach; a test sets it. */
    static MediaSessionCompat.Callback session;

    @Implementation
    protected void play() {
        session.onPlay();
    }

    @Implementation
    protected void pause() {
        session.onPause();
    }

    @Implementation
    protected void seekTo(long position) {
        session.onSeekTo(position);
    }

    @Implementation
    protected void skipToNext() {
        session.onSkipToNext();
    }

    @Implementation
    protected void skipToPrevious() {
        session.onSkipToPrevious();
    }

    @Implementation
    protected void sendCustomAction(String action, Bundle args) {
        session.onCustomAction(action, args);
    }
}
