package app.coroutines;

import com.google.android.exoplayer2.util.Util;

public final class MathUtil {
    private MathUtil() {
    }

    /** Divides, rounding up for positive operands. */
    public static int ceilDivide(int numerator, int denominator) {
        return Util.ceilDivide(numerator, denominator);
    }
}
