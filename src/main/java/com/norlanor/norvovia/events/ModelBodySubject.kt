/*
 * Publish channel for model body strings, with its own processor apart from ModelBodyRelay, so
 * emissions never cross between the two.
 */
package com.norlanor.norvovia.events

import io.reactivex.processors.PublishProcessor

object ModelBodySubject {

    private val modelBodySubject: PublishProcessor<String> = PublishProcessor.create<String>()

    fun observeModelBody(): PublishProcessor<String> = modelBodySubject

    fun emitModelBody(modelBody: String) {
        modelBodySubject.onNext(modelBody)
    }

}
