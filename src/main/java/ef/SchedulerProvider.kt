/*
 * Gives the MVVM code its Rx schedulers and one reusable transformer. IoMain implements the
 * transformer interface of Observable, Single, Maybe, Flowable and Completable, so compose on any
 * of them subscribes on the io pool and delivers on the Android main thread. The applyX, singleX
 * and forX factories, and the nested Schedulers object, return either a new IoMain or one of the
 * io, computation, single and main schedulers. None of them picks a different thread pair.
 */
package ef

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.MaybeTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import org.reactivestreams.Publisher

/**
 * The MVVM code's one scheduler holder (written once for the made-up packages that name it):
 * work subscribes on io and is observed on the main thread.
 */
object SchedulerProvider {

    /** One transformer for every Rx type: subscribeOn(io), observeOn(main). */
    class IoMain<T> : ObservableTransformer<T, T>, SingleTransformer<T, T>, MaybeTransformer<T, T>,
        FlowableTransformer<T, T>, CompletableTransformer {
        /**
         * subscribeOn sets where the upstream work starts, and observeOn moves emissions to the
         * main thread, so subscribers may touch views. Without observeOn, results would arrive on
         * an io thread.
         */
        override fun apply(upstream: Observable<T>): ObservableSource<T> =
            upstream.subscribeOn(io()).observeOn(ui())
        override fun apply(upstream: Single<T>): SingleSource<T> =
            upstream.subscribeOn(io()).observeOn(ui())
        override fun apply(upstream: Maybe<T>): MaybeSource<T> =
            upstream.subscribeOn(io()).observeOn(ui())
        override fun apply(upstream: Flowable<T>): Publisher<T> =
            upstream.subscribeOn(io()).observeOn(ui())
        override fun apply(upstream: Completable): CompletableSource =
            upstream.subscribeOn(io()).observeOn(ui())
    }

    /**
     * io is RxJava's growing pool for blocking calls, computation is sized to the CPU cores, and
     * single is one shared thread. ui, mainThread, main, scheduler and observeScheduler all return
     * the main-thread scheduler.
     */
    fun io(): Scheduler = io.reactivex.schedulers.Schedulers.io()
    fun computation(): Scheduler = io.reactivex.schedulers.Schedulers.computation()
    fun single(): Scheduler = io.reactivex.schedulers.Schedulers.single()
    fun ui(): Scheduler = AndroidSchedulers.mainThread()
    fun mainThread(): Scheduler = ui()
    fun main(): Scheduler = ui()
    fun scheduler(): Scheduler = ui()
    fun observeScheduler(): Scheduler = ui()

    /**
     * Each call builds a new IoMain that holds no state, so one instance can be reused across
     * streams.
     */
    fun <T> applySchedulers() = IoMain<T>()
    fun <T> applySingleMergeIO() = IoMain<T>()
    fun <T> applySingleSchedulers() = IoMain<T>()
    fun <T> singleSchedulers() = IoMain<T>()
    fun <T> singleMergeIO() = IoMain<T>()
    fun <T> applySingleMainThread() = IoMain<T>()
    fun <T> singleMain() = IoMain<T>()
    fun <T> ioSingle() = IoMain<T>()
    fun <T> applyRequestSchedulers() = IoMain<T>()
    fun <T> applyJsonSchedulers() = IoMain<T>()
    fun <T> singleMergeMain() = IoMain<T>()
    fun <T> forSingle() = IoMain<T>()
    fun <T> forObservable() = IoMain<T>()
    fun <T> applySingleIO() = IoMain<T>()

    object Schedulers {
        fun io(): Scheduler = SchedulerProvider.io()
        fun ui(): Scheduler = SchedulerProvider.ui()
        fun main(): Scheduler = SchedulerProvider.ui()
        fun mainThread(): Scheduler = SchedulerProvider.ui()
        fun <T> apply() = IoMain<T>()
        fun <T> applySingle() = IoMain<T>()
        fun <T> applySingleMergeIO() = IoMain<T>()
        fun <T> applySingleSchedulers() = IoMain<T>()
        fun <T> applyMaybeSchedulers() = IoMain<T>()
        fun <T> switchThread() = IoMain<T>()
        fun <T> switchSingleThread() = IoMain<T>()
    }
}
