package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.util.regex.Pattern;

public final class g_2
        implements Function, MediaCodecUtil.f_2 {
    public static final g_2 a = new g_2(0);
    public static final g_2 b = new g_2(1);

    /**
     * The argument is ignored, so a and b are interchangeable.
     */
    public g_2(int i) {
    }

    @Override
    public final int a(Object object) {
        com.google.android.exoplayer2.mediacodec.a_2 info = (com.google.android.exoplayer2.mediacodec.a_2) object;
        Pattern pattern = MediaCodecUtil.a;
        // Only names starting with OMX.google score 1. c2.android names score 0 here, unlike in
        // f_2.
        return info.a.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public final Object apply(Object object) {
        return ((SupportSQLiteDatabase) object).isDatabaseIntegrityOk();
    }
}
