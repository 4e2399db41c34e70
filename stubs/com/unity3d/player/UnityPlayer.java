// Stand-in for the Unity engine's Android player, which is not rebuilt here:
// UnitySendMessage logs the message it would deliver to the game instead of delivering it.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", "UnitySendMessage(" + gameObject + ", " + methodName + ", " + message + ")");
    }
}
