/*
 * Robolectric test of Glob's helpers. isOnline follows the shadowed ConnectivityManager's active
 * network, netNotAvail shows a fixed toast, and the display helpers report sizes in pixels.
 */
package com.pelsator.sarthiclasses;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GlobTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void helpersFollowConnectivityAndDisplay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertTrue(Glob.isOnline(activity));
        // Setting the active network info to null is the change that makes isOnline return false.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(Glob.isOnline(activity));

        Glob.netNotAvail(activity);
        // The toast text is compared exactly, so any change to Glob's message must be made here
        // too.
        assertEquals("Netwot not available", ShadowToast.getTextOfLatestToast());

        assertEquals(720, Glob.getDisplayWidth(activity));
        assertEquals(1280, Glob.getDisplayHeight(activity));
    }
}
