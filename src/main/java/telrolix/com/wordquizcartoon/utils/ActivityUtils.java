package telrolix.com.wordquizcartoon.utils;

import telrolix.com.wordquizcartoon.FrameActivity;
import telrolix.com.wordquizcartoon.MenuActivity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.IntentCompat;

public class ActivityUtils {

    /**
     * Intent extra keys written by the launch methods; changing a value renames the extra.
     */
    public static final String ID = "ID";
    public static final String THEME = "THEME";
    public static final String ADD_TO_BACK_STACK = "ADD_TO_BACK_STACK";
    public static final String ADD_TO_BACK_STACK_NAME = "ADD_TO_BACK_STACK_NAME";
    public static final String FRAGMENT_CLASS = "FRAGMENT_CLASS";

    /**
     * Restarts the application by starting MenuActivity as the root of a new task.
     */
    public static void restartApp(Context context) {
        // This intent only supplies the ComponentName for the restart intent.
        Intent i = new Intent(context, MenuActivity.class);
        ComponentName cn = i.getComponent();
        // The restart intent clears the existing task and starts MenuActivity as its new root, so
        // back cannot return to earlier screens.
        Intent mainIntent = IntentCompat.makeRestartActivityTask(cn);
        context.startActivity(mainIntent);
    }

    /**
     * Launches FrameActivity with the given fragment class name and id.
     */
    public static void launchFragmentActivity(Context context, String fragmentToLoad, int id) {
        // No new-task flag is set, so the context should be an Activity.
        Intent i = new Intent(context, FrameActivity.class);
        i.putExtra(FRAGMENT_CLASS, fragmentToLoad);
        i.putExtra(ID, id);
        context.startActivity(i);
    }

    /**
     * Launches FrameActivity with the given fragment class name.
     */
    public static void launchFragmentActivity(Context context, String fragmentToLoad) {
        // The ID extra is not set here.
        Intent i = new Intent(context, FrameActivity.class);
        i.putExtra(FRAGMENT_CLASS, fragmentToLoad);
        context.startActivity(i);
    }
}
