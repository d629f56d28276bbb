package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.util.regex.Pattern;

import util.Platform;

public final class f_2
        implements Function, MediaCodecUtil.f_2 {
    public static final f_2 a = new f_2(0);
    public static final f_2 b = new f_2(1);

    /**
     * The int argument is ignored, so a and b behave the same.
     */
    public f_2(int i) {
    }

    // Ranks software decoders first; the raw MTK audio decoder is ranked last before API 26
    @Override
    public final int a(Object object) {
        com.google.android.exoplayer2.mediacodec.a_2 info = (com.google.android.exoplayer2.mediacodec.a_2) object;
        Pattern pattern = MediaCodecUtil.a;
        String name = info.a;
        // Both prefixes score 1 at any API level, so they outrank every other name.
        if (name.startsWith("OMX.google") || name.startsWith("c2.android")) {
            return 1;
        }
        // From API 26 on, or for any other name, the score is 0. Only the raw MTK decoder before
        // API 26 gets -1.
        if (Platform.SDK_INT >= 26 || !name.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
            return 0;
        }
        return -1;
    }

    @Override
    public final Object apply(Object object) {
        return ((SupportSQLiteDatabase) object).getPath();
    }
}
