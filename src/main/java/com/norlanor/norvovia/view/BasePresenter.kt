/*
 * Base for fragment presenters that holds the view, the environment and the fragment's arguments,
 * and ties Rx streams to the view's lifecycle. Each of onCreate, onResume and onPause pushes the
 * view into a processor, and bindToLifecycle subscribes to that view's FragmentEvent stream so a
 * wrapped Flowable ends at the first DETACH. Disposables registered with addDisposable are cleared
 * in onDestroyView and onDestroy, so subclasses must call super to keep that cleanup.
 */
package com.norlanor.norvovia.view

import android.os.Bundle
import com.norlanor.norvovia.utils.Environment
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.processors.PublishProcessor
import org.reactivestreams.Publisher
import timber.log.Timber

open class BasePresenter<V : FragmentLifecycleProvider>(
        protected val view: V,
        val environment: Environment
) {
    /**
     * Reading this before arguments(Bundle) has run throws UninitializedPropertyAccessException.
     */
    protected lateinit var arguments: Bundle

    protected fun <T> bindToLifecycle(): FlowableTransformer<T, T> {
        return object : FlowableTransformer<T, T> {
            override fun apply(source: Flowable<T>): Publisher<T> {
                // PublishProcessor does not replay, so only views pushed after subscription count,
                // and each push adds one more lifecycle subscription through flatMap.
                return source.takeUntil(viewChange.flatMap(ViewLifecycleMapper).filter(DetachPredicate))
            }
        }
    }

    private val compositeDisposable = CompositeDisposable()

    protected fun addDisposable(disposable: Disposable) = compositeDisposable.add(disposable)

    /**
     * clear() disposes everything added so far but keeps the container usable, so later
     * addDisposable calls still work.
     */
    protected fun clearDisposable() = compositeDisposable.clear()

    private val viewChange: PublishProcessor<V> = PublishProcessor.create()

    private object ViewLifecycleMapper : Function<FragmentLifecycleProvider, Publisher<FragmentEvent>> {
        override fun apply(lifecycleProvider: FragmentLifecycleProvider): Publisher<FragmentEvent> {
            return lifecycleProvider.lifecycleEvents().toFlowable(BackpressureStrategy.BUFFER)
        }
    }

    private object DetachPredicate : Predicate<FragmentEvent> {
        override fun test(event: FragmentEvent) = FragmentEvent.DETACH == event
    }

    private fun onViewChanged() = viewChange.onNext(view)

    open fun arguments(args: Bundle) {
        arguments = args
    }

    open fun onViewCreated() {
        Timber.d("onViewCreated ${this.toString()}")
    }

    open fun onCreate() {
        Timber.d("onCreate ${this.toString()}")
        onViewChanged()
    }

    open fun onResume() {
        Timber.d("onResume ${this.toString()}")
        onViewChanged()
    }

    open fun onPause() {
        Timber.d("onPause ${this.toString()}")
        onViewChanged()
    }

    fun onDestroyView() {
        Timber.d("onDestroyView ${this.toString()}")
        clearDisposable()
    }

    open fun onDestroy() {
        Timber.d("onDestroy ${this.toString()}")
        clearDisposable()
    }
}
