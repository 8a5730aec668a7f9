/*
 * Stand-in for Fabric's crash-reporting start, which no registry here serves.
 * It only keeps the kits it is given; nothing is reported anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private static Object[] sKits;

    public static void with(Context context, Object... kits) {
        sKits = kits;
    }
}
