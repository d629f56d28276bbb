package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * A stateless function shared through two instances. b takes a SupportSQLiteDatabase and c takes a
 * SupportSQLiteStatement.
 */
public final class c_2
        implements Function {
    public static final c_2 b = new c_2(0);
    public static final c_2 c = new c_2(1);
    // Selects which operation apply() performs
    public final int a;

    public c_2(int i) {
        this.a = i;
    }

    @Override
    public final Object apply(Object object) {
        // Any value other than 0 takes the statement branch, so the argument must then be a
        // SupportSQLiteStatement or the cast throws.
        switch (this.a) {
            case 0:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.m((SupportSQLiteDatabase) object);
            default:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSqliteStatement.a((SupportSQLiteStatement) object);
        }
    }
}
