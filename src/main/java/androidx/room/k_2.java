/*
 * Function and event objects: apply returns the boxed getPageSize() of a SupportSQLiteDatabase,
 * and invoke calls onRetry on a LoadCallback.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.ads3.LoadCallback;
import util.ListenerNotifier;

public final class k_2
        implements Function, ListenerNotifier.Event {
    public static final k_2 a = new k_2(0);
    public static final k_2 b = new k_2(1);

    /**
     * The argument is discarded, so a and b act identically.
     */
    public k_2(int i) {
    }

    @Override
    public final Object apply(Object object) {
        return ((SupportSQLiteDatabase) object).getPageSize();
    }

    @Override
    public final void invoke(Object object) {
        ((LoadCallback) object).onRetry();
    }
}
