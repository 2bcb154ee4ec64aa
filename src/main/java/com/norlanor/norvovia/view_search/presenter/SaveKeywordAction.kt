/*
 * Publishes the clicked keyword on LabelBus once its save emits, ignoring the emitted Long value.
 */
package com.norlanor.norvovia.view_search.presenter

import com.norlanor.norvovia.events.LabelBus
import io.reactivex.functions.Consumer

internal class SaveKeywordAction(private val keyword: String) : Consumer<Long> {
    override fun accept(t: Long) {
        LabelBus.publish(keyword)
    }
}
