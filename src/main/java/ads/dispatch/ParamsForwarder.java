package ads.dispatch;

import java.util.Map;

/** Hands a pending map of parameters to its receiver. */
public class ParamsForwarder {
    public Receiver receiver;

    public interface Receiver {
        void a(Map<?, ?> params);
    }
}
