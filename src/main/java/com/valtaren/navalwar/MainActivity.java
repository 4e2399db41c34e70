/*
 * Bridges a Unity game to Android: on creation it initialises the MobileInfo singleton. It then
 * exposes methods Unity can call to show toasts, send messages back to a named Unity object, and
 * read battery and network status strings.
 */
package com.valtaren.navalwar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.valtaren.navalwar.MobileInfo.MobileInfo;

public class MainActivity extends UnityPlayerActivity {
    public Context Context;

    @Override protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The application context is handed to the long-lived MobileInfo singleton, so the
        // singleton does not hold on to this activity.
        Context = getApplicationContext();
        MobileInfo.Instance().Init(Context);
    }

    private Activity mActivity=this;

    public void ShowToast(final String msg){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MainActivity.this,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }

    private String UnityObjectName;
    public void GetObjName(String name) {
        UnityObjectName=name;
    }

    /**
     * Sends to the object name stored by GetObjName, so that must be called first; the send is
     * posted to the UI thread.
     */
    public void SendMsg(final String func, final String value) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UnityPlayer.UnitySendMessage(UnityObjectName, func, value);
            }
        });
    }

    public String GetBatteryInfo() {
        return MobileInfo.Instance().GetBatteryInfo();
    }

    public String GetNetworkInfo() {
        return MobileInfo.Instance().GetNetworkInfo();
    }

}
