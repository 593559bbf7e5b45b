// Stand-in for android-ffmpeg: no ffmpeg binary ships in this build, so it reports itself unsupported.
package nl.bravobit.ffmpeg;

import android.content.Context;

public class FFmpeg {
    private static FFmpeg instance;

    private FFmpeg() {
    }

    public static FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    public boolean isSupported() {
        return false;
    }
}
