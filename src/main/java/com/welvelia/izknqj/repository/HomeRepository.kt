/*
 * Fetches the system configuration on a background thread and posts the JSON reply into a new
 * LiveData, with the loading callbacks around the request.
 */
package com.welvelia.izknqj.repository

import android.net.Uri

import androidx.lifecycle.MutableLiveData

import com.welvelia.izknqj.util.RequestHelper

import org.json.JSONObject

import java.net.URL
import kotlin.concurrent.thread

object HomeRepository {

    fun getSystemConf(params: Map<*, *>, loadingHandler: RequestHelper.LoadingHandler?) = MutableLiveData<JSONObject?>().also { data ->
        loadingHandler?.showLoading()
        thread {
            // Keys are not encoded: {a=1, b=x y} gives a=1&b=x%20y, and an empty map gives an
            // empty query.
            val query = params.entries.joinToString("&") { "${it.key}=${Uri.encode("${it.value}")}" }
            // A network or parse failure posts null instead of throwing.
            data.postValue(runCatching { JSONObject(URL("http://127.0.0.1:8360/getSystemConf?$query").readText()) }.getOrNull())
            loadingHandler?.hideLoading()
        }
    }
}
