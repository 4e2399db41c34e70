/*
 * Reports the active connection type and its signal strength. The constructor fetches the
 * connectivity, Wi-Fi and telephony services and registers a listener that caches the cellular
 * signal level in mStrengthLevel as updates arrive. GetInfo reads the active network and returns
 * "type|strength", taking Wi-Fi strength fresh from the current connection and mobile strength
 * from that cache. The remaining private helpers build labelled text, and NetworkStrength relies
 * on mType set by an earlier NetworkType call.
 */
package com.valtaren.navalwar.MobileInfo;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;

public class NetworkSignalInfo {

    private Context mContext;

    public NetworkSignalInfo(Context context) {
        mContext = context;
        mConnectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

        mPhListener = new MyPhoneStateListener();
        // Registration happens once per instance; the mobile strength reported by NowInfo stays 0
        // until the first signal-strength callback.
        mTelephonyManager.listen(mPhListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    /**
     * Written only by NetworkType and read by NetworkStrength to choose between mobile and Wi-Fi
     * output.
     */
    private int mType = 0;          //0-no network, 1-mobile, 2-WIFI
    private int mStrengthLevel = 0; //0-4
    /**
     * Indexed directly by mStrengthLevel in MobileStrength, so level 0 shows the first entry and
     * level 4 the fifth.
     */
    private String[] mStrengthLv = {"异常", "无", "差", "中", "良", "优"};

    ConnectivityManager mConnectivityManager;
    WifiManager mWifiManager;
    TelephonyManager mTelephonyManager;
    NetworkInfo mNetworkInfo;
    MyPhoneStateListener mPhListener;
    WifiInfo mWifiinfo;

    public String GetInfo() {
        return NowInfo();
    }

    private String NowInfo(){
        int networkType = 0;
        int strength = 0;

        // Queried on every call, so the result reflects the connection at that moment; a missing
        // or disconnected network yields type 0.
        mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo == null || !mNetworkInfo.isConnected()) {
            networkType = 0;            //无网络连接
        } else {
            int net = mNetworkInfo.getType();
            // Connection types other than mobile and Wi-Fi also leave networkType at 0.
            switch (net) {
                case ConnectivityManager.TYPE_MOBILE:
                    networkType = 1;        //流量网络
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    networkType = 2;        //WIFI网络
                default:
                    break;
            }
        }

        switch (networkType){
            case 1:
                strength = mStrengthLevel;
                break;
            case 2:
                mWifiinfo = mWifiManager.getConnectionInfo();
                // A null BSSID means no associated access point, and strength stays 0.
                if (mWifiinfo.getBSSID() != null) {
                    // Buckets the RSSI into five levels, 0 to 4; with Wi-Fi at level 3 the result
                    // is "2|3".
                    strength = WifiManager.calculateSignalLevel(mWifiinfo.getRssi(), 5);
                }
        }
        // Type 0 always reports strength 0, giving "0|0".
        return networkType+"|"+strength;
    }

    private String NetworkType() {
        String s = "未知网络";

        mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo == null || !mNetworkInfo.isConnected()) {
            s = "无网络连接";
            mType = 0;
        } else {
            int net = mNetworkInfo.getType();
            switch (net) {
                case ConnectivityManager.TYPE_MOBILE:
                    // For mobile data the text joins the operator name and the subtype name, such
                    // as an LTE label.
                    s = mTelephonyManager.getNetworkOperatorName() + mNetworkInfo.getSubtypeName() + "网络";
                    mType = 1;
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    s = "WIFI网络";
                    mType = 2;
                default:
                    break;
            }
        }
        return s;
    }

    private String NetworkStrength() {
        String s = null;
        Log.i("Network", "开始获取网络强度信息…");

        switch (mType) {
            case 1:
                s = MobileStrength();
                break;
            case 2:
                s = WIFIStrength();
            default:
                break;
        }
        return s;
    }

    //api>=23
    private class MyPhoneStateListener extends PhoneStateListener {
        /* Get the Signal Strength */
        @Override
        @TargetApi(Build.VERSION_CODES.M)
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            // getLevel needs API 23, as the TargetApi annotation marks; the stored value is later
            // read by NowInfo and MobileStrength.
            mStrengthLevel = signalStrength.getLevel();
        }
    }

    private String MobileStrength() {
        String s = "信号强度: ";
        // Guards the index against levels beyond the label array.
        if (mStrengthLevel < mStrengthLv.length)
            s += mStrengthLv[mStrengthLevel];
        else
            s += "信息异常";
        return s;
    }

    private String WIFIStrength() {
        String s = "";

        mWifiinfo = mWifiManager.getConnectionInfo();
        if (mWifiinfo.getBSSID() == null) {
            s = "无WIFI信息";
        } else {
            int level = WifiManager.calculateSignalLevel(mWifiinfo.getRssi(), 5);
            int speed = mWifiinfo.getLinkSpeed();
            String units = WifiInfo.LINK_SPEED_UNITS;
            String name = mWifiinfo.getSSID();
            // The IP address is printed as its raw int value, not in dotted form.
            int ip = mWifiinfo.getIpAddress();
            String mac = mWifiinfo.getMacAddress();

            s = "WIFI名称: " + name +
                    "\r\n强度: " + level +
                    "\r\n连接速度: " + speed + units +
                    "\r\nIP地址: " + ip +
                    "\r\nMAC地址: " + mac;
        }
        return s;
    }
}
