/*
 * Tests the purchase screen as opened from the menu. Billing runs through the library's AsyncTask
 * work, which ShadowPausedAsyncTask's executor either holds back or runs inline. A completed
 * purchase is faked by calling the handler the activity gave its BillingProcessor, reached by
 * reflection on private fields.
 */
package telrolix.com.wordquizcartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import telrolix.com.wordquizcartoon.ui.WordActivity;
import telrolix.com.wordquizcartoon.utils.PrefUtils;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Screens.giveMediaInfo();
    }

    /** The purchase screen opened from the menu. */
    private static PurchaseActivity open() {
        // The menu's purchase button starts the screen, and the intent it started is then used to
        // build the activity for real.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.btn_purchase).performClick();
        return Robolectric.buildActivity(PurchaseActivity.class, Screens.nextStarted()).setup().get();
    }

    /** Paid, as only a test can: the library tells the activity's handler of a completed purchase. */
    private static void paid(PurchaseActivity activity, String productId) throws Exception {
        // Private field names of the activity and of the library; renaming either makes this
        // helper throw NoSuchFieldException.
        Field bp = PurchaseActivity.class.getDeclaredField("bp");
        bp.setAccessible(true);
        Field handler = BillingProcessor.class.getDeclaredField("eventHandler");
        handler.setAccessible(true);
        ((BillingProcessor.IBillingHandler) handler.get(bp.get(activity))).onProductPurchased(productId, null);
    }

    @Test
    public void packButtonsBuyNothingHere() {
        // The library's background start is held, so billing is not ready yet.
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        PurchaseActivity activity = open();
        activity.findViewById(R.id.btn_40).performClick();
        // Before initialization, a pack tap only toasts this library message.
        assertEquals("Billing not initialized.", ShadowToast.getTextOfLatestToast());

        // Running the held work and idling the main looper delivers its results, after which the
        // same taps toast nothing.
        held.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset();
        activity.findViewById(R.id.btn_40).performClick();
        activity.findViewById(R.id.btn_ads).performClick();
        assertEquals(0, ShadowToast.shownToastCount());
        // Reading with 10 as the default gives 10 both when nothing was saved and when the
        // starting 10 is kept, so no keys were added.
        assertEquals(10, PrefUtils.getInt(app, WordApplication.KEYS, 10));
        assertFalse(PrefUtils.getBoolean(app, WordApplication.ADD_FREE));
    }

    @Test
    public void paidPacksAddKeysAndRemoveAdsHidesItsButton() throws Exception {
        // Background work runs inline, so billing is initialized by the time open() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        PurchaseActivity activity = open();
        paid(activity, "telrolix.com_0.99");
        WordActivity puzzle = Screens.openPuzzle();
        // A fresh puzzle shows 10 keys, so this pack added 40.
        assertEquals("50", ((TextView) puzzle.findViewById(R.id.tv_keys)).getText().toString());

        paid(activity, "telrolix.com_ad");
        assertTrue(PrefUtils.getBoolean(app, WordApplication.ADD_FREE));
        // INVISIBLE rather than GONE, so the button keeps its place in the layout.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_ads).getVisibility());
    }

    @Test
    public void backClosesTheScreen() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        PurchaseActivity activity = open();
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
