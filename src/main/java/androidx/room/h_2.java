/*
 * Shared function objects. When a is 0, apply returns isReadOnly() of a SupportSQLiteDatabase;
 * otherwise it returns the row count from executeUpdateDelete() of a SupportSQLiteStatement.
 * Method invoke calls onEmpty on a LoadCallback for every instance.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.ads3.LoadCallback;
import util.ListenerNotifier;

public final class h_2
        implements Function, ListenerNotifier.Event {
    public static final h_2 b = new h_2(0);
    public static final h_2 c = new h_2(1);
    public static final h_2 d = new h_2(2);
    public static final h_2 e = new h_2(3);
    // Selects which operation apply() performs
    public final int a;

    public h_2(int i) {
        this.a = i;
    }

    @Override
    public final Object apply(Object object) {
        switch (this.a) {
            case 0:
                return ((SupportSQLiteDatabase) object).isReadOnly();
            // Instances c, d and e, with a of 1 to 3, all run this branch.
            default:
                return ((SupportSQLiteStatement) object).executeUpdateDelete();
        }
    }

    @Override
    public final void invoke(Object object) {
        ((LoadCallback) object).onEmpty();
    }
}
