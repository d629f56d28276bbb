/*
 * Shared function objects. When a is 0, apply returns inTransaction() of a SupportSQLiteDatabase
 * as a boxed Boolean; for any other a it returns simpleQueryForString() of a
 * SupportSQLiteStatement. Method a calls onSeekProcessed on the given listener for every instance.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class e_2
        implements Function, com.google.android.exoplayer2.c_2.b_2 {
    public static final e_2 b = new e_2(0);
    public static final e_2 c = new e_2(1);
    // Selects which operation apply() performs
    public final int a;

    public e_2(int i) {
        this.a = i;
    }

    @Override
    public final void a(com.google.android.exoplayer2.k_2.a_2 listener) {
        listener.onSeekProcessed();
    }

    @Override
    public final Object apply(Object object) {
        switch (this.a) {
            case 0:
                return ((SupportSQLiteDatabase) object).inTransaction();
            // Only instance c, with a of 1, reaches this branch.
            default:
                return ((SupportSQLiteStatement) object).simpleQueryForString();
        }
    }
}
