package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.buffer.PooledBuffer;
import app.coroutines.ListenerSet;

import com.google.android.gms.internal.ads.be;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MediaPiecesTest {

    @Test
    public void bufferPoolTrimsToItsTargetOnlyWhenTheTargetShrinks() {
        BufferPool pool = new BufferPool(true, 300);
        for (int i = 0; i < 10; i++) {
            pool.available[i] = new PooledBuffer();
        }
        pool.availableCount = 10;
        pool.setTargetSize(5000);
        assertEquals(10, pool.availableCount);
        pool.setTargetSize(1000);
        assertEquals(4, pool.availableCount);
        assertNotNull(pool.available[3]);
        assertNull(pool.available[4]);
    }

    @Test
    public void atomReadsTypeAndFlagsFromItsHeaderAndHandsItsValueToTheTarget() {
        assertEquals("ftyp", Atom.toFourCc(0x66747970));
        assertEquals(0xF0, Atom.getVersion(0xF0000001));
        Atom atom = new Atom(0x80000004, 2);
        assertEquals("\u0080\u0000\u0000\u0004", atom.toString());
        assertTrue(atom.hasSignFlag());
        assertTrue(atom.hasFlagFour());
        assertFalse(atom.hasFlags(6));

        List<Integer> told = new ArrayList<>();
        new Atom(7, 0).zza_5((be) told::add);
        assertEquals(List.of(7), told);
    }

    @Test
    public void aNotificationReachesEveryListenerOfTheSet() {
        ListenerSet<EventSource.Listener> listeners = new ListenerSet<>();
        List<String> events = new ArrayList<>();
        listeners.add((type, position, duration) -> events.add(type + ":" + position + "/" + duration));
        listeners.send(new ListenerNotification(3, 10L, 20L));
        assertEquals(List.of("3:10/20"), events);
    }
}
