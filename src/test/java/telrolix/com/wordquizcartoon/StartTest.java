/*
 * Tests the application's start: the level content it builds, the menu the launch intent resolves
 * to, and the daily reward driven by the saved REWARD time. It also checks the task flags set by
 * the restart helper.
 */
package telrolix.com.wordquizcartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import telrolix.com.wordquizcartoon.content_model.LevelContent;
import telrolix.com.wordquizcartoon.content_model.LevelsContent;
import telrolix.com.wordquizcartoon.dialogs.RewardDialog;
import telrolix.com.wordquizcartoon.utils.ActivityUtils;
import telrolix.com.wordquizcartoon.utils.PrefUtils;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Screens.giveMediaInfo();
    }

    @Test
    public void startBuildsTheLevelsAndShowsTheMenu() {
        List<LevelContent> levels = LevelsContent.instance().levelContentList;
        assertEquals(4, levels.size());
        // Requirements step by 136 from 1; only level 0 starts unlocked.
        int[] required = {1, 137, 273, 409};
        for (int i = 0; i < 4; i++) {
            assertEquals(152, levels.get(i).nameList.size());
            // Level i's names are the slice of sPuzzleNames that starts at i × 152.
            assertEquals(WordApplication.sPuzzleNames[i * 152], levels.get(i).nameList.get(0));
            assertEquals(required[i], levels.get(i).required);
            assertEquals(i == 0, levels.get(i).isUnLocked);
        }

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MenuActivity.class.getName(), launch.getComponent().getClassName());
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, launch).setup().get();
        TextView play = (TextView) menu.findViewById(R.id.btn_play);
        assertNotNull(MenuActivity.sTypeface);
        assertEquals(MenuActivity.sTypeface, play.getTypeface());
        assertTrue(play.isShown());
        // A plain first start shows no reward dialog.
        assertTrue(ShadowDialog.getLatestDialog() == null);
    }

    @Test
    public void dailyRewardAddsFiveKeysADayAndShowsOnce() {
        // Two full days and one extra minute back, so the time since the last reward is past two
        // days by a margin.
        long twoDaysAgo = System.currentTimeMillis() - 2L * 24 * 60 * 60 * 1000 - 60000;
        PrefUtils.persistInt(app, WordApplication.KEYS, 3);
        PrefUtils.persistLong(app, "REWARD", twoDaysAgo);
        app.onCreate();
        // 3 keys plus 5 for each of the 2 days gives 13.
        assertEquals(13, PrefUtils.getInt(app, WordApplication.KEYS));

        Robolectric.buildActivity(MenuActivity.class).setup();
        // RewardDialog shows because application start recorded pending gift days, which the menu
        // then consumes.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RewardDialog && dialog.isShowing());
        dialog.findViewById(R.id.btn_yes).performClick();
        assertFalse(dialog.isShowing());

        // Next start on the same day: no more keys and no dialog.
        ShadowDialog.reset();
        app.onCreate();
        Robolectric.buildActivity(MenuActivity.class).setup();
        assertEquals(13, PrefUtils.getInt(app, WordApplication.KEYS));
        assertTrue(ShadowDialog.getLatestDialog() == null);
    }

    @Test
    public void restartAppStartsTheMenuAsANewTaskRoot() {
        ActivityUtils.restartApp(app);
        Intent intent = Screens.nextStarted();
        assertEquals(MenuActivity.class.getName(), intent.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // The mask keeps only these two flags, so other flags on the intent do not affect the
        // check.
        assertEquals(flags, intent.getFlags() & flags);
    }
}
