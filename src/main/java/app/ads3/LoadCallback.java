/*
 * Receives a load's outcomes, and only onError carries data: the failure itself.
 */
package app.ads3;

public interface LoadCallback {
    void onCancel();

    void onEmpty();

    void onLoaded();

    void onRetry();

    void onError(Exception e);
}
