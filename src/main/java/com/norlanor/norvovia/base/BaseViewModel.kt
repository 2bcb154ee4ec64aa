/*
 * Base view model that owns a shared container of Rx subscriptions, records the last lifecycle
 * hook its view reported, and forwards screen-tracking calls to the injected analytics managers.
 * Subclasses register subscriptions through addDisposable, and the container is disposed in
 * onCleared. Views call the onScreen and onFragment hooks. Both analyticsManager and
 * amplitudeManager are lateinit, so they must be set before trackScreen or trackScreenWithName
 * runs.
 */
package com.norlanor.norvovia.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norvovia.model.ui.ScreenTrackModel
import analytics.AmplitudeManager
import analytics.AnalyticsManager
import analytics.EventTracker
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import java.io.IOException
import java.text.ParseException

open class BaseViewModel : ViewModel() {

    lateinit var analyticsManager: AnalyticsManager

    lateinit var amplitudeManager: AmplitudeManager

    /** Event tracking, under each name the view models use (records nothing here). */
    val userTracker by lazy { EventTracker() }
    /**
     * Every alias below returns the same lazily created instance.
     */
    val eventTracker get() = userTracker
    val tracker get() = userTracker
    val amplitudeTracker get() = userTracker
    val analyticsManager3 get() = userTracker
    val faTracker get() = userTracker
    fun userTracker() = userTracker
    fun tracker() = userTracker
    fun analytics() = userTracker

    protected val compositeDisposable by lazy { CompositeDisposable() }
    /**
     * Stays ON_ANY until a hook runs; overrides of the hooks must call super to keep it current.
     */
    var lifecycleEvent = Lifecycle.Event.ON_ANY
        private set

    override fun onCleared() {
        super.onCleared()
        // Reading the lazy property here creates an empty container if none was ever used.
        if (!compositeDisposable.isDisposed) compositeDisposable.dispose()
    }

    open fun onFragmentResumed() {
        lifecycleEvent = Lifecycle.Event.ON_RESUME
    }

    /**
     * Similar to onCreate of any activity
     */
    @Throws(ParseException::class)
    open fun onFragmentCreated() {
        lifecycleEvent = Lifecycle.Event.ON_CREATE
    }

    fun addDisposable(disposable: Disposable) {
        disposable.addTo(compositeDisposable)
    }

    fun clearDisposables() {
        // clear drops the current subscriptions but leaves the container usable, unlike dispose in
        // onCleared.
        compositeDisposable.clear()
    }

    /**
     * Similar to onResume of any activity
     */
    open fun onScreenResumed() {
        lifecycleEvent = Lifecycle.Event.ON_RESUME
    }

    open fun onScreenStopped() {
        lifecycleEvent = Lifecycle.Event.ON_STOP
    }

    /**
     * Similar to onCreate of any activity
     */
    @Throws(IOException::class)
    open fun onScreenCreated() {
        lifecycleEvent = Lifecycle.Event.ON_CREATE
    }

    fun trackScreen(enum: FirebaseScreenEnum, model: ScreenTrackModel) {
        // A NOT_NOW model falls back to the enum argument: a NOT_NOW model with some other enum E
        // tracks ScreenTrackModel(E), and both NOT_NOW tracks nothing. Any other model is tracked
        // unchanged and the argument is ignored.
        when (model.enum) {
            FirebaseScreenEnum.NOT_NOW -> {
                if (enum == FirebaseScreenEnum.NOT_NOW) return
                else amplitudeManager.track(ScreenTrackModel(enum))
            }
            else -> {
                amplitudeManager.track(model)
            }
        }
    }

    fun trackScreenWithName(screenName: String, enum: FirebaseScreenEnum, model: ScreenTrackModel) {
        // Same fallback as trackScreen, but it sends the screen name with the chosen enum to
        // analyticsManager.
        when (model.enum) {
            FirebaseScreenEnum.NOT_NOW -> {
                if (enum == FirebaseScreenEnum.NOT_NOW) return
                else analyticsManager.trackScreen(screenName, enum)
            }
            else -> {
                analyticsManager.trackScreen(screenName, model.enum)
            }
        }
    }
}
