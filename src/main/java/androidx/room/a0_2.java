package androidx.room;

/**
 * Wraps one of two QueryInterceptorDatabase calls as a Runnable. 0 picks l and any other value
 * picks e.
 */
public final class a0_2
        implements Runnable {
    // Selects which task run() performs
    public final int a;
    public final QueryInterceptorDatabase b;

    public a0_2(QueryInterceptorDatabase b, int i) {
        this.a = i;
        this.b = b;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0: 
                QueryInterceptorDatabase.l(this.b);
                return;
            default: 
                QueryInterceptorDatabase.e(this.b);
                return;
        }
    }
}
