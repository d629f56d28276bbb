/* Stand-in for a Google Mobile Ads internal type under an R8 name: an immutable list of futures. */
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ads.dispatch.ReadOnlyListIterator;

public class jo<T> extends ArrayList<T> {
    public static final ReadOnlyListIterator<Object> b = new ReadOnlyListIterator<>(Collections.emptyList());

    public static <T> jo<T> O(List<T> items) {
        jo<T> list = new jo<>();
        list.addAll(items);
        return list;
    }
}
