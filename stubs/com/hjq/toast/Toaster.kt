// Stand-in for the unserved Toaster library: a plain Toast.
package com.hjq.toast

import android.app.Application
import android.widget.Toast

object Toaster {

    private lateinit var application: Application

    fun init(application: Application) {
        this.application = application
    }

    fun show(id: Int) = Toast.makeText(application, id, Toast.LENGTH_SHORT).show()
}
