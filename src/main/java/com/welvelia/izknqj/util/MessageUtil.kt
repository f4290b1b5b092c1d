/*
 * Sends a broadcast whose integer travels under the extra name "key".
 */
package com.welvelia.izknqj.util

import android.content.Context
import android.content.Intent

object MessageUtil {

    fun sendBroadcast(context: Context, action: String, key: Int) {
        context.sendBroadcast(Intent(action).putExtra("key", key))
    }
}
