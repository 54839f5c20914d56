/*
 * Decides whether a gesture feature is switched on by reading a per-feature flag from system
 * settings, finds the gesture sensor, and maps raw sensor values to window coordinates. On
 * releases newer than M it calls the vendor helpers directly. On M and older it looks up methods
 * of the same name on the platform Settings.System and SensorManager classes by reflection.
 * Feature checks try the tallalix_gesture_sets key first and fall back to tyd_gesture_sets, so a
 * feature counts as enabled if either key reports it.
 */
package com.tallalix.gesturesensor;

import android.content.ContentResolver;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.util.Log;

import com.tallalix.hardware.TallalixSensorManager;
import com.tallalix.provider.TallalixSettings;

import java.lang.reflect.Method;

public class GestureSensorManger {
    public static final int GESTURE_UP = 3; // 0x3

    public static final int GESTURE_LEFT = 1; // 0x1

    public static final int GESTURE_DOWN = 4; // 0x4

    public static final int GESTURE_RIGHT = 2; // 0x2

    public static final int TYPE_GESTURE_L = 31; // 0x1f

    public static final int TYPE_GESTURE_M = 32; // 0x20

    /**
     * Settings key read first; the flags below are distinct powers of two, one bit each, passed as
     * the flag argument.
     */
    public static final String TALLALIX_GESTURE_SETS = "tallalix_gesture_sets";

    public static final int TALLALIX_GESTURE_GALLERY_SLIDE = 1; // 0x1

    public static final int TALLALIX_GESTURE_LAUNCHER_SLIDE = 2; // 0x2

    public static final int TALLALIX_GESTURE_LOCKSCR_UNLOCK = 4; // 0x4

    public static final int TALLALIX_GESTURE_VIDEO_CONTROL = 8; // 0x8

    public static final int TALLALIX_GESTURE_MUSIC_CONTROL = 16; // 0x10

    public static final int TALLALIX_GESTURE_PHONE_CONTROL = 32; // 0x20

    /**
     * Fallback key, checked only when the first key reports false; its flags have the same values
     * as the tallalix ones.
     */
    public static final String TYD_GESTURE_SETS = "tyd_gesture_sets";

    public static final int TYD_GESTURE_GALLERY_SLIDE = 1; // 0x1

    public static final int TYD_GESTURE_LAUNCHER_SLIDE = 2; // 0x2

    public static final int TYD_GESTURE_LOCKSCR_UNLOCK = 4; // 0x4

    public static final int TYD_GESTURE_VIDEO_CONTROL = 8; // 0x8

    public static final int TYD_GESTURE_MUSIC_CONTROL = 16; // 0x10

    public static final int TYD_GESTURE_PHONE_CONTROL = 32; // 0x20

    /**
     * Returns false rather than throwing when any lookup or call fails, in either lookup pass.
     */
    public static boolean isGestureSensorEnable(Context context, int flag) {
        boolean isEnalbe = false;
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                isEnalbe = TallalixSettings.System.getBoolbit(context.getContentResolver(), TALLALIX_GESTURE_SETS, flag, false);
            } else {
                try {
                    Class<?> c = Class.forName("android.provider.Settings$System");
                    Method m;
                    try {
                        m = c.getMethod("getBoolbit", ContentResolver.class, String.class, int.class, boolean.class);
                        // If invoke returns null, unboxing throws NullPointerException, which the
                        // outer catch turns into false.
                        isEnalbe = (boolean) m.invoke(null, context.getContentResolver(), TALLALIX_GESTURE_SETS, flag, false);
                    } catch (NoSuchMethodException e) {
                    }
                } catch (ClassNotFoundException e) {
                } catch (Error e) {
                }
            }
        } catch (Exception e) {
            isEnalbe = false;
        } catch (NoSuchMethodError e) {
            // Reached by NoSuchMethodError from the direct call when the running system lacks
            // getBoolbit.
            isEnalbe = false;
        }
        // Example: flag 4 reads false under tallalix_gesture_sets, then true under
        // tyd_gesture_sets, so the method returns true.
        if (!isEnalbe) {
            try {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    isEnalbe = TallalixSettings.System.getBoolbit(context.getContentResolver(), TYD_GESTURE_SETS, flag, false);
                } else {
                    try {
                        Class<?> c = Class.forName("android.provider.Settings$System");
                        Method m;
                        try {
                            m = c.getMethod("getBoolbit", ContentResolver.class, String.class, int.class, boolean.class);
                            isEnalbe = (boolean) m.invoke(null, context.getContentResolver(), TYD_GESTURE_SETS, flag, false);
                        } catch (NoSuchMethodException e) {
                        }
                    } catch (ClassNotFoundException e) {
                    } catch (Error e) {
                    }
                }
            } catch (Exception e) {
                isEnalbe = false;
            } catch (NoSuchMethodError e) {
                isEnalbe = false;
            }
        }
        Log.i("GestureEnable", "isEnalbe = " + isEnalbe);
        return isEnalbe;
    }

    public static Sensor getGestureSensor(SensorManager sensorManager) {
        // Asks for the default sensor of type 46 and returns what getDefaultSensor gives, which is
        // null when the device has no such sensor.
        return sensorManager.getDefaultSensor(46);
    }

    /**
     * Holds the last value mapped through reflection and is kept across calls.
     */
    private static int mRawX;

    /**
     * On newer releases the vendor mapping result is returned directly and mRawX is left
     * unchanged.
     */
    public static int gesSensorDataToWindow(int raw_x) {

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            return TallalixSensorManager.mapGesSensorDataToWindow(raw_x);
        } else {
            try {
                Class<?> c = Class.forName("android.hardware.SensorManager");
                Method method = c.getMethod("mapGesSensorDataToWindow", int.class);
                mRawX = (int)method.invoke(null, raw_x);
            } catch (Exception e) {
                // After a failure the previous mapped value is returned, or 0 if no reflective
                // call has succeeded yet.
                Log.i("GestureMap", "not method");
            }
        }
        return mRawX;

    }
}
