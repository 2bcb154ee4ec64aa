/*
 * Binds a coupon item to its layout, downloads the coupon when the receive area is tapped, and
 * opens the coupon's deep link from the products label. A download runs as one Rx subscription
 * kept in couponDownloadDisposable. Starting a new download disposes the previous one, and so do
 * the host lifecycle's ON_PAUSE and the item view's detach. The holder observes the view tree's
 * lifecycle owner or the enclosing activity: it registers at once if the view is attached, and
 * through AttachLifecycleListener if not. DetachLifecycleListener undoes that registration. On
 * success the item is marked downloaded, the layout is refreshed, analytics are sent and a
 * confirmation dialog is shown; on failure a toast shows the error.
 */
package com.norlanor.norvovia.ui.viewholders.v2.coupon

import analytics.CouponAnalyticsTracker
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.norvovia.model.entity.CouponV3Entity
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.product_detail.IssuableCouponsViewModel
import com.norlanor.norvovia.R.layout as LayoutIds
import common.getMessage
import com.norlanor.norvovia.databinding.ChildProductCouponBinding
import deeplink.DeepLinkHandler
import io.reactivex.disposables.Disposable
import bs.Logger
import com.norlanor.norvovia.R.string as StringRes
import ef.SchedulerProvider
import com.norlanor.norvovia.utils.ViewUtils
import com.norlanor.norvovia.onClick as setOnSafeClickListener
import com.norlanor.norvovia.showToast
class ChildProductCouponViewHolder(
        parent: ViewGroup,
        val viewModel: ViewModel? = null
) : BaseViewHolder2<ChildProductCouponBinding>(parent, LayoutIds.child_product_coupon), LifecycleEventObserver {
    /**
     * The lazy delegate resolves the use case on the first download tap, not when the holder is
     * constructed.
     */
    private val downloadCoupon by lazy { entryPoint.downloadCouponUseCase() }
    /**
     * Null when nothing has been started or after a close; the reference stays set after
     * completion until the next close.
     */
    private var couponDownloadDisposable: Disposable? = null

    init {
        // Observe the host lifecycle once the item view is attached
        if (ViewCompat.isAttachedToWindow(itemView)) {
            (ViewTreeLifecycleOwner.get(itemView) ?: ViewUtils.findActivity(itemView))?.lifecycle?.addObserver(this)
        } else {
            itemView.addOnAttachStateChangeListener(AttachLifecycleListener(itemView, this))
        }
        // Stop observing and cancel a running download once the item view is detached
        if (!ViewCompat.isAttachedToWindow(itemView)) {
            (ViewTreeLifecycleOwner.get(itemView) ?: ViewUtils.findActivity(itemView))?.lifecycle?.removeObserver(this)
            closeCouponDownloadDisposable()
            itemView.addOnAttachStateChangeListener(DetachLifecycleListener(itemView, this))
        } else {
            itemView.addOnAttachStateChangeListener(DetachLifecycleListener(itemView, this))
        }

        binding.llCouponReceive.setOnSafeClickListener {
            binding.couponItem?.let {
                // updateDownloadUi sets this flag on success, so taps after a successful download
                // start nothing.
                if (it.isDownloaded == false) {
                    performCouponDownload(it.coupon)
                }
            }
        }

        binding.tvCouponProducts.setOnSafeClickListener { view ->
            binding.couponItem?.let {
                // runCatching swallows any exception from link handling, so a bad link does not
                // crash the click.
                runCatching {
                    // A coupon without a deeplink passes an empty string to the handler.
                    val deepLinkUrl = it.coupon.deeplink?.url ?: ""
                    Logger.log("DeepLinkUrl $deepLinkUrl")
                    DeepLinkHandler.handle(view.context, deepLinkUrl)
                }
            }
        }
    }

    /**
     * A second call with nothing running does nothing, because of the null-safe dispose.
     */
    fun closeCouponDownloadDisposable() {
        couponDownloadDisposable?.dispose()
        couponDownloadDisposable = null
    }

    private fun performCouponDownload(coupon: CouponV3Entity) {
        // Disposing the earlier subscription stops its callbacks from firing alongside the new
        // one.
        if (couponDownloadDisposable != null) {
            closeCouponDownloadDisposable()
        }
        // ToTrueMapper drops the use case's result, so the success branch only signals completion.
        couponDownloadDisposable = downloadCoupon.execute(coupon.id, null)
                .map(ToTrueMapper).c(SchedulerProvider.ui())
                .subscribe(
                        {
                            updateDownloadUi()
                            sendAnalytics(coupon)
                            showCouponDownloadSuccessDialog(coupon)
                        },
                        {
                            this.showToast(it.getMessage(itemView.context))
                        }
                )
    }

    private fun sendAnalytics(coupon: CouponV3Entity) {
        analyticsManager.logSelectContent(coupon.id, coupon.name, FAenums.POINT_VALUE_SALE_PRIVATE.value)
        // Only an IssuableCouponsViewModel is told about the download; a null or other view model
        // gets analytics only.
        if (viewModel is IssuableCouponsViewModel) {
            viewModel.onCouponDownloaded(coupon.id)
        }
    }

    private fun showCouponDownloadSuccessDialog(entity: CouponV3Entity) {
        AlertDialog.Builder(itemView.context)
                .setMessage(StringRes.coupon_download_complete)
                .setPositiveButton(StringRes.ok) { _, _ ->
                    CouponAnalyticsTracker.trackDialogConfirm(entity)
                }
                .create()
                .show()
    }

    private fun updateDownloadUi() {
        binding.couponItem?.isDownloaded = true
        // Re-evaluates every binding expression so the layout shows the new flag.
        binding.invalidateAll()
    }

    override fun onBindView(item: Any) {
        // The item arrives untyped; the click handlers read it back through binding.couponItem.
        binding.setVariable(com.norlanor.norvovia.BR.couponItem, item)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Disposing on pause keeps the success dialog and the error toast from appearing while the
        // host is paused.
        if (event == Lifecycle.Event.ON_PAUSE) {
            closeCouponDownloadDisposable()
        }
    }
}
