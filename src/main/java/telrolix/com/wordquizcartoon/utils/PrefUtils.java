/*
 * Thin static wrappers over the app's default SharedPreferences. Reads use a fixed or given
 * default. Each write uses its own editor and apply(), which updates the in-memory values at once
 * and saves to disk in the background. The keys are shared with the rest of the game, for example
 * the per-puzzle index keys and USER_KEY.
 */
package telrolix.com.wordquizcartoon.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Quick access to the default shared preferences
 */
public class PrefUtils {

    //Key of the user progress saved as JSON
    public static final String USER_KEY = "USER_KEY";

    public static String getString(Context context, String key) {
        // An absent key yields null, so callers must expect it.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    public static int getInt(Context context, String key) {
        // An unset key reads as 0 here; callers that must tell unset from 0 use the three-argument
        // form, as the level list does with -1.
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    public static void persistString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static void persistInt(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static void persistLong(Context context, String key, long value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(key, value).apply();
    }

    public static void persistBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
