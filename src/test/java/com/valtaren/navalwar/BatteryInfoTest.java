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
    @Test
    public void reportsPercentAndChargingStateFromStickyBroadcast() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("com.valtaren.navalwar", activity.getPackageName());

        battery(30, 200, BatteryManager.BATTERY_STATUS_CHARGING);
        assertEquals("15|1", activity.GetBatteryInfo());
        battery(50, 100, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals("50|0", activity.GetBatteryInfo());
        battery(50, 100, BatteryManager.BATTERY_STATUS_NOT_CHARGING);
        assertEquals("50|0", activity.GetBatteryInfo());
        battery(100, 100, BatteryManager.BATTERY_STATUS_FULL);
        assertEquals("100|2", activity.GetBatteryInfo());
        battery(0, 100, BatteryManager.BATTERY_STATUS_UNKNOWN);
        assertEquals("-1|-1", activity.GetBatteryInfo());
        battery(50, 0, BatteryManager.BATTERY_STATUS_FULL);
        assertEquals("-1|2", activity.GetBatteryInfo());
    }

    private static void battery(int level, int scale, int status) {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, scale)
                .putExtra(BatteryManager.EXTRA_STATUS, status));
    }
}
