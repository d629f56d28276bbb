package ads.dispatch;

/** The failure listener of an ad load. */
public interface AdLoadListener extends AdFailureListener {
}
