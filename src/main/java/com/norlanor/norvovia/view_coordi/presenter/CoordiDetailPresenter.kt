/*
 * Runs the detail screen for a single coordi. It reads the coordi id and entrance point from the
 * launching intent, loads the details from CoordiApi, and pushes the coordi, its product count and
 * price total, and its like state to the view. Like and unlike requests update FavoriteIdCache,
 * publish on SelectionBus and adjust the held coordi's likeCounts, so setLikeCountText can redraw
 * from local state. Bus subscriptions made in onPostCreate can close the screen, redraw the like
 * text, open a product or start sharing; all of them run on the main thread and are bound to the
 * lifecycle. intent must run first, because coordiId starts at 0 and reqGetCoordiDetails returns
 * early for ids that are not positive.
 */
package com.norlanor.norvovia.view_coordi.presenter

import android.content.Intent
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.api.CoordiApi
import com.norlanor.norvovia.api.base.RetrofitException
import com.norlanor.norvovia.events.LongBus
import com.norlanor.norvovia.events.OrderNumBus
import com.norlanor.norvovia.events.PingBus
import com.norlanor.norvovia.events.SelectionBus
import com.norlanor.norvovia.events.CompleteBus
import com.norlanor.norvovia.manager.FavoriteIdCache
import com.norlanor.norvovia.models.Coordi
import com.norlanor.norvovia.models.requests.LikeCoordiBody
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_coordi.contract.CoordiDetailContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class CoordiDetailPresenter(
    view: CoordiDetailContract.View,
    environment: Environment
) : CoordiDetailContract.Presenter(view, environment) {
    /**
     * Zero means no id has been read yet; intent sets it from the launching intent.
     */
    private var coordiId: Long = 0
    /**
     * Stays null until details load; the like handlers, the like-text redraw and share all skip
     * their work while it is null.
     */
    private var coordi: Coordi? = null
    /**
     * Raw string extra, which getAnalyticsValue maps to an AnalyticsEvent.
     */
    private var coordiEntrancePoint : String? = null

    override fun intent(intent: Intent) {
        super.intent(intent)

        coordiId = intent.getLongExtra("coordi_id", 0)
        coordiEntrancePoint = intent.getStringExtra("coordi_detail_entrance_point")

        // A missing extra falls back to 0, which is treated as an invalid entry: the screen shows
        // a toast and closes without sending a request.
        if (coordiId == 0L) {
            view.showToast(R.string.message_wrong_approach)
            view.finish()
            return
        }

        view.showPoint(getAnalyticsValue(coordiEntrancePoint))

        reqGetCoordiDetails()
    }

    override fun onPostCreate() {
        super.onPostCreate()
        // Any OrderNumBus event closes this screen. A stream error also closes it, after the error
        // is logged.
        OrderNumBus.toObservable().observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({
                view.finish()
            },{
                Timber.e(it, "OrderCreatedEvent: ")
                view.finish()
            })

        // Any CompleteBus event re-reads FavoriteIdCache and redraws the like state for the held
        // coordi.
        CompleteBus.toObservable().observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(
                { setLikeCountText() },
                UnitEventErrorLogger::logError
            )

        // Each Long from LongBus goes through PinChangedFunction to view.openProduct as a product
        // id.
        LongBus.toObservable().observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(
                PinChangedFunction(view)::setPinChanged2,
                PinChangedErrorLogger::logError
            )

        // Any PingBus event calls view.shareCoordi.
        PingBus.toObservable().observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(
                { view.shareCoordi() },
                RefreshEventErrorLogger::logError
            )
    }

    override fun reqGetCoordiDetails() {
        if (coordiId <= 0) return

        environment.apiManager
            .getService(CoordiApi::class.java)
            .getCoordiDetails(coordiId)
            .lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())
            .doOnNext {
                // This step runs on the io thread before the switch to main, and records the
                // mapped entrance point on each emitted response.
                environment.analyticsManager.setEntrancePoint(getAnalyticsValue(coordiEntrancePoint).value)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(
                { response ->
                    val data = response.data
                    if (data?.coordi != null) {
                        coordi = data.coordi

                        // The field is a var, so it is copied into a local val to allow a smart
                        // cast.
                        val coordi = coordi ?: return@subscribe

                        // Sums product prices starting from 0. For example, prices 12000 and 8000
                        // give 20000 across 2 products; an empty list gives 0 and 0.
                        val total = coordi.products.fold(0) { temp, product -> temp + product.price }
                        view.showCoordi(coordi)
                        view.updateTotal(coordi.products.size, total)
                        view.showProducts(coordi.products)
                        setLikeCountText()
                    }
                },
                { e ->
                    Timber.e(e, "reqGetCoordiDetails: ")

                    // A 404 means the coordi is not available, so the screen shows a toast and
                    // closes. Other HTTP errors and non-Retrofit errors show the apiManager
                    // message and keep the screen open.
                    if (e is RetrofitException) {
                        if (e.response?.code() == 404) {
                            view.showToast(R.string.message_wrong_approach)
                            view.finish()
                        } else {
                            view.showMessage(
                                environment.apiManager.getErrorMessage(
                                    e
                                )
                            )
                        }
                    } else {
                        view.showMessage(environment.apiManager.getErrorMessage(e))
                    }
                }
            )
    }

    /**
     * Like state comes from FavoriteIdCache, not from a server flag. The count is the server's,
     * raised by one only when a like is sent from this screen.
     */
    private fun setLikeCountText() {
        val coordi = coordi
        if (coordi != null) {
            val isContain = FavoriteIdCache.contains(coordi.id)
            view.updateLikeState(isContain, coordi.likeCounts)
        }
    }

    /**
     * isLiked is the current state shown in the view: true sends an unlike, and false shows
     * progress and then sends a like.
     */
    override fun onLikeClicked(isLiked: Boolean) {
        if (isLiked) {
            dislikeCoordi(coordiId)
        } else {
            view.showProgress()
            likeCoordi(coordiId)
        }
    }

    /**
     * Only the main and search points are kept as they are; null or any other string maps to
     * POINT_VALUE_COORDI_MY.
     */
    private fun getAnalyticsValue(entrancePoint: String?) : AnalyticsEvent{
        return when(AnalyticsEvent.fromValue(entrancePoint)){
            AnalyticsEvent.POINT_VALUE_COORDI_MAIN -> AnalyticsEvent.POINT_VALUE_COORDI_MAIN
            AnalyticsEvent.POINT_VALUE_COORDI_SEARCH -> AnalyticsEvent.POINT_VALUE_COORDI_SEARCH
            else -> AnalyticsEvent.POINT_VALUE_COORDI_MY
        }
    }

    override fun onShareButtonClicked() {
        // Needs the loaded coordi and uses its id, not coordiId, as the second openUrl argument.
        val id = coordi?.id ?: return
        view.openUrl("coordi", "$id")
    }

    /**
     * The returned Disposable is discarded by onLikeClicked; bindToLifecycle ends the request when
     * the lifecycle ends.
     */
    private fun likeCoordi(coordiId: Long) : Disposable{
        val data = LikeCoordiBody(coordiId)
        return environment.apiManager
            .getService(CoordiApi::class.java)
            .likeCoordi(data)
            .lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())
            .doOnNext {
                // The cache and bus are updated on the io thread, before the main-thread count
                // increment.
                FavoriteIdCache.add(coordiId)
                SelectionBus.publish(coordiId, true)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(
                {
                    // Adds one to the server's count locally. On error nothing is changed and the
                    // like text is redrawn from the current state.
                    coordi?.let { it.likeCounts++ }
                    setLikeCountText()
                }, {
                    Timber.e(it, "likeCoordi: ")
                    view.showMessage(environment.apiManager.getErrorMessage(it))
                    setLikeCountText()
                }
            )
    }

    private fun dislikeCoordi(coordiId: Long) : Disposable{
        return environment.apiManager
            .getService(CoordiApi::class.java)
            .unlikeCoordi(coordiId)
            .lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .doOnNext {
                // observeOn comes before this step, so it runs on the main thread. When coordi is
                // null it returns before updating the cache and the bus.
                val coordi = coordi ?: return@doOnNext
                // The count never drops below 0: 5 becomes 4, and 0 stays 0.
                if (coordi.likeCounts > 0) {
                    coordi.likeCounts--
                }
                FavoriteIdCache.remove(coordiId)
                SelectionBus.publish(coordiId, false)
            }
            .subscribe(
                {
                    view.showToast(R.string.message_delete_coordi)
                    setLikeCountText()
                }, {
                    Timber.e(it, "unlikeCoordi: ")
                    view.showMessage(environment.apiManager.getErrorMessage(it))
                    setLikeCountText()
                }
            )
    }

    /**
     * UnitEventErrorLogger, PinChangedErrorLogger and RefreshEventErrorLogger each log the
     * throwable at debug level only.
     */
    private object UnitEventErrorLogger{
        fun logError(throwable: Throwable){
            Timber.d(throwable)
        }
    }

    private object PinChangedErrorLogger{
        fun logError(throwable: Throwable){
            Timber.d(throwable)
        }
    }

    private object RefreshEventErrorLogger{
        fun logError(throwable: Throwable){
            Timber.d(throwable)
        }
    }

    /**
     * Holds the view so that the method reference passed to subscribe is bound to this instance.
     */
    private class PinChangedFunction(val view: CoordiDetailContract.View){
        fun setPinChanged2(productId: Long){
            view.openProduct(productId)
        }
    }
}
