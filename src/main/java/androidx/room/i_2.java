/*
 * Shared function objects. Method apply returns a boxed Long: getMaximumSize() of a
 * SupportSQLiteDatabase when a is 0, or simpleQueryForLong() of a SupportSQLiteStatement
 * otherwise. Method invoke calls onLoaded on a LoadCallback whatever a is.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.ads3.LoadCallback;
import util.ListenerNotifier;

public final class i_2
        implements Function, ListenerNotifier.Event {
    public static final i_2 b = new i_2(0);
    public static final i_2 c = new i_2(1);
    public static final i_2 d = new i_2(2);
    // Selects which operation apply() performs
    public final int a;

    public i_2(int kind) {
        this.a = kind;
    }

    @Override
    public final Object apply(Object object) {
        // Both branches yield a long, so one variable serves them both and is boxed once on
        // return.
        long maximumSize;
        switch (this.a) {
            case 0:
                maximumSize = ((SupportSQLiteDatabase) object).getMaximumSize();
                break;
            default:
                maximumSize = ((SupportSQLiteStatement) object).simpleQueryForLong();
                break;
        }
        return maximumSize;
    }

    @Override
    public final void invoke(Object object) {
        ((LoadCallback) object).onLoaded();
    }
}
