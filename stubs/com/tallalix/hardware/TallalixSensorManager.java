/*
 * Stand-in for the device framework's sensor manager, which is not available outside the device.
 * The real mapping follows the device's own sensor placement; this stand-in's sensor is aligned
 * with the window, so raw values are handed back unchanged.
 */
package com.tallalix.hardware;

public final class TallalixSensorManager {
    public static int mapGesSensorDataToWindow(int raw_x) {
        return raw_x;
    }
}
