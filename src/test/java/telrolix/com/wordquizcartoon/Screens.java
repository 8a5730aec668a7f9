package telrolix.com.wordquizcartoon;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import telrolix.com.wordquizcartoon.ui.ChapterFragment;
import telrolix.com.wordquizcartoon.ui.WordActivity;

/**
 * Opens the game's screens the way a player does, from the menu on.
 */
final class Screens {

    /** The host's media info, so that MediaPlayer can play the raw sounds. */
    static void giveMediaInfo() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    /** The menu's play button, then the level list it opens. */
    static ListView openLevelList() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.btn_play).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class, intent).setup().get();
        return (ListView) frame.getSupportFragmentManager()
                .findFragmentByTag(ChapterFragment.class.getName()).getView();
    }

    /** Taps a level's row and returns what it starts, or null. */
    static Intent tapLevel(ListView list, int position) {
        list.performItemClick(list.getChildAt(position), position, position);
        return nextStarted();
    }

    /** The next screen that was started, or null. */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The first level's first unsolved puzzle, opened from the level list. */
    static WordActivity openPuzzle() {
        Intent intent = tapLevel(openLevelList(), 0);
        return Robolectric.buildActivity(WordActivity.class, intent).setup().get();
    }

    static Button button(View root, String idName) {
        return root.findViewById(root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName()));
    }

    /** Taps a visible tile for each letter. */
    static void spell(WordActivity activity, String letters) {
        View root = activity.getWindow().getDecorView();
        for (char letter : letters.toCharArray()) {
            for (int i = 0; i < 16; i++) {
                Button tile = button(root, "btnc_" + i);
                if (tile.getVisibility() == View.VISIBLE && tile.getText().toString().equals("" + letter)) {
                    tile.performClick();
                    break;
                }
            }
        }
    }
}
