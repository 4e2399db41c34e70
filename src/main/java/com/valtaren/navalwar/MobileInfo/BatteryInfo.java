/*
 * Reads the battery state from the sticky ACTION_BATTERY_CHANGED broadcast and formats it as text.
 * GetInfo fetches the current intent on every call and passes it to NowInfo, which returns a
 * compact "percent|status" string. The other private helpers each format one field of the same
 * intent as labelled Chinese text.
 */
package com.valtaren.navalwar.MobileInfo;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class BatteryInfo {
    private Context mContext;

    public BatteryInfo (Context context) {
        mContext = context;
    }

    public  String GetInfo()
    {
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Passing a null receiver registers nothing and just returns the last sticky battery
        // intent, so each call takes a one-off snapshot rather than subscribing.
        Intent batteryStatus = mContext.registerReceiver(null, ifilter);
        return NowInfo(batteryStatus);
    }

    /**
     * Returns "percent|status", where status is 1 for charging, 0 for discharging or not charging,
     * 2 for full and -1 for unknown; for example level 45 of scale 100 while charging gives
     * "45|1".
     */
    private String NowInfo(Intent intent){
        int percent = -1; //剩余电量百分比
        int chargingStatus = -1;
        //获取当前电量
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        //电量的总刻度
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
        // A missing extra defaults to 0 and leaves percent at -1; integer division truncates, so
        // level 2999 of scale 4000 gives 74.
        if (level > 0 && scale > 0) {
            percent = level * 100 / scale;
        }
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING: {
                chargingStatus = 1;
                break;
            }
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING: {
                chargingStatus = 0;
                break;
            }
            case BatteryManager.BATTERY_STATUS_FULL: {
                chargingStatus = 2;
                break;
            }
            // Unknown status, and any status not listed, keep chargingStatus at -1.
            case BatteryManager.BATTERY_STATUS_UNKNOWN: {
                break;
            }
        }
        return percent+"|"+chargingStatus;
    }

    private String BatteryLevel(Intent intent){
        String s = "";
        //获取当前电量
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        //电量的总刻度
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);

        // Same guard as NowInfo: without a positive level and scale it returns a fixed message
        // instead of numbers.
        if (level > 0 && scale > 0) {
            int percent = level * 100 / scale;
            s += "电池总容量: " + scale + "\r\n获得当前电量: " + level + "\r\n剩余电量百分比: " + percent + '%';
        } else {
            s += "获取不到电量信息!";
        }
        return s;
    }

    private String BatteryVoltage(Intent intent) {
        String s = "";
        // EXTRA_VOLTAGE is in millivolts, hence the "mv" suffix; a missing extra prints 0.
        int v = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
        s += "电池电压: " + v + "mv";
        return s;
    }

    private String BatteryTemperature(Intent intent) {
        String s = "";

        // 获取电池的温度值
        int temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        // The extra is in tenths of a degree Celsius, so 325 becomes 32.5.
        double t=temp/10.0;
        s += "电池温度: " + t;
        return s;
    }

    private String BatteryStatus(Intent intent) {
        String s = "";

        s += "充电状态: ";
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
        // A status outside the listed constants leaves only the label.
        switch (status) {
            case BatteryManager.BATTERY_STATUS_UNKNOWN:
                s += "未知道状态";
                break;
            case BatteryManager.BATTERY_STATUS_CHARGING:
                s += "充电状态";
                break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                s += "放电状态";
                break;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                s += "未充电";
                break;
            case BatteryManager.BATTERY_STATUS_FULL:
                s += "充满电";
                break;
        }
        return s;
    }

    private String BatteryHealth(Intent intent) {
        String s = "";

        s += "健康状态: ";
        int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
        // Health values not listed here, such as cold or unspecified failure, add nothing after
        // the label.
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                s += "未知错误";
                break;
            case BatteryManager.BATTERY_HEALTH_GOOD:
                s += "状态良好";
                break;
            case BatteryManager.BATTERY_HEALTH_DEAD:
                s += "电池没有电";
                break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                s += "电池电压过高";
                break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                s += "电池过热";
                break;
        }
        return s;
    }
}
