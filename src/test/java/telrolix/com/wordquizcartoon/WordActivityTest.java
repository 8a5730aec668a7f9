/*
 * Drives the puzzle screen for level 1's first puzzle by tapping its views as a player does,
 * opening it each time through the menu and the level list. Answer slots btna_0..3 and letter
 * tiles btnc_0..15 are found by resource name. Keys start at 10, each completed puzzle adds one
 * and each hint costs keys; solved state is checked both on screen and in preferences. Helpers
 * read the slots, check the completion state and walk through the help dialog's confirmation.
 */
package telrolix.com.wordquizcartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import telrolix.com.wordquizcartoon.content_model.LevelsContent;
import telrolix.com.wordquizcartoon.dialogs.CompleteDialog;
import telrolix.com.wordquizcartoon.ui.WordActivity;
import telrolix.com.wordquizcartoon.utils.PrefUtils;

/**
 * The first puzzle of level 1, "shen", opened from the level list.
 */
@RunWith(RobolectricTestRunner.class)
public class WordActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Screens.giveMediaInfo();
    }

    private static Button slot(WordActivity activity, int i) {
        // Slots are looked up by name, so renaming the layout's btna_ ids breaks this helper.
        return Screens.button(activity.getWindow().getDecorView(), "btna_" + i);
    }

    private static String slots(WordActivity activity) {
        String word = "";
        // Reads only the four slots that the answer SHEN fills.
        for (int i = 0; i < 4; i++) {
            word += slot(activity, i).getText();
        }
        return word;
    }

    private static void assertCompleted(WordActivity activity, int keys) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CompleteDialog && dialog.isShowing());
        assertEquals(keys, PrefUtils.getInt(activity, WordApplication.KEYS));
        assertEquals(String.valueOf(keys), ((TextView) activity.findViewById(R.id.tv_keys)).getText().toString());
        // Key "0" is puzzle 0's index; 1 means solved, and -1 would mean never saved.
        assertEquals(1, PrefUtils.getInt(activity, "0", -1));
        assertEquals(1, LevelsContent.instance().levelContentList.get(0).points);
    }

    /** Help icon, a help dialog button, then OK on the alert it asks with. */
    private static void help(WordActivity activity, int button, boolean confirm) {
        activity.findViewById(R.id.iv_help).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        if (confirm) {
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Advancing one second of looper time runs the posted, delayed steps that follow the
            // confirmation.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void spellingTheAnswerCompletesThePuzzle() {
        WordActivity activity = Screens.openPuzzle();
        // A fresh install starts with 10 keys.
        assertEquals("10", ((TextView) activity.findViewById(R.id.tv_keys)).getText().toString());
        Screens.spell(activity, "SHEN");
        assertEquals("SHEN", slots(activity));
        // 10 keys plus the one given for a completed puzzle.
        assertCompleted(activity, 11);
        assertEquals(1, LevelsContent.instance().totalPoints);
        assertEquals(1, LevelsContent.instance().levelContentList.get(0).solved);
    }

    @Test
    public void wrongRowTurnsRedAndATappedSlotGivesItsTileBack() {
        WordActivity activity = Screens.openPuzzle();
        Screens.spell(activity, "NEHS");
        for (int i = 0; i < 4; i++) {
            // A full row that is not the answer turns every slot red and shows no completion
            // dialog.
            assertEquals(Color.RED, slot(activity, i).getCurrentTextColor());
        }
        assertFalse(ShadowDialog.getLatestDialog() instanceof CompleteDialog);

        Button first = slot(activity, 0);
        // A filled slot's hint holds the index of the tile that filled it, and that tile stays
        // hidden meanwhile.
        Button tile = Screens.button(activity.getWindow().getDecorView(), "btnc_" + first.getHint());
        assertEquals(View.INVISIBLE, tile.getVisibility());
        first.performClick();
        assertEquals("", first.getText().toString());
        assertEquals(View.VISIBLE, tile.getVisibility());
        // Emptying a slot turns the rest of the row back from red to green.
        assertEquals(Color.GREEN, slot(activity, 1).getCurrentTextColor());
        // Tapping the returned tile fills the first empty slot, slot 0, with N again.
        tile.performClick();
        assertEquals("N", first.getText().toString());
    }

    @Test
    public void continueOpensTheNextUnsolvedPuzzleOfTheLevel() {
        // Marks puzzle 1 solved, so continuing must skip over it.
        PrefUtils.persistInt(app, "1", 1);
        WordActivity activity = Screens.openPuzzle();
        Screens.spell(activity, "SHEN");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        Intent next = Screens.nextStarted();
        assertEquals(WordActivity.class.getName(), next.getComponent().getClassName());
        // After puzzle 0, the next unsolved index below 152 is 2.
        assertEquals(2, next.getIntExtra(WordApplication.PUZZLE, -1));
        assertEquals(0, next.getIntExtra(WordApplication.LEVEL_ID, -1));
        assertEquals(152, next.getIntExtra(WordApplication.LEVEL_END, -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePointThatReachesRequiredUnlocksTheNextLevel() {
        LevelsContent.instance().totalPoints = 135;
        WordActivity activity = Screens.openPuzzle();
        Screens.spell(activity, "SHEN");
        // 135 + 1 = 136, still below level 2's 137.
        assertFalse(LevelsContent.instance().levelContentList.get(1).isUnLocked);

        LevelsContent.instance().totalPoints = 136;
        // Puzzle 0 was just solved, so this opens the next unsolved puzzle, which FOZZIE answers.
        activity = Screens.openPuzzle();
        Screens.spell(activity, "FOZZIE");
        // 136 + 1 reaches 137, which unlocks level 2 and toasts the congratulation.
        assertTrue(LevelsContent.instance().levelContentList.get(1).isUnLocked);
        assertEquals(activity.getString(R.string.level_unlock_congrats), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingAPictureZoomsItAndTappingTheZoomCloses() {
        WordActivity activity = Screens.openPuzzle();
        activity.findViewById(R.id.zoom_pic2).performClick();
        Dialog zoom = ShadowDialog.getLatestDialog();
        assertTrue(zoom.isShowing());
        ImageView image = (ImageView) zoom.findViewById(R.id.image);
        // The zoomed picture is checked as the s2shen drawable by its resource id, not by its
        // pixels.
        int s2shen = activity.getResources().getIdentifier("s2shen", "drawable", activity.getPackageName());
        assertEquals(s2shen, shadowOf(image.getDrawable()).getCreatedFromResId());
        image.performClick();
        assertFalse(zoom.isShowing());
    }

    @Test
    public void showALetterFillsOneEmptySlotForOneKey() {
        WordActivity activity = Screens.openPuzzle();
        help(activity, R.id.show, true);
        int filled = 0;
        for (int i = 0; i < 4; i++) {
            Button slot = slot(activity, i);
            if (slot.getText().length() > 0) {
                filled++;
                assertEquals("" + "SHEN".charAt(i), slot.getText().toString());
                // A revealed letter is white, unlike the green of a typed one.
                assertEquals(Color.WHITE, slot.getCurrentTextColor());
            }
        }
        assertEquals(1, filled);
        // One key spent: 10 − 1 = 9.
        assertEquals(9, PrefUtils.getInt(activity, WordApplication.KEYS));

        // A tile tapped while the hint's tile still shakes leaves the revealed slot alone.
        activity = Screens.openPuzzle();
        // Keys stay at 9 from the first part, and puzzle 0 opens again because it was never
        // solved; SHE leaves only N missing.
        Screens.spell(activity, "SHE");
        // Opens the hint's alert without confirming yet.
        help(activity, R.id.show, false);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs only the next posted task, leaving the hint's later delayed steps queued while a
        // tile is tapped.
        shadowOf(Looper.getMainLooper()).runOneTask();
        Button tapped = null;
        for (int i = 0; tapped == null; i++) {
            Button tile = Screens.button(activity.getWindow().getDecorView(), "btnc_" + i);
            // The first visible, clickable tile is one a player could tap at this moment.
            if (tile.getVisibility() == View.VISIBLE && tile.isClickable()) {
                tapped = tile;
            }
        }
        tapped.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The tapped tile stays visible, so it was not used to fill a slot.
        assertEquals(View.VISIBLE, tapped.getVisibility());
        assertEquals("SHEN", slots(activity));
        // 9 − 1 for the hint + 1 for completing = 9.
        assertCompleted(activity, 9);
    }

    @Test
    public void removeLettersHidesTilesTheAnswerNoLongerNeedsForOneKey() {
        WordActivity activity = Screens.openPuzzle();
        Screens.spell(activity, "S");
        help(activity, R.id.remove, true);
        int shown = 0;
        for (int i = 0; i < 16; i++) {
            Button tile = Screens.button(activity.getWindow().getDecorView(), "btnc_" + i);
            if (tile.getVisibility() == View.VISIBLE) {
                shown++;
                // With S placed, only tiles for H, E and N may stay visible.
                assertTrue(tile.getText() + " stays", "HEN".contains(tile.getText()));
            }
        }
        // At least one tile must remain for each of the three missing letters.
        assertTrue(shown >= 3);
        assertEquals(9, PrefUtils.getInt(activity, WordApplication.KEYS));
    }

    @Test
    public void solveFillsTheAnswerForOneKeyPerMissingLetter() {
        WordActivity activity = Screens.openPuzzle();
        Screens.spell(activity, "S");
        help(activity, R.id.solve, true);
        assertEquals("SHEN", slots(activity));
        // S is already in place, so three letters are filled for three keys, then completion adds
        // one: 10 − 3 + 1 = 8.
        assertCompleted(activity, 10 - 3 + 1);
    }

    @Test
    public void withoutKeysHelpAndTheKeysAreaOpenThePurchaseScreen() {
        // With zero keys, every hint button and the keys area lead to the purchase screen.
        PrefUtils.persistInt(app, WordApplication.KEYS, 0);
        WordActivity activity = Screens.openPuzzle();
        for (int button : new int[]{R.id.show, R.id.remove, R.id.solve}) {
            help(activity, button, false);
            // Each call takes and removes the started intent, so every button is checked on its
            // own.
            assertEquals(PurchaseActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        }
        activity.findViewById(R.id.keys_ly).performClick();
        assertEquals(PurchaseActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        // No hint was applied, so all slots stay empty.
        assertEquals("", slots(activity));
    }

    @Test
    public void bannerShowsUnlessAdsAreRemoved() {
        assertEquals(View.VISIBLE, Screens.openPuzzle().findViewById(R.id.adView).getVisibility());
        PrefUtils.persistBoolean(app, WordApplication.ADD_FREE, true);
        // GONE, so the removed banner takes no space.
        assertEquals(View.GONE, Screens.openPuzzle().findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void homeAndBackOnTheCompleteDialogCloseThePuzzle() {
        WordActivity activity = Screens.openPuzzle();
        activity.findViewById(R.id.home).performClick();
        assertTrue(activity.isFinishing());

        activity = Screens.openPuzzle();
        Screens.spell(activity, "SHEN");
        // Back on the completion dialog closes the puzzle too, not only the dialog.
        ShadowDialog.getLatestDialog().onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
