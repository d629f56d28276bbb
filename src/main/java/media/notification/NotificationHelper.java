/*
 * Builds the media-style notification for the music service from the current metadata, playback
 * state and session token. The constructor prepares four reusable transport actions, each wrapping
 * a media button pending intent, and clears the app's existing notifications. getNotification
 * creates or reuses a low-importance channel on Android O and later and loads fallback artwork
 * synchronously when none is given. It then adds previous, play or pause, and next actions in the
 * order that the compact-view indices depend on.
 */
package media.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.media.session.MediaButtonReceiver;

import com.calteto.kechuyencotich.R;
import com.calteto.kechuyencotich.services.MusicService;
import com.calteto.kechuyencotich.ui.MusicPlayerActivity;



import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;


import java.util.Arrays;
import java.util.Objects;

public class NotificationHelper {
    public final MusicService service;
    public final NotificationManager notificationManager;
    public final NotificationCompat.Action playAction;
    public final NotificationCompat.Action pauseAction;
    public final NotificationCompat.Action nextAction;
    public final NotificationCompat.Action previousAction;

    /**
     * Each action's pending intent sends the matching PlaybackStateCompat action as a media button
     * event, so taps go through the media button receiver and never call this class.
     */
    public NotificationHelper(MusicService service) {
        this.service = service;
        notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        playAction = new NotificationCompat.Action(R.drawable.ic_play_white_24dp,
                service.getString(R.string.label_play),
                MediaButtonReceiver.buildMediaButtonPendingIntent(service, PlaybackStateCompat.ACTION_PLAY));
        pauseAction = new NotificationCompat.Action(R.drawable.ic_pause_white_24dp,
                service.getString(R.string.label_pause),
                MediaButtonReceiver.buildMediaButtonPendingIntent(service, PlaybackStateCompat.ACTION_PAUSE));
        nextAction = new NotificationCompat.Action(R.drawable.ic_skip_next_white_24dp,
                service.getString(R.string.label_next),
                MediaButtonReceiver.buildMediaButtonPendingIntent(service, PlaybackStateCompat.ACTION_SKIP_TO_NEXT));
        previousAction = new NotificationCompat.Action(R.drawable.ic_skip_previous_white_24dp,
                service.getString(R.string.label_previous),
                MediaButtonReceiver.buildMediaButtonPendingIntent(service, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS));
        // Cancels every notification the app has posted, so the helper starts with none of them
        // showing.
        notificationManager.cancelAll();
    }

    /**
     * metadata must be non-null because its description is read at once. Any state other than
     * STATE_PLAYING, such as paused or buffering, shows the play action.
     */
    public Notification getNotification(MediaMetadataCompat metadata, @NonNull PlaybackStateCompat playbackState, MediaSessionCompat.Token token) {
        boolean isPlaying = playbackState.getState() == PlaybackStateCompat.STATE_PLAYING;
        MediaDescriptionCompat description = metadata.getDescription();
        boolean isAndroidOOrHigher = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        if (isAndroidOOrHigher) {
            // The channel is looked up by id first, so its light and vibration settings are
            // applied only when it is created.
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel("Musicplayer_chanel");
            if (notificationChannel == null) {
                // Low importance posts the notification without sound.
                notificationChannel = new NotificationChannel("Musicplayer_chanel", "MediaSession", NotificationManager.IMPORTANCE_LOW);
                // Configure the notification channel.
                notificationChannel.setDescription("MediaSession and MediaPlayer");
                notificationChannel.enableLights(true);
                // Sets the notification light color for notifications posted to this
                // channel, if the device supports this feature.
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{100L, 200L, 300L, 400L, 500L, 400L, 300L, 200L, 400L});
                notificationManager.createNotificationChannel(notificationChannel);
                Log.d("NotificationHelper", "createChannel: New channel created");
            } else {
                Log.d("NotificationHelper", "createChannel: Existing channel reused");
            }
        }

        Bitmap art = description.getIconBitmap();
        if (art == null) {
            // Load the fallback artwork synchronously through the image loader, at the screen's
            // size. If loading fails, art stays null and the notification shows no large icon.
            DisplayMetrics displayMetrics = service.getResources().getDisplayMetrics();
            art = ImageLoader.getInstance().loadImageSync("drawable://2131231020",
                    new ImageSize(displayMetrics.widthPixels, displayMetrics.heightPixels));
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, "Musicplayer_chanel");
        // The compact-view indices refer to the order in which addAction is called below: play or
        // pause, and previous and next where the state advertises them.
        boolean hasPrevious = (playbackState.getActions() & PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) != 0;
        boolean hasNext = (playbackState.getActions() & PlaybackStateCompat.ACTION_SKIP_TO_NEXT) != 0;
        // Play or pause always takes one slot. With previous advertised and next not, actionCount
        // is 2 and copyOf yields {0, 1}, which covers previous and play or pause. With both
        // advertised it is 3, and all of {0, 1, 2} show.
        int actionCount = 1 + (hasPrevious ? 1 : 0) + (hasNext ? 1 : 0);
        // The cancel button here and the delete intent set below both send ACTION_STOP as a media
        // button event, so closing or swiping away the notification reaches the same stop path.
        NotificationCompat.Builder styledBuilder = builder
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                        .setMediaSession(token)
                        .setShowActionsInCompactView(Arrays.copyOf(new int[]{0, 1, 2}, actionCount))
                        .setShowCancelButton(true)
                        .setCancelButtonIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(service, PlaybackStateCompat.ACTION_STOP)))
                .setColor(ContextCompat.getColor(service, R.color.notification_bg))
                .setSmallIcon(R.drawable.ic_notification_play_button);
// Create an intent that represents the Activity you want to start.
        Intent resultIntent = new Intent(service, MusicPlayerActivity.class);
        // SINGLE_TOP delivers the intent to the player activity when it is already on top instead
        // of starting a new instance.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle bundle = new Bundle();
        // The FROM_NOTI extra marks launches that come from this notification.
        bundle.putBoolean("FROM_NOTI", true);
        resultIntent.putExtras(bundle);
        // Request code 501 with FLAG_UPDATE_CURRENT keeps one pending intent whose extras are
        // replaced on each call; FLAG_IMMUTABLE stops the receiver from altering it.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(service, 501, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The chained setters return the same builder, so these settings and the actions added
        // through builder end up in one notification.
        styledBuilder.setContentIntent(resultPendingIntent)
                .setContentTitle(description.getTitle())
                .setContentText(description.getSubtitle())
                .setLargeIcon(art)
                .setDeleteIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(service, PlaybackStateCompat.ACTION_STOP))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        // Previous is added only when advertised, ahead of the toggle and next, so the positions
        // match the compact-view indices.
        if (hasPrevious) {
            builder.addAction(previousAction);
        }
        builder.addAction(isPlaying ? pauseAction : playAction);
        if (hasNext) {
            builder.addAction(nextAction);
        }

        return builder.build();
    }
}
