/*
 * Lazily created singleton that holds one BatteryInfo and one NetworkSignalInfo. Init must be
 * called with a context before the getters, which return null until then, and repeated Init calls
 * keep the first helpers and ignore the new context.
 */
package com.valtaren.navalwar.MobileInfo;

import android.content.Context;

public class MobileInfo {
    private static MobileInfo instance = null;
    private BatteryInfo mBatteryInfo = null;
    private NetworkSignalInfo mNetworkInfo = null;

    public static MobileInfo Instance()
    {
        if (instance == null)
        {
            instance = new MobileInfo();
        }
        return instance;
    }

    public void Init(Context context)
    {
        if ( mBatteryInfo == null )
        {
            mBatteryInfo = new BatteryInfo( context );
        }
        if ( mNetworkInfo == null )
        {
            mNetworkInfo = new NetworkSignalInfo(context);
        }
    }

    public String GetBatteryInfo()
    {
        return mBatteryInfo!=null?mBatteryInfo.GetInfo():null;
    }

    public String GetNetworkInfo()
    {
        return mNetworkInfo!=null?mNetworkInfo.GetInfo():null;
    }
}
