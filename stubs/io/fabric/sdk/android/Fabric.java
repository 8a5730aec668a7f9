/*
 * Stand-in for Fabric's crash-reporting start, which no registry here serves.
 * Nothing is reported anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Object... kits) {
    }
}
