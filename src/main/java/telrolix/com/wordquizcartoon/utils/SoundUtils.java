package telrolix.com.wordquizcartoon.utils;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays the game's short sounds
 */
public class SoundUtils {

    /**
     * Plays the raw sound once and frees its player when it ends
     */
    public static void playSound(Context context, int rawId) {
        MediaPlayer player = MediaPlayer.create(context, rawId);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();
    }
}
