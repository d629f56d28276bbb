/*
 * Full-screen player that shows and drives a media session. It uses playbackConnector,
 * mediaController, settings, viewModel and the shared currentSongId and isPlaying fields from its
 * base class. onCreate binds the views, routes its buttons to onClick and registers
 * PlayerMediaCallback on the connector. That callback redraws the title, art, seek bar and play
 * state as metadata and playback state change, and runs a ValueAnimator that moves the seek bar
 * between session updates. The seek listener sets isSeeking so the animator stops while the user
 * drags, then seeks the session to the drop point.
 */
package com.calteto.kechuyencotich.ui;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import app.listeners2.QueueOpenCallback;

import app.ui.dialog.SleepTimerDialog;
import app.listeners2.LikeStateListener;
import app.listeners2.MediaPlaybackFragment;
import app.listeners2.MusicPlayerHolder;
import app.media2.PrefsUtil;

import com.like.LikeButton;
import com.calteto.kechuyencotich.R;
import com.calteto.kechuyencotich.ui.widget.MyDiskView;
import com.safedk.android.utils.Logger;

import share.ShareHelper;

import sharetype.ShareType;

import ixbezo.cucumbering.ui.widget.medium.NativeAdsLayout;

import util.PermissionUtils;

@SuppressWarnings("ConstantConditions")
public class MusicPlayerActivity extends MediaPlaybackFragment implements View.OnClickListener {

