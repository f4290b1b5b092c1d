/*
 * Initialises Toaster when the process starts and holds one process-wide LiveData flag that the UI
 * reads as the connection state.
 */
package com.welvelia.izknqj

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.hjq.toast.Toaster

class YunbaoApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        Toaster.init(this)
    }

    companion object {
        private val state = MutableLiveData<Boolean>()

        fun connectionState() = state
    }
}
