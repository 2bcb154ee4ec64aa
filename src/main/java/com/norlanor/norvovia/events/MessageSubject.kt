/*
 * Global publish channel for string messages, exposed only as a Flowable; subscribers receive just
 * the messages sent after subscribing.
 */
package com.norlanor.norvovia.events

import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

object MessageSubject {

    private val messageSubject: PublishProcessor<String> = PublishProcessor.create<String>()

    fun observeMessage(): Flowable<String> = messageSubject

    fun emitMessage(message: String) {
        messageSubject.onNext(message)
    }

}
