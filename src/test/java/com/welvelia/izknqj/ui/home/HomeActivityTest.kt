/*
 * Starts HomeActivity under Robolectric, waits for the configuration text and compares it with a
 * stub reply file. It then broadcasts an action with key 32 and expects the services-failure
 * toast.
 */
package com.welvelia.izknqj.ui.home

import android.content.Intent
import android.widget.TextView

import com.welvelia.izknqj.R

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper.idleMainLooper
import org.robolectric.shadows.ShadowToast

import java.io.File

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    @Test
    fun showsConfigurationAndToastsFailure() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val text = shadowOf(activity).contentView as TextView
        // The reply is posted from a background thread, so the main looper is drained until the
        // text appears; this never ends if it stays empty.
        while (text.text.isEmpty()) idleMainLooper()
        // Passes only if the JSONObject's string form matches the file text exactly.
        assertEquals(File("stubs/api/getSystemConf").readText(), "${text.text}")
        activity.sendBroadcast(Intent("com.welvelia.izknqj.action.activity").putExtra("key", 32))
        // Lets the registered receiver handle the broadcast before the toast is read.
        idleMainLooper()
        assertEquals(activity.getString(R.string.toast_services_failure), ShadowToast.getTextOfLatestToast())
    }
}
