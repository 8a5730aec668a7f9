package telrolix.com.wordquizcartoon;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.Window;

/**
 * Hosts a single fragment given by class name in the launching intent
 *
 */
public class FrameActivity extends FragmentActivity {

    /**
     * Lifecycle of activity
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //Get fragment specific theme
        Bundle args = getIntent().getExtras();
        int theme = args.getInt("THEME", -1);

        if (theme != -1) {
            setTheme(theme);
        }

        super.onCreate(savedInstanceState);

        /**
         * Close if no fragment class set
         */
        if (!args.containsKey("FRAGMENT_CLASS")) {
            finish();
            return;
        }
        /**
         * Extras in bundle
         */
        String clazz = args.getString("FRAGMENT_CLASS");

        /**
         * Launch fragment
         */
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, clazz, args);
            fragment.setArguments(args);

            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();

            transaction.replace(android.R.id.content, fragment, clazz);
            if (args.getBoolean("ADD_TO_BACK_STACK", false)) {
                transaction.addToBackStack(args.getString("ADD_TO_BACK_STACK_NAME"));
            }
            transaction.commit();
        }
    }

    /**
     * Remove dithering from fragment transitions
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        window.setFormat(PixelFormat.RGBA_8888);
    }


    /**
     * Lifecycle method. When new fragment comes in set custom animations
     */
    @Override
    protected void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }


    /**
     * Action bar initialization when an item is selected
     *
     * @param item
     * @return
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            //Close button
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }
}
