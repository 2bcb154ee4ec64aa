/*
 * Flowable operator over Retrofit Response objects, applied with Flowable.lift. It passes
 * successful bodies on to the downstream subscriber and turns failures into RetrofitException. For
 * a successful JSend body, any meta notice is first pushed to MessageSubject. A non-2xx response
 * cancels upstream and ends the stream with an HTTP error.
 */
package com.norlanor.norvovia.api.base

import com.norlanor.norvovia.events.MessageSubject
import com.norlanor.norvovia.models.responses.JSendResponse
import io.reactivex.FlowableOperator
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber
import java.io.IOException

class ResponseTransformer<T> : FlowableOperator<T, Response<T>> {

    /**
     *
     * Wrap the error from Retrofit to RetrofitException.
     *
     */
    private fun toRetrofitException(throwable: Throwable): RetrofitException {
        // An HTTP failure keeps the request URL and the response. An IOException becomes a NETWORK
        // error, and anything else becomes UNEXPECTED.
        if (throwable is HttpException) {
            val res = throwable.response()!!
            val url = res.raw().request().url().toString()
            return RetrofitException.Factory.httpError(url, res)
        }

        return if (throwable is IOException) RetrofitException.Factory.networkError(throwable) else RetrofitException.Factory.unexpectedError(throwable)

    }

    /**
     * Check whether the Response is success or not.
     * apply success result to the subscriber
     * or wrap the error to RetrofitException and apply it to subscriber if error occurs.
     *
     * @param subscriber New Subscriber to return data
     * @return Subscriber delivering checked result
     */
    @Throws(Exception::class)
    override fun apply(subscriber: Subscriber<in T>): Subscriber<in Response<T>> {
        return object : Subscriber<Response<T>> {
            private var upstream: Subscription? = null
            /**
             * done is set only when a non-2xx response has been turned into an error. After that,
             * later upstream signals are ignored, so the downstream gets no second terminal event.
             */
            private var done = false

            override fun onComplete() {
                if (done) return
                subscriber.onComplete()
            }

            override fun onError(e: Throwable?) {
                if (done) return
                if (e != null) {
                    subscriber.onError(toRetrofitException(e))
                }
            }

            override fun onNext(t: Response<T>) {
                if (done) return
                if (t.isSuccessful) {
                    // Any failure while reading or emitting the notice is caught and logged, so it
                    // does not stop the body from being delivered.
                    if (t.body() is JSendResponse<*>) {
                        try {
                            (t.body() as JSendResponse<*>).data?.meta?.notice?.let { MessageSubject.emitMessage(it) }
                        } catch (e: Exception) {
                            Timber.e(e, "onNext: ")
                        }

                    }
                    val body = t.body()
                    // An empty successful body is not forwarded. Instead, one more item is
                    // requested from upstream so the downstream's outstanding demand is not lost.
                    if (body != null) subscriber.onNext(body) else upstream?.request(1)
                } else {
                    // done is set before cancelling, so anything upstream signals while it is
                    // being cancelled is ignored.
                    done = true
                    upstream?.cancel()
                    subscriber.onError(toRetrofitException(HttpException(t)))
                }

            }

            /**
             * The upstream Subscription is passed straight to the downstream, so the downstream's
             * requests and cancels reach the source directly.
             */
            override fun onSubscribe(s: Subscription) {
                upstream = s
                subscriber.onSubscribe(s)
            }
        }
    }
}
