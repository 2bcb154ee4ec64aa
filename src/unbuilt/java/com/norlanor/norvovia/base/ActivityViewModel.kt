package com.norlanor.norvovia.base

import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.u_2
import bs.Logger
import ef.SchedulerProvider
import ho.d_2
import io.b_2
import java.io.Serializable
import oe.ActivityResultHandler
import pe.ActionEvent
import pe.ObservableValue

open class ActivityViewModel : BaseViewModel() {
    protected val eventSubject by lazy { ActionEvent<ActivityIntents>() }
    protected val booleanSubject by lazy { ObservableValue<Boolean>(false) }
    private val unitSubject by lazy { ActionEvent<Unit>() }
    protected val messageSubject by lazy { u_2<String>() }
    fun eventLiveData(): LiveData<ActivityIntents> = eventSubject
    fun booleanLiveData(): LiveData<Boolean> = booleanSubject
    fun unitLiveData(): LiveData<Unit> = unitSubject
    fun messageLiveData(): LiveData<out String> = messageSubject

    lateinit var savedStateHandle: SavedStateHandle

    // Invokes every method annotated with ActivityResultHandler whose codes match the result.
    fun handleActivityResult(reqCode: Int, resCode: Int, data: Bundle?): b_2 {
        return d_2.K(javaClass.methods.asList())
            .E { it.isAnnotationPresent(ActivityResultHandler::class.java) }
            .k(SchedulerProvider.scheduler())
            .z { method ->
                val annotation = method.getAnnotation(ActivityResultHandler::class.java)
                annotation?.also {
                    if (it.requestCode == reqCode && it.resCode == resCode) {
                        method.invoke(this, data)
                    }
                }
            }
            .e0()
    }

    fun ActivityIntents.ActivityIntentBuilder.postResult() {
        postEvent(this.build())
    }

    fun showLoading() {
        try {
            if (booleanLiveData().f() == false) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    booleanSubject.o(true)
                } else {
                    booleanSubject.m(true)
                }
            }
        } catch (exception: Exception) {
            booleanSubject.m(true)
        }
    }

    fun hideLoading() {
        try {
            if (booleanLiveData().f() == true) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    booleanSubject.o(false)
                } else {
                    booleanSubject.m(false)
                }
            }
        } catch (exception: Exception) {
            booleanSubject.m(false)
        }
    }

    fun emitUnit() {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                unitSubject.o(Unit)
            } else {
                unitSubject.m(Unit)
            }
        } catch (exception: Exception) {
            unitSubject.m(Unit)
        }
    }

    fun toBundle(): Bundle {
        val outBundle = Bundle()
        savedStateHandle.d().forEach { key ->
            val value = savedStateHandle.c<Any>(key)

            when(value) {
                is String -> outBundle.putString(key, value)
                is Int -> outBundle.putInt(key, value)
                is Long -> outBundle.putLong(key, value)
                is Double -> outBundle.putDouble(key, value)
                is Boolean -> outBundle.putBoolean(key, value)
                is Float -> outBundle.putFloat(key, value)

                else -> {
                    if (value is Array<*> || value is Parcelable || value is Serializable) {
                        try {
                            when(value) {
                                is Array<*> -> outBundle.putStringArray(key, savedStateHandle.c<Array<String>>(key))
                                is Parcelable -> outBundle.putParcelable(key, savedStateHandle.c<Parcelable>(key))
                                is Serializable -> outBundle.putSerializable(key, savedStateHandle.c<Serializable>(key))
                            }
                        } catch (e: Exception) {
                            Logger.error("ERROR $e")
                        }
                    }
                }
            }
        }

        return outBundle
    }

    fun putSavedState(key: String, value: Any) {
        savedStateHandle.h(key, value)
    }

    private fun postEvent(event: ActivityIntents) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                eventSubject.o(event)
            } else eventSubject.m(event)
        } catch (ex: Exception) {
            eventSubject.m(event)
        }
    }

    protected fun postMessage(msg: String) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                messageSubject.o(msg)
            } else messageSubject.m(msg)
        } catch (ex: Exception) {
            messageSubject.m(msg)
        }
    }

}
