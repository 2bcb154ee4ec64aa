/*
 * Stand-in for firebase-analytics-ktx's ParametersBuilder (not served by the registry): gathers
 * event parameters into a Bundle.
 */
package com.google.firebase.analytics.ktx

import android.os.Bundle

class ParametersBuilder {
    val bundle = Bundle()

    fun param(key: String, value: String) {
        bundle.putString(key, value)
    }
}
