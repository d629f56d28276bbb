/*
 * Registers listeners, each with a Handler, for events that carry a type, position and duration,
 * and reports the current media, which may be null.
 */
package app.media;

import android.os.Handler;

import androidx.annotation.Nullable;

public interface EventSource {

  interface Listener {

    void onEvent(int eventType, long positionUs, long durationUs);
  }

  void addListener(Handler handler, Listener listener);

  void removeListener(Listener listener);

  @Nullable
  MediaTrack getCurrentMedia();
}
