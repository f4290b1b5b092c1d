/*
 * Holds the callback pair that a request calls around its background work.
 */
package com.welvelia.izknqj.util

object RequestHelper {

    interface LoadingHandler {
        fun showLoading()
        fun hideLoading()
    }
}
