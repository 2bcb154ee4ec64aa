/*
 * Global publish channel for player id strings; only subscribers present at emission time receive
 * each id.
 */
package com.norlanor.norvovia.events

import io.reactivex.processors.PublishProcessor

object PlayerIdSubject {
    private val playerIdSubject: PublishProcessor<String> = PublishProcessor.create<String>()

    fun observePlayerId(): PublishProcessor<String> = playerIdSubject

    fun emitPlayerId(playerId: String) {
        playerIdSubject.onNext(playerId)
    }

}
