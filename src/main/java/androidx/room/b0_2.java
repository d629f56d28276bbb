package androidx.room;

import androidx.sqlite.db.SupportSQLiteQuery;

public final class b0_2
        implements Runnable {
    // Selects which task run() performs
    public final int a;
    public final QueryInterceptorDatabase b;
    public final SupportSQLiteQuery c;
    public final QueryInterceptorProgram d;

    /**
     * Stores the query and program by reference. The call made in run() sees their state at that
     * time, not at construction.
     */
    public b0_2(QueryInterceptorDatabase b, SupportSQLiteQuery c, QueryInterceptorProgram d, int i) {
        this.a = i;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public final void run() {
        // 0 calls j and any other value calls g. Both receive the same three captured values.
        switch (this.a) {
            case 0: 
                QueryInterceptorDatabase.j(this.b, this.c, this.d);
                return;
            default: 
                QueryInterceptorDatabase.g(this.b, this.c, this.d);
                return;
        }
    }
}
