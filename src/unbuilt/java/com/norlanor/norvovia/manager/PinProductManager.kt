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

/**
 * **Pin-Product-Manager**
 *
 * - 제품의 등록된 Pin 에 대해 **각각 관리합니다.**
 */
class PinProductManager(private val preferencesManager: AppPreferences) {

    private val compositeDisposable = f.b.a0.a()

    fun clearDisposables() {
        if (compositeDisposable.f() > 0) compositeDisposable.d()
    }

    fun deleteMyPinProduct(context: Context, pinId: Long, view: View) {
        // Blocks repeated taps while the request is pending. Both the success and the error branch
        // turn it back on.
        view.isClickable = false
        compositeDisposable.b(
                (context.applicationContext as NorvoviaApplication)
                        .appComponent()
                        .networkModule()
                        .retrofit()
                        .create(UserableApi::class.java)
                        .deleteUserablePins(PinDeleteRequestBody(pins = listOf(pinId)))
                        .r0(f.b.i0.a.c())
                        .z {
                            // The cache is updated before LongBus.publish, so listeners that read
                            // PinIdCache see the removal.
                            PinIdCache.removePinId(pinId)
                        }
                        .z {
                            LongBus.publish(pinId)
                        }
                        .Z(f.b.z.b.a.a())
                        .n0({
                            context.showToast(res = R.string.store_product_pin_cancel)
                            view.isClickable = true
                        }, { e ->
                            m.a.a.c(e, "deleteMyPinProduct: ")
                            view.isClickable = true
                        })
        )
    }

    fun sendMyPinProduct(context: Context, pinId: Long, view: View) {
        view.isClickable = false
        compositeDisposable.b(
                (context.applicationContext as NorvoviaApplication)
                        .appComponent()
                        .networkModule()
                        .retrofit()
                        .create(UserApi::class.java)
                        .addUserPin(PinBody(product_store_id = pinId))
                        .r0(f.b.i0.a.c())
                        .z {
                            // The cache is updated before the publish, so subscribers that check
                            // containsPinId already see the new pin.
                            PinIdCache.addPinId(pinId)
                        }
                        .z {
                            LongBus.publish(pinId)
                        }
                        .Z(f.b.z.b.a.a())
                        .n0({
                            updateReviewPromptCount(context)
                            view.isClickable = true
                        }, {
                            m.a.a.c(it, "sendMyPinProduct: ")
                            view.isClickable = true
                        })
        )
    }

    /**
     * Counts successful pins. Starting from 0, the first pin stores 1 and the second pin (stored
     * value exactly 1) shows the dialog once. Later pins only increment.
     */
    fun updateReviewPromptCount(context: Context) {
        val controlNumber = preferencesManager.getInt("app_review")

        if (controlNumber == 1) {
            preferencesManager.putInt("app_review", controlNumber + 1)

            // 카운트가 1일 때 리뷰 공유 다이얼로그를 띄웁니다
            DialogManager.showReviewShareDialog(context, R.string.dialog_review_share_title, R.string.dialog_review_share_message)
        } else {
            preferencesManager.putInt("app_review", controlNumber + 1)
        }
        // Shown for every successful pin, whether or not the dialog appeared.
        context.showToast(res = R.string.store_product_pin_ok)
    }
}
