/*
 * Tracks whether a service is connected by listening for its broadcasts and writing the shared
 * YunbaoApplication.connectionState flag. registerReceiver first clears the flag, then registers
 * msgReceiver as non-exported for the activity action, then sends key 1 on the service action.
 * Each reply's integer "key" is then mapped by msgReceiver onto true or false. onCleared
 * unregisters msgReceiver, so registerReceiver must have run exactly once before the ViewModel is
 * cleared.
 */
package com.welvelia.izknqj.ui.home

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel

import com.welvelia.izknqj.R
import com.welvelia.izknqj.YunbaoApplication
import com.welvelia.izknqj.util.MessageUtil
import com.hjq.toast.Toaster

class BroadcastViewModel(application: Application) : AndroidViewModel(application) {

    private val msgReceiver: BroadcastReceiver

    init {
        msgReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                // A null intent gives null and a missing extra gives 0, and neither matches any
                // branch below, so the flag is left unchanged.
                val key = intent?.getIntExtra("key", 0)

                if (key == 11) {
                    YunbaoApplication.connectionState().value = true
                } else if (key == 12) {
                    YunbaoApplication.connectionState().value = false
                } else if (key == 31) {
                    YunbaoApplication.connectionState().value = true
                } else if (key == 32) {
                    // Of all the handled keys, only 32 also shows a failure toast before clearing
                    // the flag.
                    Toaster.show(R.string.toast_services_failure)
                    YunbaoApplication.connectionState().value = false
                } else if (key == 41) {
                    YunbaoApplication.connectionState().value = false
                }
            }
        }
    }

    fun registerReceiver() {
        // Starting from false means observers see "disconnected" until a reply sets the flag to
        // true.
        YunbaoApplication.connectionState().value = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getApplication<YunbaoApplication>().registerReceiver(
                msgReceiver,
                IntentFilter("com.welvelia.izknqj.action.activity"),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            ContextCompat.registerReceiver(
                getApplication(),
                msgReceiver,
                IntentFilter("com.welvelia.izknqj.action.activity"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
        // This is sent only after registration, so the receiver is already in place when any reply
        // arrives.
        MessageUtil.sendBroadcast(getApplication(), "com.welvelia.izknqj.action.service", 1)
    }

    override fun onCleared() {
        // Assumes registerReceiver ran once; unregistering a receiver that is not registered
        // throws.
        getApplication<YunbaoApplication>().unregisterReceiver(msgReceiver)
        super.onCleared()
    }
}
