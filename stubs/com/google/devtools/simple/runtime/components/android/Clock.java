// Stand-in for the device clock: the timer is not modelled; only the constructor Screen1 calls.
package com.google.devtools.simple.runtime.components.android;

import com.google.devtools.simple.runtime.components.Component;

/**
 * The screen's timer component; it has no properties or events here.
 */
public class Clock implements Component {
    /**
     * Makes the stand-in; the form is not needed.
     */
    public Clock(Form form) {
    }
}
