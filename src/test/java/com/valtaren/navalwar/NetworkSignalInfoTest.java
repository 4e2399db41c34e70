/*
 * Checks the "type|strength" string from GetNetworkInfo for no network, Wi-Fi with and without a
 * BSSID, and mobile LTE. It switches Robolectric's active-network and signal shadows between
 * assertions on one activity.
 */
package com.valtaren.navalwar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;
import org.robolectric.shadows.SignalStrengthBuilder;

@RunWith(RobolectricTestRunner.class)
public class NetworkSignalInfoTest {
    @Test
    public void reportsTypeAndStrength() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();

        // No active network is expected to report 0 for both type and strength.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("0|0", activity.GetNetworkInfo());

        active(app, ConnectivityManager.TYPE_WIFI);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setBSSID("02:11:22:33:44:55");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        // Set statically on the shadow; with this level, a connected Wi-Fi network is expected as
        // type 2 and strength 3.
        ShadowWifiManager.setSignalLevelInPercent(0.75f);
        assertEquals("2|3", activity.GetNetworkInfo());
        // Clearing the BSSID on the same WifiInfo drops the expected strength to 0, while the type
        // stays 2.
        shadowOf(wifi).setBSSID(null);
        assertEquals("2|0", activity.GetNetworkInfo());

        active(app, ConnectivityManager.TYPE_MOBILE);
        // Built after the switch to mobile; an LTE RSRP of -100 is expected as strength 2, with
        // mobile as type 1.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSignalStrength(
                SignalStrengthBuilder.newBuilder().setCellSignalStrengths(List.of(
                        CellSignalStrengthLteBuilder.newBuilder().setRsrp(-100).build())).build());
        assertEquals("1|2", activity.GetNetworkInfo());
    }

    /**
     * Marks a connected, available network of the given type, with subtype 0, as the active one.
     */
    private static void active(Application app, int type) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }
}
