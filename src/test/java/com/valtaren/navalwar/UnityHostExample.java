/*
 * Drives MainActivity end to end from system properties. It seeds a sticky battery intent, the
 * active network and the Wi-Fi state, then launches the activity and feeds it an LTE signal. It
 * then makes the game-facing calls, drains the main looper and prints each result.
 */
package com.valtaren.navalwar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;
import org.robolectric.shadows.SignalStrengthBuilder;

/**
 * Start: Android launches MainActivity (Robolectric plays the phone), then this plays the Unity game's part.
 * mvn -q test -Dtest=UnityHostExample [-Dname=value ...]; the names and defaults are below.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        // Integer.getInteger falls back to the default when the property is absent or is not a
        // valid integer. The defaults give 80 of 100 with status 2, which is BatteryManager's
        // charging value.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, Integer.getInteger("battery.level", 80))
                .putExtra(BatteryManager.EXTRA_SCALE, Integer.getInteger("battery.scale", 100))
                .putExtra(BatteryManager.EXTRA_STATUS, Integer.getInteger("battery.status", 2)));

        String network = System.getProperty("network", "wifi");
        // Only "mobile" selects the mobile type; any other value, including "none" and typos,
        // gives Wi-Fi.
        int type = network.equals("mobile") ? ConnectivityManager.TYPE_MOBILE : ConnectivityManager.TYPE_WIFI;
        // "none" leaves no active network, so the type chosen above goes unused.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                network.equals("none") ? null : ShadowNetworkInfo.newInstance(
                        NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        String bssid = System.getProperty("wifi.bssid", "02:11:22:33:44:55");
        // Passing -Dwifi.bssid= with an empty value clears the BSSID, which NetworkSignalInfoTest
        // shows is reported as strength 0.
        shadowOf(wifi).setBSSID(bssid.isEmpty() ? null : bssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        // Float.parseFloat throws NumberFormatException on a value that is not a number, which
        // fails the run.
        ShadowWifiManager.setSignalLevelInPercent(Float.parseFloat(System.getProperty("wifi.signal", "0.75")));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // after launch: the phone hands the signal to the listener that the app registered
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSignalStrength(
                SignalStrengthBuilder.newBuilder().setCellSignalStrengths(List.of(CellSignalStrengthLteBuilder
                        .newBuilder().setRsrp(Integer.getInteger("lte.rsrp", -90)).build())).build());

        // The object name is set before SendMsg, because the logged message names it.
        activity.GetObjName(System.getProperty("unity.object", "GameManager"));
        activity.SendMsg(System.getProperty("unity.method", "OnMessage"), System.getProperty("unity.value", "hello"));
        activity.ShowToast(System.getProperty("toast", "hello"));
        // Runs the queued main-looper tasks, so the toast and message are recorded before the
        // output below reads them.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("GetBatteryInfo: " + activity.GetBatteryInfo());
        System.out.println("GetNetworkInfo: " + activity.GetNetworkInfo());
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        // Prints every entry logged under the "Unity" tag, in the order logged, one per line.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            System.out.println("Unity: " + item.msg);
        }
    }
}
