/*
 * Pairs an int value with an int kind that decides how the value is used. Static helpers read
 * bytes of a packed int: toFourCc turns its four bytes into four characters, high byte first, and
 * getVersion returns its top byte. hasFlags tests bits of value, and zza_5 hands value to a target
 * whose type is chosen by kind.
 */
package app.media;

import com.google.android.gms.ads.internal.overlay.zzo;
import com.google.android.gms.internal.ads.be;
import com.google.android.gms.internal.ads.dl;
import com.google.android.gms.internal.ads.hh;
import com.google.android.gms.internal.ads.qe;

import ads.dispatch.EventHandler;
import ads.dispatch.OverlayListener;

public class Atom implements hh, EventHandler, dl {

    public int kind;
    public int value;

    public Atom(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * For example, 0x41424344 splits into bytes 0x41, 0x42, 0x43 and 0x44, giving the string ABCD.
     */
    public static String toFourCc(int code) {
        StringBuilder builder = new StringBuilder(4);
        builder.append((char)(code >> 24 & 255));
        builder.append((char)(code >> 16 & 255));
        builder.append((char)(code >> 8 & 255));
        builder.append((char)(code & 255));
        return builder.toString();
    }

    public static int getVersion(int header) {
        return header >> 24 & 255;
    }

    public String toString() {
        switch(this.kind) {
            case 2:
                return toFourCc(this.value);
            default:
                return super.toString();
        }
    }

    /**
     * Kind 9 keeps kind 9 and gets value 2; any other kind is reset to kind 0 with value -1, e.g.
     * Atom(3) ends as kind 0, value -1.
     */
    public Atom(int kind) {
        this.kind = kind;
        switch(this.kind) {
            default:
                this.kind = 0;
                this.value = -1;
                return;
            case 9:
                this.value = 2;
        }
    }

    public boolean hasSignFlag() {
        return this.hasFlags(Integer.MIN_VALUE);
    }

    public boolean hasFlagFour() {
        return this.hasFlags(4);
    }

    /**
     * True only if every bit of flags is set in value, e.g. value 6 with flags 4 gives true, with
     * flags 5 gives false.
     */
    public boolean hasFlags(int flags) {
        return (this.value & flags) == flags;
    }

    @Override
    public void zza_5(Object target) {
        try {
            // Kinds 4 and 6 take the same path, and kind 0 along with any kind not listed takes
            // the default cast. A target of the wrong type throws ClassCastException, which is
            // rethrown unchanged.
            switch(this.kind) {
                case 0:
                default:
                    ((be)target).zzk(this.value);
                    return;
                case 4:
                    ((zzo)target).zzbM(this.value);
                    return;
                case 5:
                    ((OverlayListener)target).zzbM(this.value);
                    return;
                case 6:
                    ((zzo)target).zzbM(this.value);
                    return;
                case 7:
                    ((qe)target).e(this.value);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public Atom(Atom other) {
        this.kind = 10;
        this.value = other.value;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
