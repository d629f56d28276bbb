package ads.dispatch;

/** A future that can tell its failure without waiting. */
public interface FastFailureAccess {
    /** The failure, or null when the future has not failed. */
    Throwable tryGetFailure();
}
