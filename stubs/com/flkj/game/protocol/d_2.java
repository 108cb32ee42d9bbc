/*
 * Stand-in for the game maker's protocol library, which can't be had here; its obfuscated names stay as the
 * app calls them. It keeps whether the permission step was approved, in SharedPreferences.
 */
package com.flkj.game.protocol;

import android.content.Context;
import android.content.SharedPreferences;

public class d_2 {
    private final SharedPreferences preferences;

    private d_2(Context context) {
        preferences = context.getSharedPreferences("protocol", Context.MODE_PRIVATE);
    }

    public static d_2 a(Context context) {
        return new d_2(context);
    }

    /** Whether the permission step was approved on an earlier run. */
    public boolean b() {
        return preferences.getBoolean("approved", false);
    }

    /** Stores whether the permission step was approved. */
    public void d(boolean approved) {
        preferences.edit().putBoolean("approved", approved).apply();
    }
}
