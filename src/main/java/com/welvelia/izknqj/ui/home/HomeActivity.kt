/*
 * Shows the system configuration as plain text and the connection flag in the window title. On
 * create it registers a broadcast receiver through BroadcastViewModel, binds HomeViewModel's
 * output to the TextView and then sets the request pair. It also serves as the loading handler,
 * showing and dismissing one progress dialog.
 */
package com.welvelia.izknqj.ui.home

import android.app.ProgressDialog
import android.os.Bundle
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

import com.welvelia.izknqj.YunbaoApplication
import com.welvelia.izknqj.util.RequestHelper

class HomeActivity : ComponentActivity(), RequestHelper.LoadingHandler {

    private val loadingDialog by lazy { ProgressDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val textView = TextView(this).also(::setContentView)
        YunbaoApplication.connectionState().observe(this) { title = "connected: $it" }
        ViewModelProvider(this)[BroadcastViewModel::class.java].registerReceiver()
        // Built directly rather than through ViewModelProvider, so it is not kept across
        // configuration changes.
        val homeViewModel = HomeViewModel(this)
        homeViewModel.systemConfData.observe(this) { textView.text = "$it" }
        homeViewModel.systemConfRequest.value = Pair(emptyMap<String, String>(), true)
    }

    override fun showLoading() = loadingDialog.show()

    override fun hideLoading() = loadingDialog.dismiss()
}
