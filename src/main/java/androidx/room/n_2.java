package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Pairs one captured argument with a database call. Which constructor is used fixes the branch
 * taken in apply().
 */
public final class n_2
        implements Function {
    // Selects which operation apply() performs
    public final int a;
    public final Object b;

    /**
     * A RoomDatabase selects branch 1 and a String selects branch 0. b is cast back to that type
     * in apply().
     */
    public n_2(RoomDatabase b) {
        this.a = 1;
        this.b = b;
    }

    public n_2(String b) {
        this.a = 0;
        this.b = b;
    }

    @Override
    public final Object apply(Object object) {
        switch (this.a) {
            case 0:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.g((String) this.b, (SupportSQLiteDatabase) object);
            default:
                return RoomDatabase.a((RoomDatabase) this.b, (SupportSQLiteDatabase) object);
        }
    }
}
