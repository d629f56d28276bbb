/*
 * Iterates a list in order without exposing removal.
 */
package ads.dispatch;

import java.util.Iterator;
import java.util.List;

/** A list iterator that cannot change its list. */
public class ReadOnlyListIterator<T> implements Iterator<T> {
    /**
     * remove is not overridden, so Iterator's default throws UnsupportedOperationException.
     */
    private final Iterator<T> items;

    public ReadOnlyListIterator(List<T> items) {
        this.items = items.iterator();
    }

    @Override
    public boolean hasNext() {
        return items.hasNext();
    }

    @Override
    public T next() {
        return items.next();
    }
}
