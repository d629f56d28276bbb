package ads.dispatch;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The items that the SDK tracks. */
public class TrackedItemRegistry {
    public final Set<TrackedItem> items = Collections.newSetFromMap(new ConcurrentHashMap<>());
}
