package app.playback;

/** Told of the gestures that a GestureHandler recognises. */
public interface GestureListener {
}
