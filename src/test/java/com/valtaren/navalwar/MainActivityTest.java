/*
 * Exercises the activity's toast and game-messaging calls, draining the main looper before reading
 * the toast and log that Robolectric recorded.
 */
package com.valtaren.navalwar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void showToastShowsText() {
        activity.ShowToast("你好");
        // Runs the tasks queued on the main looper, so anything posted there has finished before
        // the toast text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendMsgReachesNamedUnityObject() {
        // Set first, since the expected log line names this object.
        activity.GetObjName("GameManager");
        activity.SendMsg("OnMessage", "hello");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("UnitySendMessage(GameManager, OnMessage, hello)", ShadowLog.getLogsForTag("Unity").get(0).msg);
    }
}
