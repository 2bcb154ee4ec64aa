/*
 * Ties Rx streams to the view's lifecycle. Each onCreate, onResume and onPause pushes the view
 * into a processor, and bindToLifecycle and bindUntilEvent switch to that view's lifecycle events,
 * ending a stream when a matching event arrives. Subscriptions registered with addDisposable are
 * cleared in onDestroy, and the latest intent and activity result are kept for subclasses.
 */
package com.norlanor.norvovia.view.base

import android.content.Intent
import com.norlanor.norvovia.events.ActivityResult
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.ActivityLifecycleProvider
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.BackpressureStrategy
import io.reactivex.FlowableTransformer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor
import timber.log.Timber

open class BasePresenter<V : ActivityLifecycleProvider>(
        val view: V,
        val environment: Environment
) {

    private val compositeDisposable = CompositeDisposable()
    /**
     * PublishProcessor does not replay, so a stream bound after onCreate sees no lifecycle events
     * until the next onResume or onPause pushes the view again.
     */
    private val viewChange = PublishProcessor.create<V>()

    protected lateinit var activityResultEvent: ActivityResult
    protected lateinit var intentData: Intent

    /**
     * Lets subclasses test intentData before reading it, since reading an unset lateinit property
     * throws.
     */
    protected val isIntentInitialized: Boolean
        get() = ::intentData.isInitialized

    protected fun addDisposable(disposable: Disposable): Boolean = compositeDisposable.add(disposable)

    protected fun clearDisposable() {
        compositeDisposable.clear()
    }

    /**
     * A BaseActivity counts as finished only on DESTROY while isFinishing, so a destroy during
     * recreation keeps streams alive; any other view ends on its first DESTROY.
     */
    private fun isFinished(view: V, event: ActivityEvent): Boolean {
        if (view is BaseActivity<*>) {
            if (event == ActivityEvent.DESTROY) {
                if (view.isFinishing)
                    return true
            }
        } else {
            if (event == ActivityEvent.DESTROY)
                return true
        }

        return false
    }

    /**
     * Binds the observing object to the view life cycle.
     */
    fun <T> bindToLifecycle(): FlowableTransformer<T, T> {
        return FlowableTransformer { source ->
            val sharedSource = viewChange.switchMap(ViewLifecycleSource())
            // The cast is unchecked, but the paired view is always the one onViewChanged pushed,
            // which is this presenter's view.
            source.takeUntil(sharedSource.filter { this.isFinished(it.first as V, it.second) })
        }
    }

    /**
     * Binds the observing object to the specific lifecycle event.
     */
    protected fun <T> bindUntilEvent(event: ActivityEvent): FlowableTransformer<T, T> = FlowableTransformer { originSource ->
        val sharedSource = viewChange.switchMap { currentView ->
            currentView.lifecycleEvents()
                    .toFlowable(BackpressureStrategy.BUFFER)
                    .filter { it == event }
        }
        // Ends on the first occurrence of the chosen event after the view is pushed.
        originSource.takeUntil(sharedSource)
    }

    private fun onViewChanged() {
        viewChange.onNext(view)
    }

    open fun intent(intent: Intent) {
        this.intentData = intent
    }

    open fun onCreate() {
        Timber.d("onCreate ${this.toString()}")
        onViewChanged()
    }

    open fun onPostCreate() {
        Timber.d("onPostCreate ${this.toString()}")
    }

    open fun onResume() {
        Timber.d("onResume ${this.toString()}")
        onViewChanged()
    }

    open fun onPause() {
        Timber.d("onPause ${this.toString()}")
        onViewChanged()
    }

    open fun onDestroy() {
        Timber.d("onDestroy ${this.toString()}")
        // clear() disposes the current subscriptions but leaves the container usable, so
        // disposables added later are still tracked.
        clearDisposable()
    }

    open fun activityResult(activityResultEvent: ActivityResult) {
        this.activityResultEvent = activityResultEvent
    }

}
