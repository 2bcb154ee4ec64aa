/*
 * Fragment view model that publishes events, unit signals, loading state and messages through
 * LiveData, and dispatches fragment results to annotated handler methods by reflection. Each
 * publisher writes synchronously on the main thread and posts otherwise, falling back to postValue
 * if the direct write throws. Views observe the read-only LiveData getters, while subclasses write
 * through the private or protected holders.
 */
package com.norlanor.norvovia.base

import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import ef.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import oe.ActivityResultHandler as ResultHandler
import pe.ActionEvent
import pe.ObservableValue

open class FragmentViewModel : BaseViewModel() {

    lateinit var savedStateHandle: SavedStateHandle
    private val eventBus by lazy { ActionEvent<Any>() }
    val eventLiveData: LiveData<*>
        get() = eventBus

    private val unitSubject by lazy { ActionEvent<Any>() }
    val unitLiveData: LiveData<*>
        get() = unitSubject


    private val loadingStateSubject by lazy { ObservableValue(false) }
    val loadingStateLiveData: LiveData<Boolean> get() = loadingStateSubject

    protected val messageSubject by lazy { MutableLiveData<String>() }
    val messageLiveData: LiveData<String> get() = messageSubject

    /**
     * postValue from a background thread delivers later on the main thread, and several posts made
     * before delivery keep only the last value.
     */
    private fun dispatchEvent(event: ActivityIntents) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                eventBus.value = event
            } else {
                eventBus.postValue(event)
            }
        } catch (e: Exception) {
            eventBus.postValue(event)
        }
    }

    // Invokes every @ResultHandler method whose request and result codes match
    fun handleFragmentResult(reqCode: Int, resCode: Int, data: Bundle?): Disposable {
        // javaClass.methods lists public methods, inherited ones included. Each method annotated
        // with ResultHandler whose requestCode and resCode both match is invoked on the main
        // thread with data as its only argument, so it must take one Bundle? parameter. Example:
        // reqCode 5 with resCode -1 runs every handler annotated with exactly those two codes. The
        // caller owns the returned Disposable.
        return Observable.fromIterable(javaClass.methods.asList())
            .filter { it.isAnnotationPresent(ResultHandler::class.java) }
            .observeOn(SchedulerProvider.mainThread())
            .doOnNext {
                val result = it.getAnnotation(ResultHandler::class.java)
                if (result != null) {
                    if (result.requestCode == reqCode && result.resCode == resCode) {
                        it.invoke(this, data)
                    }
                }
            }
            .subscribe()
    }

    /**
     * Builds the intent and dispatches it; the JvmName variant gives Java callers a plain method
     * that takes the builder.
     */
    fun ActivityIntents.ActivityIntentBuilder.postEventWrapper() = dispatchEvent(build())
    @JvmName("postEventWrapperOf")
    fun postEventWrapper(builder: ActivityIntents.ActivityIntentBuilder) = builder.postEventWrapper()

    fun hideLoading() {
        try {
            // A null value counts as not loading, and the write happens only when loading is on,
            // so repeated calls emit nothing.
            val isLoading = loadingStateLiveData.value ?: false
            if (isLoading) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    loadingStateSubject.value = false
                } else {
                    loadingStateSubject.postValue(false)
                }
            }
        } catch (e: Exception) {
            loadingStateSubject.postValue(false)
        }
    }

    fun showLoading() {
        try {
            // Only an exact false triggers the write, so a null value leaves the loading state
            // unchanged.
            if (loadingStateLiveData.value == false) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    loadingStateSubject.value = true
                } else {
                    loadingStateSubject.postValue(true)
                }
            }
        } catch (e: Exception) {
            loadingStateSubject.postValue(true)
        }
    }

    fun emitUnitSignal() {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                unitSubject.value = Unit
            } else {
                unitSubject.postValue(Unit)
            }
        } catch (e: Exception) {
            unitSubject.postValue(Unit)
        }
    }

    protected fun postMessage(msg: String) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                messageSubject.value = msg
            } else {
                messageSubject.postValue(msg)
            }
        } catch (e: Exception) {
            messageSubject.postValue(msg)
        }
    }
}
