package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for the crash-reporting SDK, which no registry here serves: with() starts nothing and
 * reports nothing.
 */
public class Fabric {
    public static void with(Context context, Object... kits) {
    }
}
