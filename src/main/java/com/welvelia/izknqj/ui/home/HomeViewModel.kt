/*
 * Exposes system configuration from HomeRepository and runs a new query each time
 * systemConfRequest gets a value.
 */
package com.welvelia.izknqj.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import com.welvelia.izknqj.repository.HomeRepository
import com.welvelia.izknqj.util.RequestHelper

class HomeViewModel(private val loadingHandler: RequestHelper.LoadingHandler) : ViewModel() {

    val systemConfRequest = MutableLiveData<Pair<Map<*, *>, Boolean>>()
    /**
     * Because of switchMap, only the latest request feeds systemConfData. When second is false,
     * the load runs without loadingHandler.
     */
    val systemConfData = systemConfRequest.switchMap { request ->
        HomeRepository.getSystemConf(request.first, if(request.second) loadingHandler else null)
    }
}
