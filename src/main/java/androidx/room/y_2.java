package androidx.room;

/**
 * Wraps one of two QueryInterceptorDatabase calls as a Runnable. 0 picks c and any other value
 * picks b.
 */
public final class y_2
        implements Runnable {
    // Selects which task run() performs
    public final int a;
    public final QueryInterceptorDatabase b;

    public y_2(QueryInterceptorDatabase b, int i) {
        this.a = i;
        this.b = b;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0: 
                QueryInterceptorDatabase.c(this.b);
                return;
            default: 
                QueryInterceptorDatabase.b(this.b);
                return;
        }
    }
}
