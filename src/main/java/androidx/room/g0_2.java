package androidx.room;

public final class g0_2
        implements Runnable {
    // Selects which task run() performs
    public final int a;
    public final QueryInterceptorStatement b;

    /**
     * Holds the statement by reference. 0 runs c and any other value runs e when the task
     * executes.
     */
    public g0_2(QueryInterceptorStatement b, int i) {
        this.a = i;
        this.b = b;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0: 
                QueryInterceptorStatement.c(this.b);
                return;
            default: 
                QueryInterceptorStatement.e(this.b);
                return;
        }
    }
}
