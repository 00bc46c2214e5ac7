// Stand-in for the device accelerometer: the sensor is not modelled; only the constructor Screen1 calls.
package com.google.devtools.simple.runtime.components.android;

import com.google.devtools.simple.runtime.components.Component;

/**
 * The screen's accelerometer component; it has no properties or events here.
 */
public class AccelerometerSensor implements Component {
    /**
     * Makes the stand-in; the form is not needed.
     */
    public AccelerometerSensor(Form form) {
    }
}
