// Stand-in for the Unity engine's Android player activity, which is not rebuilt here:
// a plain Activity that MainActivity extends, so the plug-in runs under Robolectric.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
