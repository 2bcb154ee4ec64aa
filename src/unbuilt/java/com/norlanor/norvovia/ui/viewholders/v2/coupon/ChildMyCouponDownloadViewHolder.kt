/*
 * Shows one downloadable coupon and lets the user claim it. A receive tap on a not-yet-downloaded
 * item starts an RxJava download; success shows a confirmation dialog and, when the host view
 * model is a CouponDownloadFragmentViewModel, marks the item downloaded and reports it with its
 * adapter position. The single pending download lives in couponDownloadDisposable, disposed on
 * host pause, item view detach or a newer download. The holder observes the host lifecycle,
 * registered at once if attached or by LifecycleAttachListener on first attach, and
 * LifecycleDetachListener undoes that.
 */
package com.norlanor.norvovia.ui.viewholders.v2.coupon

import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.findViewTreeLifecycleOwner
import bs.Logger
import com.norvovia.model.entity.CouponV3Entity
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.coupon.CouponDownloadFragmentViewModel
import ef.SchedulerProvider
import io.reactivex.disposables.Disposable
import kg.DeepLinkHandler
import mf.findActivity
import com.norlanor.norvovia.onClick as setClickListener
import mf.showMessage
import od.CouponDownloadService
import tc.CouponBoxNavigator
import com.norlanor.norvovia.R.layout as LayoutIds
import uf.errorMessage
import com.norlanor.norvovia.R.string as StringRes
import com.norlanor.norvovia.databinding.ChildMyCouponDownloadBinding

class ChildMyCouponDownloadViewHolder(
    parent: ViewGroup,
    private val viewModel: ViewModel? = null
) : BaseViewHolder2<ChildMyCouponDownloadBinding>(parent, LayoutIds.child_my_coupon_download), LifecycleEventObserver {
    /**
     * Non-null only while a download subscription is tracked; reset to null whenever it is
     * disposed.
     */
    private var couponDownloadDisposable: Disposable? = null
    private val downloadCoupon: CouponDownloadService by lazy {
        entryPoint.couponDownloadService()
    }

    init {
        // Observe the host lifecycle once the item view is attached
        if (ViewCompat.isAttachedToWindow(itemView)) {
            // Prefers the view tree's lifecycle owner and falls back to the activity found from
            // the item view; if neither exists, no observer is added.
            itemView.findViewTreeLifecycleOwner()
                ?.run {
                    lifecycle.addObserver(this@ChildMyCouponDownloadViewHolder)
                } ?: itemView.findActivity()?.run {
                lifecycle.addObserver(this@ChildMyCouponDownloadViewHolder)
            }
        } else {
            // Not attached yet, so registration waits until LifecycleAttachListener sees the first
            // attach.
            itemView.addOnAttachStateChangeListener(
                LifecycleAttachListener(
                    itemView,
                    this@ChildMyCouponDownloadViewHolder
                )
            )
        }

        // Runs now when not attached, and again once the item view is detached
        if (!ViewCompat.isAttachedToWindow(itemView)) {
            itemView.findViewTreeLifecycleOwner()
                ?.run {
                    lifecycle.removeObserver(this@ChildMyCouponDownloadViewHolder)
                } ?: itemView.findActivity()?.run {
                lifecycle.removeObserver(this@ChildMyCouponDownloadViewHolder)
            }
            closeCouponDownloadDisposable()
            itemView.addOnAttachStateChangeListener(LifecycleDetachListener(itemView, this@ChildMyCouponDownloadViewHolder))
        } else {
            itemView.addOnAttachStateChangeListener(
                LifecycleDetachListener(
                    itemView,
                    this@ChildMyCouponDownloadViewHolder
                )
            )
        }

        binding.tvCouponProducts.setClickListener {
            binding.itemViewModel?.run {
                runCatching {
                    // Coupons without a valid deep link ignore the tap, so neither navigation nor
                    // analytics happens.
                    if (coupon.isValidDeepLink()) {
                        val deepLink = coupon.deeplink?.url.orEmpty()
                        Logger.log("DeepLinkUrl $deepLink")

                        DeepLinkHandler.open(it.context, deepLink)

                        analyticsManager.send(FAenums.COUPON_ITEM_MORE) {
                            put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_COUPON_BOX_LIST)
                        }
                    }
                }
            }
        }

        binding.llCouponReceive.setClickListener {
            binding.itemViewModel?.run {
                // Already downloaded coupons ignore the tap, so no second claim request starts.
                if (isDownloaded().not()) {
                    performCouponDownload(coupon)
                }
            }
        }
    }

    /**
     * A second call finds null and does nothing; called on pause, on detach and before each new
     * download.
     */
    internal fun closeCouponDownloadDisposable() {
        couponDownloadDisposable?.dispose()
        couponDownloadDisposable = null
    }

    private fun performCouponDownload(coupon: CouponV3Entity) {
        // An earlier in-flight request is cancelled first, so its dialog and error message never
        // appear and only the newest subscription is tracked.
        if (couponDownloadDisposable != null) {
            closeCouponDownloadDisposable()
        }

        // The service result is replaced by true, and switching to the main thread lets the
        // dialog, message and binding updates touch views; both outcomes are handled in the
        // do-callbacks, and the empty error handler in subscribe keeps RxJava from raising
        // OnErrorNotImplementedException.
        couponDownloadDisposable = downloadCoupon.download(coupon.id, null)
            .map { true }
            .observeOn(SchedulerProvider.mainThread())
            .doOnSuccess {
                showCouponDownloadSuccessDialog(coupon)
                performCouponProducts(coupon)
            }
            .doOnError {
                showMessage(this@ChildMyCouponDownloadViewHolder, errorMessage(it))
            }.subscribe({ }, { })
    }

    private fun performCouponProducts(coupon: CouponV3Entity) {
        // Without a CouponDownloadFragmentViewModel host nothing is updated here and the item
        // keeps showing as not downloaded.
        if (viewModel is CouponDownloadFragmentViewModel) {
            binding.itemViewModel?.setDownloaded(true)
            binding.executePendingBindings()
            viewModel.applyCouponProduct(bindingAdapterPosition, coupon)
        }
    }

    /**
     * Only ON_PAUSE acts: a paused host cancels the pending download, so its dialog and list
     * update are dropped.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                closeCouponDownloadDisposable()
            }
            else -> Unit
        }
    }

    private fun showCouponDownloadSuccessDialog(coupon: CouponV3Entity) {
        AlertDialog.Builder(itemView.context)
            .setMessage(StringRes.coupon_download_success_message)
            .setPositiveButton(StringRes.coupon_download_success_confirm) { _, _ ->
                CouponBoxNavigator.open(coupon)
            }
            .create()
            .show()
    }

    override fun onBindView(item: Any) {
        // 28 is the data-binding variable id of the bound item
        binding.setVariable(28, item)
    }
}
