/*
 * Callback for a tap on a Today row header, keyed by the row's type string.
 */
package com.norlanor.norvovia.view_today.listener

interface TodayHeaderListener {
    fun onTodayHeaderClicked(type: String)
}
