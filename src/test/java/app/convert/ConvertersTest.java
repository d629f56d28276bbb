/*
 * Tests converter classes that each cover two types, chosen by the int passed to the constructor;
 * that kind decides what read parses and what write accepts. The first test binds one converter
 * kind per Song attribute into a simple-xml RegistryMatcher, writes a Song and reads it back, so
 * each bound write and read must be inverses. The remaining tests call read and write directly on
 * boundary values, bad text and the char-array kind.
 */
package app.convert;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.StringWriter;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.transform.InvalidFormatException;
import org.simpleframework.xml.transform.RegistryMatcher;

public class ConvertersTest {

    /**
     * The enum parsed by CharArrayEnumConverter kind 1, whose names must match exactly.
     */
    enum Mode { LOOP, SHUFFLE }

    /**
     * Every field is an attribute, so each value passes as text through the converter bound to its
     * type.
     */
    @Root(name = "song")
    public static class Song {
        @Attribute public AtomicInteger plays;
        @Attribute public BigInteger size;
        @Attribute public Boolean liked;
        @Attribute public TimeZone zone;
        @Attribute public Character letter;
        @Attribute public URL link;
        @Attribute public Mode mode;
    }

    @Test
    public void transformsWriteAndReadBackThroughSimpleXml() throws Exception {
        RegistryMatcher matcher = new RegistryMatcher();
        matcher.bind(AtomicInteger.class, new AtomicNumberConverter(0));
        matcher.bind(BigInteger.class, new BigShortConverter(0));
        matcher.bind(Boolean.class, new BooleanStringConverter(0));
        matcher.bind(TimeZone.class, new ByteTimeZoneConverter(1));
        matcher.bind(TimeZone.getDefault().getClass(), new ByteTimeZoneConverter(1)); // written by runtime class
        matcher.bind(Character.class, new CharUrlConverter(0));
        matcher.bind(URL.class, new CharUrlConverter(1));
        // Kind 1 of CharArrayEnumConverter takes the enum class that names are parsed into.
        matcher.bind(Mode.class, new CharArrayEnumConverter(Mode.class, 1));
        Persister persister = new Persister(matcher);

        Song song = new Song();
        song.plays = new AtomicInteger(7);
        song.size = new BigInteger("123456789012345678901234567890");
        song.liked = true;
        song.zone = TimeZone.getTimeZone("Asia/Ho_Chi_Minh");
        song.letter = 'K';
        song.link = new URL("http://127.0.0.1/a.mp3");
        song.mode = Mode.SHUFFLE;
        StringWriter xml = new StringWriter();
        persister.write(song, xml);

        // Each attribute is parsed back with the same matcher; the BigInteger has 30 digits, more
        // than a long can hold, so it only survives if its kind keeps full precision.
        Song back = persister.read(Song.class, xml.toString());
        assertEquals(7, back.plays.get());
        assertEquals(song.size, back.size);
        assertEquals(true, back.liked);
        assertEquals("Asia/Ho_Chi_Minh", back.zone.getID());
        assertEquals(Character.valueOf('K'), back.letter);
        assertEquals(song.link, back.link);
        assertEquals(Mode.SHUFFLE, back.mode);
    }

    @Test
    public void otherKindsConvertTheirOwnTypes() throws Exception {
        // 2147483648 is Integer.MAX_VALUE + 1, so kind 1 returns it as a Long, while kind 0
        // rejects it in the next test.
        assertEquals(2147483648L, new AtomicNumberConverter(1).read("2147483648"));
        // -32768 is Short.MIN_VALUE, the lowest value the short kind accepts; 40000 is above
        // Short.MAX_VALUE (32767) and fails in the next test.
        assertEquals((short) -32768, new BigShortConverter(1).read("-32768"));
        // Kind 1 returns the text unchanged as a String, whereas kind 0 reads "yes" as Boolean
        // false.
        assertEquals("yes", new BooleanStringConverter(1).read("yes"));
        assertEquals(false, new BooleanStringConverter(0).read("yes"));
        // 127 is Byte.MAX_VALUE; 200 overflows a byte and throws in the next test.
        assertEquals((byte) 127, new ByteTimeZoneConverter(0).read("127"));
        // An unknown time-zone ID does not fail: it reads as a zone that writes back as "GMT".
        assertEquals("GMT", new ByteTimeZoneConverter(1).write(new ByteTimeZoneConverter(1).read("Nowhere/Land")));
    }

    @Test
    public void badTextThrows() {
        assertThrows(NumberFormatException.class, () -> new AtomicNumberConverter(0).read("2147483648"));
        assertThrows(NumberFormatException.class, () -> new BigShortConverter(1).read("40000"));
        assertThrows(NumberFormatException.class, () -> new ByteTimeZoneConverter(0).read("200"));
        // The char kind needs exactly one character, so both two characters and empty text throw.
        assertThrows(InvalidFormatException.class, () -> new CharUrlConverter(0).read("ab"));
        assertThrows(InvalidFormatException.class, () -> new CharUrlConverter(0).read(""));
        assertThrows(MalformedURLException.class, () -> new CharUrlConverter(1).read("no protocol"));
        // Enum names are matched case-sensitively, so lower-case "shuffle" is rejected.
        assertThrows(IllegalArgumentException.class, () -> new CharArrayEnumConverter(Mode.class, 1).read("shuffle"));
        // Kind 0 expects a BigInteger, so handing write a Short fails the cast.
        assertThrows(ClassCastException.class, () -> new BigShortConverter(0).write((short) 1));
    }

    @Test
    public void charArraysKeepCharsAndSkipNulls() throws Exception {
        // In kind 0 the class is the element type: char.class gives a char[] and Character.class
        // gives a Character[].
        CharArrayEnumConverter chars = new CharArrayEnumConverter(char.class, 0);
        assertArrayEquals("abc".toCharArray(), (char[]) chars.read("abc"));
        assertEquals("abc", chars.write("abc".toCharArray()));

        CharArrayEnumConverter boxed = new CharArrayEnumConverter(Character.class, 0);
        assertArrayEquals(new Character[]{'x', 'y'}, (Character[]) boxed.read("xy"));
        // Null elements are dropped on write, so three elements give two characters.
        assertEquals("xz", boxed.write(new Character[]{'x', null, 'z'}));
        // Only char and Character element types are accepted, so Integer throws.
        assertThrows(IllegalArgumentException.class, () -> new CharArrayEnumConverter(Integer.class, 0).read("1"));
    }
}
