/*
 * Robolectric tests for the static helpers of GestureSensorManger: reading enabled gesture
 * features from system settings, finding the gesture sensor, and mapping raw gesture values to
 * window directions. Each test seeds the Robolectric environment, through Settings.System or the
 * shadow SensorManager, and then checks what the helper reports.
 */
package com.tallalix.gesturesensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class GestureSensorMangerTest {
    /**
     * The Robolectric application context supplies the content resolver and sensor service that
     * both the seeding and the helpers use.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void isGestureSensorEnableReadsFeatureBitsUnderEitherKey() {
        // Nothing is stored under either key yet, so the feature reads as disabled.
        assertFalse(GestureSensorManger.isGestureSensorEnable(context, GestureSensorManger.TALLALIX_GESTURE_GALLERY_SLIDE));

        // The value 5 is expected to enable gallery slide and lock-screen unlock but not launcher
        // slide.
        Settings.System.putInt(context.getContentResolver(), GestureSensorManger.TALLALIX_GESTURE_SETS, 5);
        assertTrue(GestureSensorManger.isGestureSensorEnable(context, GestureSensorManger.TALLALIX_GESTURE_GALLERY_SLIDE));
        assertTrue(GestureSensorManger.isGestureSensorEnable(context, GestureSensorManger.TALLALIX_GESTURE_LOCKSCR_UNLOCK));
        assertFalse(GestureSensorManger.isGestureSensorEnable(context, GestureSensorManger.TALLALIX_GESTURE_LAUNCHER_SLIDE));

        // The first key still holds 5; launcher slide is enabled only through the second key, so a
        // bit under either key counts.
        Settings.System.putInt(context.getContentResolver(), GestureSensorManger.TYD_GESTURE_SETS, GestureSensorManger.TYD_GESTURE_LAUNCHER_SLIDE);
        assertTrue(GestureSensorManger.isGestureSensorEnable(context, GestureSensorManger.TALLALIX_GESTURE_LAUNCHER_SLIDE));
    }

    @Test
    public void getGestureSensorFindsSensorOfType46() {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // The shadow manager has no sensors registered yet, so no sensor is found.
        assertNull(GestureSensorManger.getGestureSensor(sensorManager));

        Sensor sensor = ShadowSensor.newInstance(46);
        shadowOf(sensorManager).addSensor(sensor);
        // The exact registered instance must come back, so the lookup returns the manager's own
        // object.
        assertSame(sensor, GestureSensorManger.getGestureSensor(sensorManager));
    }

    @Test
    public void gesSensorDataToWindowMapsEachRawValue() {
        // Left and down are expected to map to themselves.
        assertEquals(GestureSensorManger.GESTURE_LEFT, GestureSensorManger.gesSensorDataToWindow(GestureSensorManger.GESTURE_LEFT));
        assertEquals(GestureSensorManger.GESTURE_DOWN, GestureSensorManger.gesSensorDataToWindow(GestureSensorManger.GESTURE_DOWN));
    }
}
