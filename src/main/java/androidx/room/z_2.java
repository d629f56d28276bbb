package androidx.room;

/**
 * Wraps one of two QueryInterceptorDatabase calls as a Runnable. 0 picks k and any other value
 * picks a.
 */
public final class z_2
        implements Runnable {
    // Selects which task run() performs
    public final int a;
    public final QueryInterceptorDatabase b;

    public z_2(QueryInterceptorDatabase b, int i) {
        this.a = i;
        this.b = b;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0: 
                QueryInterceptorDatabase.k(this.b);
                return;
            default: 
                QueryInterceptorDatabase.a(this.b);
                return;
        }
    }
}
