/*
 * Sends pin and unpin requests for a product through the app's API services and keeps the local
 * state in step. Each request disables the tapped view. On the io thread it updates PinIdCache and
 * publishes the id on LongBus, then switches to the main thread, where the view is re-enabled on
 * success or error. A successful pin also advances a stored review counter that shows a share
 * dialog once. All subscriptions are held in one CompositeDisposable, which clearDisposables
 * empties.
 */
package com.norlanor.norvovia.manager

import android.content.Context
import android.view.View

import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.R
import com.norlanor.norvovia.api.UserApi
import com.norlanor.norvovia.api.UserableApi
import com.norlanor.norvovia.events.LongBus
import com.norlanor.norvovia.models.requests.PinBody
import com.norlanor.norvovia.models.requests.PinDeleteRequestBody
import com.norlanor.norvovia.showToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * **Pin-Product-Manager**
 *
 * - 제품의 등록된 Pin 에 대해 **각각 관리합니다.**
 */
class PinProductManager(private val preferencesManager: AppPreferences) {

    private val compositeDisposable = CompositeDisposable()

    fun clearDisposables() {
        // clear() disposes the current subscriptions but, unlike dispose(), leaves the container
        // usable for later requests.
        if (compositeDisposable.size() > 0) compositeDisposable.clear()
    }

    fun deleteMyPinProduct(context: Context, pinId: Long, view: View) {
        // Blocks repeat taps until the request ends; both the success and the error handler below
        // turn it back on.
        view.isClickable = false
        compositeDisposable.add(
                (context.applicationContext as NorvoviaApplication)
                        .appComponent
                        .environment
                        .apiManager
                        .getService(UserableApi::class.java)
                        .deleteUserablePins(PinDeleteRequestBody(productIds = listOf(pinId)))
                        .subscribeOn(Schedulers.io())
                        .doOnNext {
                            // Runs before observeOn, so the cache removal and the LongBus event
                            // happen on the io thread, before the toast.
                            PinIdCache.removePinId(pinId)
                        }
                        .doOnNext {
                            LongBus.publish(pinId)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            context.showToast(R.string.store_product_pin_cancel)
                            view.isClickable = true
                        }, { e ->
                            Timber.e(e, "deleteMyPinProduct: ")
                            view.isClickable = true
                        })
        )
    }

    fun sendMyPinProduct(context: Context, pinId: Long, view: View) {
        view.isClickable = false
        compositeDisposable.add(
                (context.applicationContext as NorvoviaApplication)
                        .appComponent
                        .environment
                        .apiManager
                        .getService(UserApi::class.java)
                        .addUserPin(PinBody(productId = pinId))
                        .subscribeOn(Schedulers.io())
                        .doOnNext {
                            // Adds the id on the io thread before any main-thread work, so
                            // containsPinId sees it by the time the view is re-enabled.
                            PinIdCache.addPinId(pinId)
                        }
                        .doOnNext {
                            LongBus.publish(pinId)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            updateReviewPromptCount(context)
                            view.isClickable = true
                        }, {
                            Timber.e(it, "sendMyPinProduct: ")
                            view.isClickable = true
                        })
        )
    }

    fun updateReviewPromptCount(context: Context) {
        // A missing key reads as 0. The counter rises by one on every call, and the dialog shows
        // only when the stored value was 1: 0 to 1 shows no dialog, 1 to 2 shows the dialog, and
        // later calls show none.
        val controlNumber = preferencesManager.getInt("app_review")

        if (controlNumber == 1) {
            preferencesManager.putInt("app_review", controlNumber + 1)

            // 카운트가 1일 때 리뷰 공유 다이얼로그를 띄웁니다
            DialogManager.showReviewShareDialog(context, R.string.dialog_review_share_title, R.string.dialog_review_share_message)
        } else {
            preferencesManager.putInt("app_review", controlNumber + 1)
        }
        // The pin-confirmed toast shows on every call, with or without the dialog.
        context.showToast(R.string.store_product_pin_ok)
    }
}
