/*
 * Checks the level list against saved progress: the row texts for unlocked and locked levels, and
 * which puzzle a tap opens. It also checks that a solved puzzle survives dropping the in-memory
 * LevelsContent and rerunning the application's start.
 */
package telrolix.com.wordquizcartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import telrolix.com.wordquizcartoon.content_model.LevelContent;
import telrolix.com.wordquizcartoon.content_model.LevelsContent;
import telrolix.com.wordquizcartoon.ui.WordActivity;
import telrolix.com.wordquizcartoon.utils.PrefUtils;

@RunWith(RobolectricTestRunner.class)
public class LevelListTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Screens.giveMediaInfo();
    }

    /**
     * Each row holds both an unlocked and a locked layout; the assertion proves the requested one
     * is the visible one before its text is read.
     */
    private static String text(ListView list, int row, int part, int id) {
        View layout = list.getChildAt(row).findViewById(part);
        assertEquals(View.VISIBLE, layout.getVisibility());
        return ((TextView) layout.findViewById(id)).getText().toString();
    }

    @Test
    public void openLevelStartsItsFirstUnsolvedPuzzleAndLockedOneNothing() {
        // Marks puzzle 0 solved through its index key. The row still shows 0/152, so that count
        // comes from the level content, not from these keys.
        PrefUtils.persistInt(app, "0", 1);
        ListView list = Screens.openLevelList();
        assertEquals(4, list.getChildCount());
        assertEquals("Level 1", text(list, 0, R.id.in_unlock, R.id.tv_level));
        assertEquals("0/152", text(list, 0, R.id.in_unlock, R.id.tv_puzzle));
        assertEquals("Level 2", text(list, 1, R.id.in_lock, R.id.tv_level));
        assertEquals("Answer 137 puzzles to unlock", text(list, 1, R.id.in_lock, R.id.tv_req));

        Intent intent = Screens.tapLevel(list, 0);
        assertEquals(WordActivity.class.getName(), intent.getComponent().getClassName());
        // Puzzle 0 is marked solved, so the scan skips to 1; 152 is the first row's exclusive end.
        assertEquals(1, intent.getIntExtra(WordApplication.PUZZLE, -1));
        assertEquals(0, intent.getIntExtra(WordApplication.LEVEL_ID, -1));
        assertEquals(152, intent.getIntExtra(WordApplication.LEVEL_END, -1));

        assertNull(Screens.tapLevel(list, 1));
    }

    @Test
    public void progressLastsAfterARestart() {
        // One point short of level 2's 137, so solving SHEN both scores and unlocks.
        LevelsContent.instance().totalPoints = 136;
        WordActivity puzzle = Screens.openPuzzle();
        Screens.spell(puzzle, "SHEN");

        // Dropping the singleton and rerunning onCreate makes the content load again from
        // preferences, so the checks below see only what was saved.
        LevelsContent.setsInstance(null);
        app.onCreate();
        List<LevelContent> levels = LevelsContent.instance().levelContentList;
        assertEquals(4, levels.size());
        assertEquals(137, LevelsContent.instance().totalPoints);
        assertEquals(1, levels.get(0).points);
        assertEquals(1, levels.get(0).solved);
        assertTrue(levels.get(1).isUnLocked);
        assertEquals(152, levels.get(0).nameList.size());

        ListView list = Screens.openLevelList();
        assertEquals("1/152", text(list, 0, R.id.in_unlock, R.id.tv_puzzle));
        assertEquals("0/152", text(list, 1, R.id.in_unlock, R.id.tv_puzzle));
        // The saved flag for puzzle 0 still makes the tap skip to puzzle 1.
        assertEquals(1, Screens.tapLevel(list, 0).getIntExtra(WordApplication.PUZZLE, -1));
    }
}
