package androidx.room;

public final class f0_2
        implements Runnable {
    // Selects which task run() performs
    public final int a;
    public final QueryInterceptorStatement b;

    /**
     * Holds the statement by reference. 0 runs a and any other value runs d when the task
     * executes.
     */
    public f0_2(QueryInterceptorStatement b, int i) {
        this.a = i;
        this.b = b;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0: 
                QueryInterceptorStatement.a(this.b);
                return;
            default: 
                QueryInterceptorStatement.d(this.b);
                return;
        }
    }
}
