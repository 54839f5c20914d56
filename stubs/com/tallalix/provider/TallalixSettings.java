/*
 * Stand-in for the device framework's settings class, which is not available outside the device.
 * It reads the feature bits from Android's own Settings.System.
 */
package com.tallalix.provider;

import android.content.ContentResolver;
import android.provider.Settings;

public final class TallalixSettings {
    public static final class System {
        /** Returns whether bit is set in the int stored under name, or def when none is stored. */
        public static boolean getBoolbit(ContentResolver cr, String name, int bit, boolean def) {
            try {
                return (Settings.System.getInt(cr, name) & bit) != 0;
            } catch (Settings.SettingNotFoundException e) {
                return def;
            }
        }
    }
}
