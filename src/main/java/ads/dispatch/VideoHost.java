package ads.dispatch;

/** A host of a video surface. */
public interface VideoHost {
}
