/*
 * Tests small Kotlin-style helpers: natural-order and reverse-order comparators that are each
 * other's reversal, and IntRange membership, printing and empty-range equality. It also checks
 * that RandomSource stays in bounds, that an IntProgressionIterator steps correctly, that map
 * helpers fill and copy maps, and that StringBuffers converts null.
 */
package app.sort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import app.maps.MapsKtKt;
import app.random.RandomSource;
import app.ranges.IntProgressionIterator;
import app.ranges.IntRange;
import app.text.StringBuffers;
import kotlin.Pair;
import org.junit.Test;

/** The Kotlin helpers: comparators, ranges, map helpers and StringBuffers. */
public class KotlinHelpersTest {

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void comparatorsSortBothWaysAndReverseToEachOther() {
        // Raw types let the comparator singletons sort a list of Strings without matching generic
        // parameters.
        List list = new ArrayList(Arrays.asList("b", "c", "a"));
        list.sort((java.util.Comparator) NaturalOrderComparator.INSTANCE);
        assertEquals(Arrays.asList("a", "b", "c"), list);
        list.sort((java.util.Comparator) ReverseNaturalOrderComparator.INSTANCE);
        assertEquals(Arrays.asList("c", "b", "a"), list);
        // reversed returns the other singleton rather than a new comparator, so assertSame holds
        // in both directions.
        assertSame(ReverseNaturalOrderComparator.INSTANCE, NaturalOrderComparator.INSTANCE.reversed());
        assertSame(NaturalOrderComparator.INSTANCE, ReverseNaturalOrderComparator.INSTANCE.reversed());
    }

    @Test
    public void rangesCompareAndPrint() {
        IntRange range = new IntRange(2, 4);
        assertTrue(range.contains(3));
        assertFalse(range.contains(5));
        assertEquals("2..4", range.toString());
        // (5, 1) is empty because 5 > 1, and it equals EMPTY despite having different bounds.
        assertEquals(new IntRange(5, 1), IntRange.Companion.getEMPTY());
        // An empty range hashes to -1, so (3, 0) gives -1.
        assertEquals(-1, new IntRange(3, 0).hashCode());
        // Equality compares both bounds, so ranges with different last values are unequal.
        assertFalse(new IntRange(1, 2).equals(new IntRange(1, 3)));
    }

    @Test
    public void randomSourceStaysInItsBounds() {
        RandomSource random = new RandomSource();
        for (int i = 0; i < 50; i++) {
            int value = random.nextInt(3, 7);
            // The lower bound is inclusive and the upper exclusive, so values run from 3 to 6.
            assertTrue(value >= 3 && value < 7);
        }
        // Asking for zero bits yields 0.
        assertEquals(0, random.nextBits(0));
    }

    @Test
    public void progressionIteratorStepsToTheLastElement() {
        // Start 10, last 4, step -3 yields 10, 7 and 4, after which hasNext is false.
        IntProgressionIterator down = new IntProgressionIterator(10, 4, -3);
        List<Integer> seen = new ArrayList<>();
        while (down.hasNext()) seen.add(down.nextInt());
        assertEquals(Arrays.asList(10, 7, 4), seen);
        // Once exhausted, nextInt throws NoSuchElementException rather than returning a value.
        assertThrows(NoSuchElementException.class, down::nextInt);
        // A first value of 1 above a last of 0, with a positive step, gives an empty progression.
        assertFalse(new IntProgressionIterator(1, 0, 1).hasNext());
    }

    @Test
    public void mapHelpersKeepTheLastPairAndCopy() {
        Map<String, Integer> into = new LinkedHashMap<>();
        // Both pairs use key "a", and putting them in order leaves the last value, 2.
        Map<String, Integer> out = MapsKtKt.putAllPairs(Arrays.asList(new Pair<>("a", 1), new Pair<>("a", 2)), into);
        // putAllPairs returns the map it filled, not a new one.
        assertSame(into, out);
        assertEquals(Integer.valueOf(2), out.get("a"));
        Map<String, Integer> copy = MapsKtKt.toMutableMap(out);
        // The copy is independent: adding "b" to it leaves the original with one entry.
        copy.put("b", 3);
        assertEquals(1, out.size());
    }

    @Test
    public void nullTextBecomesTheWordNull() {
        // A null argument comes out as the four characters "null".
        assertEquals("null", StringBuffers.toStringBuffer(null).toString());
    }
}
