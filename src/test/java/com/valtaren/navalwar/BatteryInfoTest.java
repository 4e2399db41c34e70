/*
 * Checks that MainActivity.GetBatteryInfo turns battery level, scale and status into a
 * "percent|state" string. It sends a fresh sticky battery intent before each query and compares
 * the result.
 */
package com.valtaren.navalwar;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.BatteryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatteryInfoTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void reportsPercentAndChargingStateFromStickyBroadcast() {
        assertEquals("com.valtaren.navalwar", activity.getPackageName());
        // Level 30 of scale 200 is expected as 15 percent. Charging maps to state 1, discharging
        // and not charging both map to 0, full maps to 2 and unknown maps to -1.
        assertBattery("15|1", 30, 200, BatteryManager.BATTERY_STATUS_CHARGING);
        assertBattery("50|0", 50, 100, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertBattery("50|0", 50, 100, BatteryManager.BATTERY_STATUS_NOT_CHARGING);
        assertBattery("100|2", 100, 100, BatteryManager.BATTERY_STATUS_FULL);
        assertBattery("-1|-1", 0, 100, BatteryManager.BATTERY_STATUS_UNKNOWN);
        // A zero scale is expected to give -1 for the percent, while the status is still reported.
        assertBattery("-1|2", 50, 0, BatteryManager.BATTERY_STATUS_FULL);
    }

    private void assertBattery(String expected, int level, int scale, int status) {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, scale)
                .putExtra(BatteryManager.EXTRA_STATUS, status));
        assertEquals(expected, activity.GetBatteryInfo());
    }
}
