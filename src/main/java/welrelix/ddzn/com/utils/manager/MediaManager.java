package welrelix.ddzn.com.utils.manager;

import android.media.MediaPlayer;

/** Plays one voice clip at a time; a new clip stops the one playing. */
public class MediaManager {
    private static MediaPlayer sPlayer;

    /** Plays the file or URL; the listener hears the end. Answers false when it cannot be played. */
    public static boolean playSound(String path, MediaPlayer.OnCompletionListener onCompletion) {
        release();
        sPlayer = new MediaPlayer();
        try {
            sPlayer.setOnCompletionListener(onCompletion);
            sPlayer.setDataSource(path);
            sPlayer.prepare();
            sPlayer.start();
            return true;
        } catch (Exception e) {
            release();
            return false;
        }
    }

    public static void release() {
        if (sPlayer != null) {
            sPlayer.release();
            sPlayer = null;
        }
    }
}
