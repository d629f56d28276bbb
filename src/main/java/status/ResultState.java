package status;

import java.util.List;

/** The story categories' state: 1 loading, 3 loaded (data), 5 failed. */
public class ResultState {
    public final int state;
    public final List data;

    public ResultState(int state, List data) {
        this.state = state;
        this.data = data;
    }
}
