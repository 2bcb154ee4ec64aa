/*
 * Base view model that hands an activity one-off intent events, a loading flag, a unit signal and
 * text messages through LiveData, and copies a SavedStateHandle into a Bundle. Each post method
 * writes with setValue when already on the main looper, so observers see the value at once, and
 * with postValue otherwise. The catch branches also fall back to postValue. Activity results are
 * routed by reflection to annotated public methods of the concrete subclass. savedStateHandle must
 * be assigned before toBundle or putSavedState is called.
 */
package com.norlanor.norvovia.base

import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.MutableLiveData
import bs.Logger
import ef.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.Serializable
import oe.ActivityResultHandler
import pe.ActionEvent
import pe.ObservableValue

open class ActivityViewModel : BaseViewModel() {
    /**
     * Created lazily; the getters below expose these as read-only LiveData, so only this class and
     * its subclasses can write them.
     */
    protected val eventSubject by lazy { ActionEvent<ActivityIntents>() }
    /**
     * showLoading acts only when the value equals false and hideLoading only when it equals true,
     * so a null value would block both.
     */
    protected val booleanSubject by lazy { ObservableValue<Boolean>(false) }
    private val unitSubject by lazy { ActionEvent<Unit>() }
    protected val messageSubject by lazy { MutableLiveData<String>() }
    fun eventLiveData(): LiveData<ActivityIntents> = eventSubject
    fun booleanLiveData(): LiveData<Boolean> = booleanSubject
    fun unitLiveData(): LiveData<Unit> = unitSubject
    fun messageLiveData(): LiveData<out String> = messageSubject

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var savedStateHandle: SavedStateHandle

    // Invokes every method annotated with ActivityResultHandler whose codes match the result.
    fun handleActivityResult(reqCode: Int, resCode: Int, data: Bundle?): Disposable {
        // javaClass.methods lists only public methods, inherited ones included, so a handler must
        // be public. The filter runs on the subscribing thread, and the invocations run on the
        // SchedulerProvider scheduler after observeOn.
        return Observable.fromIterable(javaClass.methods.asList())
            .filter { it.isAnnotationPresent(ActivityResultHandler::class.java) }
            .observeOn(SchedulerProvider.scheduler())
            .doOnNext { method ->
                val annotation = method.getAnnotation(ActivityResultHandler::class.java)
                annotation?.also {
                    // Both codes must match; e.g. a handler annotated with requestCode 10 and
                    // resCode 1 runs for (10, 1) but not for (10, 0).
                    if (it.requestCode == reqCode && it.resCode == resCode) {
                        // invoke passes only data, so a handler must take exactly one Bundle
                        // parameter.
                        method.invoke(this, data)
                    }
                }
            }
            .subscribe()
    }

    /**
     * A member extension, usable only inside this class or its subclasses, so a builder chain can
     * end with postResult() to build the intent and post it as an event.
     */
    fun ActivityIntents.ActivityIntentBuilder.postResult() {
        postEvent(this.build())
    }

    /** The same, called with the builder as argument. */
    /** A message for the screen to show (postMessage under the name some view models call). */
    fun showMessage(msg: String) = postMessage(msg)

    /**
     * JvmName keeps this method from clashing on the JVM with the extension above, which also
     * compiles to postResult taking the builder.
     */
    @JvmName("postResultOf")
    fun postResult(builder: ActivityIntents.ActivityIntentBuilder) = builder.postResult()

    fun showLoading() {
        try {
            // Writing only on a real change keeps repeated calls from notifying observers again.
            if (booleanLiveData().value == false) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    booleanSubject.setValue(true)
                } else {
                    booleanSubject.postValue(true)
                }
            }
        } catch (exception: Exception) {
            // Whatever threw, the value is still queued for the main thread.
            booleanSubject.postValue(true)
        }
    }

    fun hideLoading() {
        try {
            // Mirrors showLoading; only a current true is switched to false.
            if (booleanLiveData().value == true) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    booleanSubject.setValue(false)
                } else {
                    booleanSubject.postValue(false)
                }
            }
        } catch (exception: Exception) {
            booleanSubject.postValue(false)
        }
    }

    /**
     * Unlike the loading calls, this emits every time, with no check against the current value.
     */
    fun emitUnit() {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                unitSubject.setValue(Unit)
            } else {
                unitSubject.postValue(Unit)
            }
        } catch (exception: Exception) {
            unitSubject.postValue(Unit)
        }
    }

    /**
     * Copies every saved-state entry that has a matching Bundle type; nulls and other types are
     * skipped. E.g. {"id" to 5, "tags" to arrayOf("a")} gives putInt("id", 5) and
     * putStringArray("tags", …).
     */
    fun toBundle(): Bundle {
        val outBundle = Bundle()
        savedStateHandle.keys().forEach { key ->
            val value = savedStateHandle.get<Any>(key)

            when(value) {
                is String -> outBundle.putString(key, value)
                is Int -> outBundle.putInt(key, value)
                is Long -> outBundle.putLong(key, value)
                is Double -> outBundle.putDouble(key, value)
                is Boolean -> outBundle.putBoolean(key, value)
                is Float -> outBundle.putFloat(key, value)

                else -> {
                    // Arrays are tested first in the inner when because JVM arrays are also
                    // Serializable.
                    if (value is Array<*> || value is Parcelable || value is Serializable) {
                        try {
                            when(value) {
                                is Array<*> -> when {
                                    // isArrayOf checks the array's runtime component type, so an
                                    // Array<Any> that holds only strings still goes to
                                    // putSerializable.
                                    value.isArrayOf<String>() -> outBundle.putStringArray(key, savedStateHandle.get<Array<String>>(key))
                                    value.isArrayOf<Parcelable>() -> outBundle.putParcelableArray(key, savedStateHandle.get<Array<Parcelable>>(key))
                                    else -> outBundle.putSerializable(key, savedStateHandle.get<Serializable>(key))
                                }
                                is Parcelable -> outBundle.putParcelable(key, savedStateHandle.get<Parcelable>(key))
                                is Serializable -> outBundle.putSerializable(key, savedStateHandle.get<Serializable>(key))
                            }
                        } catch (e: Exception) {
                            // A failing key is logged and left out; the remaining keys are still
                            // copied.
                            Logger.error("ERROR $e")
                        }
                    }
                }
            }
        }

        return outBundle
    }

    /**
     * Values stored here are read back by toBundle, and only the types it lists reach the Bundle.
     */
    fun putSavedState(key: String, value: Any) {
        savedStateHandle.set(key, value)
    }

    /**
     * Private; reached through the builder's postResult extension and postResult(builder).
     */
    private fun postEvent(event: ActivityIntents) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                eventSubject.setValue(event)
            } else eventSubject.postValue(event)
        } catch (ex: Exception) {
            eventSubject.postValue(event)
        }
    }

    /**
     * showMessage is the public entry to this method; subclasses may also call it directly.
     */
    protected fun postMessage(msg: String) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                messageSubject.setValue(msg)
            } else messageSubject.postValue(msg)
        } catch (ex: Exception) {
            messageSubject.postValue(msg)
        }
    }

}
