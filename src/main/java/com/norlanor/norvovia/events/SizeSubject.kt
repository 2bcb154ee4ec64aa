/*
 * Global publish channel for size strings; values are lowercased with the device's default locale
 * before emitting, so "XL" arrives as "xl".
 */
package com.norlanor.norvovia.events

import io.reactivex.processors.PublishProcessor
import java.util.Locale

object SizeSubject {

    private val sizeSubject: PublishProcessor<String> = PublishProcessor.create<String>()

    fun observeSize(): PublishProcessor<String> = sizeSubject

    fun emitLowerCaseSize(size: String) {
        sizeSubject.onNext(size.lowercase(Locale.getDefault()))
    }
}
