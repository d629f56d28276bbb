/*
 * Function and event objects: apply returns getAttachedDbs() of a SupportSQLiteDatabase, and
 * invoke calls onCancel on a LoadCallback.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.ads3.LoadCallback;
import util.ListenerNotifier;

public final class j_2
        implements Function, ListenerNotifier.Event {
    public static final j_2 a = new j_2(0);
    public static final j_2 b = new j_2(1);

    /**
     * The argument is not stored, so a and b behave the same.
     */
    public j_2(int i) {
    }

    @Override
    public final Object apply(Object object) {
        return ((SupportSQLiteDatabase) object).getAttachedDbs();
    }

    @Override
    public final void invoke(Object object) {
        ((LoadCallback) object).onCancel();
    }
}
