package androidx.room;

import java.util.List;

public final class c0_2
        implements Runnable {
    // Selects which task run() performs
    public final int a;
    public final QueryInterceptorDatabase b;
    public final String c;
    public final List d;

    /**
     * Keeps the list reference as given, so run() passes its contents as they are at run time.
     */
    public c0_2(QueryInterceptorDatabase b, String c, List d, int i) {
        this.a = i;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public final void run() {
        // 0 calls i and any other value calls d, both with the same captured string and list.
        switch (this.a) {
            case 0: 
                QueryInterceptorDatabase.i(this.b, this.c, this.d);
                return;
            default: 
                QueryInterceptorDatabase.d(this.b, this.c, this.d);
                return;
        }
    }
}
