package com.lanvitor.android.sdk.clocksync;

/**
 * Time for event records. The server clock sync is not rebuilt here: this is the device clock.
 */
public class ClockSync {

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    private ClockSync() {
    }
}
