package app.binder;

/** Flags of a binder transaction. */
public final class BinderConstants {
    /** A two-way call. */
    public static final int DEFAULT = 0;

    private BinderConstants() {
    }
}
