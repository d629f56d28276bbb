package parsing;

import com.google.android.exoplayer2.C;

/**
 * Turns stream timestamps into playback times: the first sample adjusted takes the time the
 * adjuster was made with, and later ones keep their distance from it. 90 kHz MPEG-TS timestamps
 * are unwrapped past their 33-bit range first.
 */
public final class PtsAdjuster {
    /** A first sample time that leaves every timestamp as it is. */
    public static final long DO_NOT_OFFSET = Long.MAX_VALUE;
    private static final long MAX_PTS_PLUS_ONE = 0x200000000L;

    public long firstSampleTimestampUs;
    public long timestampOffsetUs;
    public long lastSampleTimestampUs;

    public PtsAdjuster(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
        this.timestampOffsetUs = firstSampleTimestampUs == DO_NOT_OFFSET ? 0 : C.TIME_UNSET;
        this.lastSampleTimestampUs = C.TIME_UNSET;
    }

    public long adjustSampleTimestamp(long timeUs) {
        if (timeUs == C.TIME_UNSET) {
            return C.TIME_UNSET;
        }
        if (timestampOffsetUs == C.TIME_UNSET) {
            timestampOffsetUs = firstSampleTimestampUs - timeUs;
        }
        lastSampleTimestampUs = timeUs;
        return timeUs + timestampOffsetUs;
    }

    /** Adjusts a 33-bit 90 kHz timestamp, picking the wrap closest to the last one seen. */
    public long adjustTsTimestamp(long pts90Khz) {
        if (pts90Khz == C.TIME_UNSET) {
            return C.TIME_UNSET;
        }
        if (lastSampleTimestampUs != C.TIME_UNSET) {
            long lastPts = lastSampleTimestampUs * 90000 / C.MICROS_PER_SECOND;
            long closestWrapCount = (lastPts + (MAX_PTS_PLUS_ONE / 2)) / MAX_PTS_PLUS_ONE;
            long ptsWrapBelow = pts90Khz + (MAX_PTS_PLUS_ONE * (closestWrapCount - 1));
            long ptsWrapAbove = pts90Khz + (MAX_PTS_PLUS_ONE * closestWrapCount);
            pts90Khz = Math.abs(ptsWrapBelow - lastPts) < Math.abs(ptsWrapAbove - lastPts)
                    ? ptsWrapBelow : ptsWrapAbove;
        }
        return adjustSampleTimestamp(pts90Khz * C.MICROS_PER_SECOND / 90000);
    }
}
