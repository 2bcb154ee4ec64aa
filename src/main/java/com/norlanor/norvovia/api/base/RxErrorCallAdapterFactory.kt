/*
 * Plugs into Retrofit as a call adapter factory for the five RxJava 2 return types. It lets the
 * stock RxJava2CallAdapterFactory build the real adapter and wraps that adapter in
 * ErrorHandlingCallAdapter. The wrapper adapts each call through the delegate, then adds
 * onErrorResumeNext so every error is logged and replaced by a RetrofitException chosen in
 * wrapError. ObservableType maps the raw return class to a constant, which picks the cast and
 * error operator used in adapt.
 */
package com.norlanor.norvovia.api.base

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.io.IOException
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import timber.log.Timber

// Wraps the RxJava2 call adapters so that stream errors are logged and surfaced as RetrofitException.
class RxErrorCallAdapterFactory : CallAdapter.Factory() {

    companion object {
        /**
         * Meant to be registered on a Retrofit.Builder through addCallAdapterFactory.
         */
        fun create(): CallAdapter.Factory = RxErrorCallAdapterFactory()
    }

    /**
     * Does the actual work of turning a Call into an Rx stream; the wrapper only changes how
     * errors come out.
     */
    private val rxJavaFactory: RxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create()

    /**
     * Returns null when the raw return type is not one of the five Rx types in ObservableType.
     */
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val rawType = getRawType(returnType)
        // Returning null tells Retrofit this factory cannot handle the method, so Retrofit tries
        // the next registered factory.
        val observableType = ObservableType.fromJavaClass(rawType) ?: return null

        // If the RxJava2 factory also declines, null passes through unchanged; the unchecked cast
        // lets the delegate be held as CallAdapter<Any, *>.
        return rxJavaFactory.get(returnType, annotations, retrofit)
            ?.let { ErrorHandlingCallAdapter<Any>(it as CallAdapter<Any, *>, observableType) }
    }

    /**
     * Delegates to the RxJava2 adapter and swaps any stream error for a RetrofitException, after
     * passing the original throwable to Timber.e.
     */
    class ErrorHandlingCallAdapter<R>(
        private val original: CallAdapter<R, *>,
        private val observableType: ObservableType
    ) : CallAdapter<R, Any> {

        /**
         * The body type is left to the delegate, so for Single<User> the converter still
         * deserializes a User.
         */
        override fun responseType(): Type = original.responseType()

        override fun adapt(call: Call<R>): Any {
            // adapt returns Any, so the type recorded in get() decides which concrete Rx class to
            // cast to, letting each branch call that class's own onErrorResumeNext and build an
            // error of the same kind.
            return when(observableType) {
                ObservableType.FLOWABLE -> {
                    val single = original.adapt(call) as Flowable<*>
                    // Only the error path is replaced and successful emissions pass through as
                    // they are; logging the original throwable first keeps its own stack trace in
                    // the log before it is wrapped.
                    single.onErrorResumeNext { t: Throwable ->
                        Timber.e(t)
                        Flowable.error(wrapError(t))
                    }
                }
                ObservableType.SINGLE -> {
                    val single = original.adapt(call) as Single<*>
                    single.onErrorResumeNext { t: Throwable ->
                        Timber.e(t)
                        Single.error(wrapError(t))
                    }
                }
                ObservableType.MAYBE -> {
                    val single = original.adapt(call) as Maybe<*>
                    single.onErrorResumeNext { t: Throwable ->
                        Timber.e(t)
                        Maybe.error(wrapError(t))
                    }
                }
                ObservableType.COMPLETABLE -> {
                    val single = original.adapt(call) as Completable
                    single.onErrorResumeNext { t: Throwable ->
                        Timber.e(t)
                        Completable.error(wrapError(t))
                    }
                }
                ObservableType.OBSERVABLE -> {
                    val single = original.adapt(call) as Observable<*>
                    single.onErrorResumeNext { t: Throwable ->
                        Timber.e(t)
                        Observable.error(wrapError(t))
                    }
                }
                else -> throw IllegalStateException("compatible observable not found.")
            }
        }


        /**
         * An HttpException, meaning a non-2xx response, becomes httpError with the request URL and
         * the Response; an IOException from the network becomes networkError; any other throwable
         * becomes unexpectedError.
         */
        private fun wrapError(throwable: Throwable) =
            when (throwable) {
                is HttpException -> throwable.response()!!.run {
                    // The URL comes from the raw response's request, so it is the URL that was
                    // actually sent.
                    RetrofitException.httpError(
                        raw().request().url().toString(),
                        this
                    )
                }
                is IOException -> RetrofitException.networkError(throwable)
                else -> RetrofitException.unexpectedError(throwable)
            }
    }

    /**
     * Matching compares classes exactly, so a subclass of Single, for example, finds no constant.
     * Because the five classes are distinct, at most one constant can match.
     */
    enum class ObservableType(private val javaClass: Class<*>) {
        FLOWABLE(Flowable::class.java),
        SINGLE(Single::class.java),
        MAYBE(Maybe::class.java),
        COMPLETABLE(Completable::class.java),
        OBSERVABLE(Observable::class.java);

        companion object {
            /**
             * On a match the first matching constant is returned, else null.
             */
            fun fromJavaClass(clazz: Class<*>) = values().firstOrNull { it.javaClass == clazz }
        }
    }
}
