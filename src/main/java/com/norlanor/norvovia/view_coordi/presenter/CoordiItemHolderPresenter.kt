/*
 * Handles taps on a coordi list item. An item tap sends an analytics click event with the click
 * point and title, then opens the detail screen. A like tap sends either a like or an unlike
 * request. Responses skip the response transformer: filter drops non-successful HTTP responses, so
 * no cache update, bus publish or toast follows them, and only thrown errors reach the debug
 * loggers. On success FavoriteIdCache and SelectionBus are updated on the io thread, the response
 * is mapped to a fixed string resource id, and that id is shown as a toast on the main thread.
 */
package com.norlanor.norvovia.view_coordi.presenter

import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.api.CoordiApi
import com.norlanor.norvovia.events.SelectionBus
import com.norlanor.norvovia.manager.FavoriteIdCache
import com.norlanor.norvovia.models.Coordi
import com.norlanor.norvovia.models.requests.LikeCoordiBody
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_coordi.contract.CoordiItemHolderContract
import okhttp3.ResponseBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import timber.log.Timber

class CoordiItemHolderPresenter(
    view: CoordiItemHolderContract.View,
    environment: Environment
) : CoordiItemHolderContract.Presenter(view, environment) {
    override fun onCoordiItemClicked(coordi: Coordi, itemClickPoint: AnalyticsEvent) {
        environment.analyticsManager.sendCoordiClickEvent(itemClickPoint.value, coordi.title)
        view.openCoordiDetail(coordi.id, itemClickPoint)
    }

    /**
     * isLiked is the item's current state: true sends an unlike, and false sends a like.
     */
    override fun onLikeClicked(coordiId: Long, isLiked: Boolean) {
        if (isLiked) {
            disDislike(coordiId)
        } else {
            reqLike(coordiId)
        }
    }

    private fun disDislike(coordiId: Long) {
        // The cache and SelectionBus are updated on the io thread when a successful response arrives,
        // before the toast is shown on the main thread.
        environment.apiManager
            .getService(CoordiApi::class.java)
            .unlikeCoordi(coordiId)
            .subscribeOn(Schedulers.io())
            .filter { it.isSuccessful }
            .doOnNext(UnlikeSuccessConsumer(coordiId))
            .map(DeleteMessageMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(
                UnlikeToastFunction(view)::showToast,
                UnlikeErrorLogger::logError
            )
    }

    private fun reqLike(coordiId: Long) {
        // Same flow as the unlike request, with the cache add and bus publish written inline.
        val body = LikeCoordiBody(coordiId)
        environment.apiManager
            .getService(CoordiApi::class.java)
            .likeCoordi(body)
            .subscribeOn(Schedulers.io())
            .filter { it.isSuccessful }
            .doOnNext {
                FavoriteIdCache.add(coordiId)
                SelectionBus.publish(coordiId, true)
            }
            .map(LikeMessageMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(
                LikeToastFunction(view)::showToast,
                LikeErrorLogger::logError
            )
    }

    /**
     * Captures the coordi id so that the response itself can be ignored.
     */
    private class UnlikeSuccessConsumer(private val coordiId: Long) : Consumer<Response<ResponseBody>> {
        override fun accept(t: Response<ResponseBody>) {
            FavoriteIdCache.remove(coordiId)
            SelectionBus.publish(coordiId, false)
        }
    }

    /**
     * Ignores the response and always returns the delete message resource id.
     */
    private object DeleteMessageMapper : Function<Response<ResponseBody>, Int> {
        override fun apply(t: Response<ResponseBody>): Int {
            return R.string.message_delete_coordi
        }
    }

    /**
     * Bound method reference target that forwards the mapped resource id to the view's toast.
     */
    private class UnlikeToastFunction(private val view: CoordiItemHolderContract.View) {
        fun showToast(messageInt: Int) {
            view.showToast(messageInt)
        }
    }

    private object UnlikeErrorLogger {
        fun logError(throwable: Throwable) {
            Timber.d(throwable)
        }
    }

    /**
     * Ignores the response and always returns the like message resource id.
     */
    private object LikeMessageMapper : Function<Response<ResponseBody>, Int> {
        override fun apply(t: Response<ResponseBody>): Int {
            return R.string.message_like_coordi
        }
    }

    private class LikeToastFunction(private val view: CoordiItemHolderContract.View) {
        fun showToast(messageInt: Int) {
            view.showToast(messageInt)
        }
    }

    /**
     * Logs like-request errors at debug level; nothing is shown to the user.
     */
    private object LikeErrorLogger {
        fun logError(throwable: Throwable) {
            Timber.d(throwable)
        }
    }
}
