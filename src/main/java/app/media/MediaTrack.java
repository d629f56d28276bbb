package app.media;

/** The media that an EventSource is playing. */
public interface MediaTrack {
}
