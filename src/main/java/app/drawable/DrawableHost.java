package app.drawable;

/** Holds the callback through which a drawn overlay is asked to redraw. */
public final class DrawableHost {

    private DrawableHost() {
    }

    public interface DrawableHostCallback {
        void invalidate();
    }
}
