/*
 * Global publish channel for model body strings; each subscriber gets only bodies emitted after it
 * subscribes, not earlier ones.
 */
package com.norlanor.norvovia.events

import io.reactivex.processors.PublishProcessor

object ModelBodyRelay {
    private val modelBodyRelay: PublishProcessor<String> = PublishProcessor.create<String>()

    fun observeModelBody(): PublishProcessor<String> = modelBodyRelay

    fun emitModelBody(modelBody: String) {
        modelBodyRelay.onNext(modelBody)
    }


}
