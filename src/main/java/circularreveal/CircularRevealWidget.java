package circularreveal;

/** Material's circular reveal widget, with its cache calls under this project's names. */
public interface CircularRevealWidget extends com.google.android.material.circularreveal.CircularRevealWidget {

    void prepareRevealCache();

    void releaseRevealCache();

    @Override
    default void buildCircularRevealCache() {
        prepareRevealCache();
    }

    @Override
    default void destroyCircularRevealCache() {
        releaseRevealCache();
    }
}
