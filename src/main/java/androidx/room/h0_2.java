package androidx.room;

public final class h0_2
        implements Runnable {
    // 0 runs the statement task, 1 notifies the invalidation tracker
    public final int a;
    public final Object b;

    public h0_2(InvalidationTracker b) {
        this.a = 1;
        this.b = b;
    }

    /**
     * The constructor's parameter type fixes the branch, so the cast in run() always matches what
     * was stored.
     */
    public h0_2(QueryInterceptorStatement b) {
        this.a = 0;
        this.b = b;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0: 
                QueryInterceptorStatement.b((QueryInterceptorStatement) this.b);
                return;
            default: 
                ((InvalidationTracker) this.b).onAutoCloseCallback();
                return;
        }
    }
}