    public static final int DEFAULT_FLAG = 0;
    public TextView titleView, descriptionView;
    public MyDiskView diskView;
    /**
     * True while the user's finger is on the seek bar; onAnimationUpdate checks it and cancels the
     * running progress animation so the bar is not moved under the finger.
     */
    public boolean isSeeking = false;
    /**
     * The running seek bar animation, or null; it is cancelled and possibly replaced on every
     * playback state change.
     */
    public ValueAnimator progressAnimator;
    public ProgressBar loadingBar;
    public ImageButton repeatButton, shuffleButton, prevButton,
            nextButton, playButton, downButton, queueButton;
    /**
     * Set from the FROM_NOTI extra; when true, going back also starts MainActivity and closes the
     * task's activities.
     */
    public boolean fromNotification = false;
    public NativeAdsLayout adsLayout;
    public SeekBar seekBar;
    public TextView currentTimeView;
    /**
     * Only touch start and stop matter: progress changes during a drag are ignored, and the
     * session is told the new position once, on release.
     */
    @SuppressLint("SetTextI18n")
    public SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // no-op
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isSeeking = true;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onStopTrackingTouch(SeekBar seek) {
            PlaybackStateCompat state = mediaController.getPlaybackState();
            // A missing state or any state other than playing requests play first, so releasing
            // the bar also resumes playback. The progress is passed as the seek position, in the
            // same milliseconds as the bar's max, which is the track duration.
            if (state == null || state.getState() != PlaybackStateCompat.STATE_PLAYING) {
                playbackConnector.getTransportControls().play();
            }
            playbackConnector.getTransportControls().seekTo(seek.getProgress());
            isSeeking = false;
        }
    };
    public TextView durationView;
    public LikeButton likeButton;

    // shows the native ad on every second call, hides it otherwise
    public final void updateNativeAds() {
        // A missing counter reads as -1, so the first call gives 0, which is even and takes the
        // setStyle branch; the next call gives 1 and hides the layout. The new count is saved on
        // each call, so the alternation carries over between openings of this screen.
        int adCount = this.settings.prefs.getInt("Key_CountNative", -1) + 1;
        if (adCount % 2 == 0) {
            this.adsLayout.setStyle(null);
        } else {
            this.adsLayout.setVisibility(View.GONE);
        }
        PrefsUtil.putInt(this.settings.prefs, "Key_CountNative", adCount);
    }

    public final void updateRepeatButton() {
        int repeatMode = this.settings.getRepeatMode();
        // Modes 1 and 2 get the accent tint; any other value, such as 0, shows the repeat-all icon
        // in grey as the off state.
        switch (repeatMode) {
            case 1:
                // 1. repeat one
                this.repeatButton.setImageResource(R.drawable.repeat_one);
                this.repeatButton.setColorFilter(getResources().getColor(R.color.colorAccent));
                break;
            case 2:
                // 2. repeat all
                this.repeatButton.setImageResource(R.drawable.repeat_all);
                this.repeatButton.setColorFilter(getResources().getColor(R.color.colorAccent));
                break;
            default:
                this.repeatButton.setImageResource(R.drawable.repeat_all);
                this.repeatButton.setColorFilter(getResources().getColor(R.color.md_grey_500));
                break;
        }
    }

    public final void updateShuffleButton() {
        // The accent tint marks shuffle on, grey marks it off.
        if (this.settings.isShuffle()) {
            this.shuffleButton.setColorFilter(getResources().getColor(R.color.colorAccent));
        } else {
            this.shuffleButton.setColorFilter(getResources().getColor(R.color.md_grey_500));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When opened from a notification, back also starts MainActivity, and finishAffinity
        // closes this activity and those below it in the task with the same affinity.
        if (fromNotification) {
            startActivityLogged(this, new Intent(this, MainActivity.class));
            this.finishAffinity();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myButtonShuffle:
                // Stores the flipped flag, then redraws the button from the stored value.
                boolean isShuffle = this.settings.isShuffle();
                this.settings.put("KEY_SHUFFLE", !isShuffle);
                updateShuffleButton();
                break;
            case R.id.myButtonPrev:
                // Each skip, back or forward, also advances the alternating ad counter.
                updateNativeAds();
                // A NullPointerException anywhere in this call chain is caught and ignored, so the
                // tap simply does nothing.
                try {
                    this.playbackConnector.getTransportControls().skipToPrevious();
                } catch (NullPointerException ex) {
                    // no-op
                }
                break;
            case R.id.myButtonNext:
                updateNativeAds();
                try {
                    this.playbackConnector.getTransportControls().skipToNext();
                } catch (NullPointerException ex) {
                    // no-op
                }
                break;
            case R.id.myBigButtonPlay:
                try {
                    // isPlaying is true only while the state is STATE_PLAYING, so this toggles
                    // between pause and play.
                    if (this.isPlaying) {
                        this.playbackConnector.getTransportControls().pause();
                    } else {
                        this.playbackConnector.getTransportControls().play();
                    }
                } catch (NullPointerException ex) {
                }
                break;
            case R.id.myButtonRepeat:
                int repeatMode = this.settings.getRepeatMode();
                SharedPreferences.Editor editor = this.settings.prefs.edit();
                // Cycles the mode 0 → 1 → 2 → 0; for example, repeat-all (2) becomes (2 + 1) % 3 =
                // 0, which is off. commit writes the value before returning, ahead of the redraw
                // below.
                editor.putInt("KEY_REPEAT", (repeatMode + 1) % 3);
                editor.commit();
                updateRepeatButton();
                break;
            case R.id.myImageButtonDown:
                onBackPressed();
                break;
            case R.id.myImageButtonQueue:
                setAdCallback(new QueueOpenCallback(this));
                break;
            case R.id.myButtonAlarm:
                new SleepTimerDialog(this).show();
                break;
            case R.id.myButtonShare:
                // The share helper is created on first use and then reused through its static
                // instance; the shared text is the application_url string with this package name
                // appended.
                if (ShareHelper.instance == null) {
                    ShareHelper.instance = new ShareHelper(this.context);
                }
                ShareHelper.instance.share(ShareType.TEXT, getString(R.string.application_url) + getPackageName());
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_player);
        //region init vars
        this.diskView = findViewById(R.id.myDiskView);
        // The disk starts still; onPlaybackStateChanged spins it only while the state is playing.
        this.diskView.setSpinning(false);
        this.loadingBar = findViewById(R.id.myProgressBarLoading);
        this.likeButton = findViewById(R.id.myLikeButton);
        this.titleView = findViewById(R.id.myTextViewMediaTitle);
        this.descriptionView = findViewById(R.id.myTextViewMediaDes);
        this.titleView.setSelected(true);
        findViewById(R.id.myButtonShare).setOnClickListener(this);
        findViewById(R.id.myButtonAlarm).setOnClickListener(this);
        this.downButton = findViewById(R.id.myImageButtonDown);
        this.queueButton = findViewById(R.id.myImageButtonQueue);
        this.seekBar = findViewById(R.id.mBigSeekbar);
        this.prevButton = findViewById(R.id.myButtonPrev);
        this.nextButton = findViewById(R.id.myButtonNext);
        this.playButton = findViewById(R.id.myBigButtonPlay);
        this.currentTimeView = findViewById(R.id.curTimeTv);
        this.durationView = findViewById(R.id.durationTv);
        this.repeatButton = findViewById(R.id.myButtonRepeat);
        this.shuffleButton = findViewById(R.id.myButtonShuffle);
        this.adsLayout = findViewById(R.id.myNativeAdsLayout);
        //endregion
        //region set listeners
        this.repeatButton.setOnClickListener(this);
        this.shuffleButton.setOnClickListener(this);
        this.downButton.setOnClickListener(this);
        this.queueButton.setOnClickListener(this);
        this.prevButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        this.playButton.setOnClickListener(this);
        this.seekBar.setOnSeekBarChangeListener(this.seekListener);
        this.likeButton.setOnLikeListener(new MusicPlayerHolder(this));
        //endregion
        //region init state
        this.loadingBar.setVisibility(View.GONE);
        updateShuffleButton();
        updateRepeatButton();
        // Opening this screen also advances the ad counter, just like a skip does.
        updateNativeAds();
        //region check if from notification
        Bundle extras = getIntent().getExtras();
        // Without extras fromNotification stays false, so back behaves normally.
        if (extras != null) {
            fromNotification = extras.getBoolean("FROM_NOTI");
        }
        //endregion
        //endregion
        this.playbackConnector.registerCallback(new PlayerMediaCallback());
    }

    /**
     * Writes a debug log line, then starts the intent; a null intent does nothing after the log.
     */
    public static void startActivityLogged(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Receives session updates and also serves as the progress animator's update listener, so one
     * object moves the seek bar from both state changes and animation frames.
     */
    public class PlayerMediaCallback extends MediaControllerCompat.Callback implements ValueAnimator.AnimatorUpdateListener {

        @SuppressLint("SetTextI18n")
        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            // A null metadata leaves the whole screen unchanged.
            if (metadata == null) return;
            if (titleView != null && descriptionView != null) {
                titleView.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
                // The artist field is parsed as HTML before it is shown.
                descriptionView.setText(Html.fromHtml(metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST)));
                Bitmap albumBitmap = metadata.getBitmap(MediaMetadataCompat.METADATA_KEY_ART);
                if (albumBitmap != null) {
                    // The same art is shown again too, as a song without art may have shown the
                    // placeholder since.
                    diskView.bitmap = albumBitmap;
                    diskView.thumb.setImageBitmap(albumBitmap);
                } else {
                    diskView.thumb.setImageResource(R.drawable.ic_default_song_dark);
                }
            }
            // The media id goes into the shared currentSongId and is used to watch whether that
            // item is liked.
            currentSongId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
            int duration = (int) metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
            // The starting progress comes from the saved position in settings, not from the
            // session: a duration of 180000 ms with 45000 ms saved sets max 180000 and progress
            // 45000, and passes 180 and 45 seconds to formatTime.
            int progress = (int) settings.getSavedPosition();
            seekBar.setMax(duration);
            seekBar.setProgress(progress);
            currentTimeView.setText(PermissionUtils.formatTime(duration / 1000, progress / 1000));
            durationView.setText(PermissionUtils.formatTime(duration / 1000, duration / 1000));
            viewModel.observeLikeState(currentSongId, new LikeStateListener(MusicPlayerActivity.this));
            Log.w("Musicplayer", "onMetadataChanged:" + progress);
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat playbackState) {
            // The play button's toggle in onClick depends on isPlaying.
            isPlaying = (playbackState != null && playbackState.getState() == PlaybackStateCompat.STATE_PLAYING);
            if (isPlaying) {
                playButton.setImageResource(R.drawable.ic_pause);
                loadingBar.setVisibility(View.GONE);
                diskView.setSpinning(true);
            } else {
                playButton.setImageResource(R.drawable.ic_play);
                // The loading bar is shown only in the buffering state; paused, stopped or missing
                // states hide it.
                if (playbackState != null && playbackState.getState() == PlaybackStateCompat.STATE_BUFFERING) {
                    loadingBar.setVisibility(View.VISIBLE);
                } else {
                    loadingBar.setVisibility(View.GONE);
                }
                diskView.setSpinning(false);
            }
            // Any running animation is dropped first, so at most one animator moves the bar at a
            // time.
            if (progressAnimator != null) {
                progressAnimator.cancel();
                progressAnimator = null;
            }
            // A null state counts as position 0, and a position of 0 or less falls back to any
            // stored saved position; for example, a session reporting 0 with 45000 saved shows
            // 45000.
            int currentProgress = playbackState != null ? (int) playbackState.getPosition() : 0;
            if (currentProgress <= 0 && settings.getSavedPosition() > 0)
                currentProgress = (int) settings.getSavedPosition();
            seekBar.setProgress(currentProgress);
            // Uses the max set by the last metadata, so 180000 and 45000 pass 180 and 45 seconds.
            currentTimeView.setText(PermissionUtils.formatTime(seekBar.getMax() / 1000, currentProgress / 1000));
            // while playing, animate the seek bar up to the end of the track
            if (playbackState != null && playbackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
                // The remaining milliseconds are scaled by the playback speed: max 180000 and
                // progress 60000 at speed 1.5 give 120000 / 1.5 = 80000 ms, so the bar reaches the
                // end when the track does.
                int timeToEnd = (int) ((seekBar.getMax() - currentProgress) / playbackState.getPlaybackSpeed());
                // Checks the session's own position, so a negative raw position starts no
                // animation even when a saved position replaced it above.
                if (playbackState.getPosition() >= 0) {
                    progressAnimator = ValueAnimator.ofInt(currentProgress, seekBar.getMax()).setDuration(timeToEnd);
                    progressAnimator.setInterpolator(new LinearInterpolator());
                    progressAnimator.addUpdateListener(this);
                    progressAnimator.start();
                }
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Cancelling here ends the animation for good; in this code a new one is created only
            // on the next playback state change.
            if (isSeeking) {
                animation.cancel();
                return;
            }
            int progress = (int) animation.getAnimatedValue();
            seekBar.setProgress(progress);
            currentTimeView.setText(PermissionUtils.formatTime(seekBar.getMax() / 1000, progress / 1000));
        }
    }
}
