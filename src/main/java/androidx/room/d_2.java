/*
 * Shared function objects. When a is 0, apply reads the version of a SupportSQLiteDatabase;
 * otherwise it runs executeInsert on a SupportSQLiteStatement, and either way it returns the boxed
 * result. Method a passes onPositionDiscontinuity(1) to the given listener whatever a is.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class d_2
        implements Function, com.google.android.exoplayer2.c_2.b_2 {
    public static final d_2 b = new d_2(0);
    public static final d_2 c = new d_2(1);
    public static final d_2 d = new d_2(2);
    // Selects which operation apply() performs
    public final int a;

    public d_2(int i) {
        this.a = i;
    }

    @Override
    public final void a(com.google.android.exoplayer2.k_2.a_2 listener) {
        listener.onPositionDiscontinuity(1);
    }

    @Override
    public final Object apply(Object object) {
        switch (this.a) {
            case 0:
                return ((SupportSQLiteDatabase) object).getVersion();
            // Instances c and d, with a of 1 and 2, both take this branch.
            default:
                return ((SupportSQLiteStatement) object).executeInsert();
        }
    }
}
