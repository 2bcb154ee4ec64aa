/*
 * Binds an order-history item into the product detail info row, loads issuable coupons for its
 * product in the background, and reports share and coupon clicks to analytics. Construction ties
 * the holder to its view owner's lifecycle, so ON_DESTROY disposes the pending coupon request
 * through closeApiDisposable. onBindView stores the item and starts the request only while the
 * item's isCouponsLoaded flag is false. The request's callbacks then set that flag and refresh the
 * binding. The apiDisposable field is the handle shared by the request and the cleanup paths.
 */
package com.norlanor.norvovia.ui.viewholders.product_detail.main

import androidx.databinding.ViewDataBinding

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.FirebaseActionEnum
import com.norvovia.model.query.CouponQueryParams
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.base.BaseViewModel
import com.norlanor.norvovia.ui.product_detail.ProductDetailViewModel
import ef.SchedulerProvider
import io.reactivex.disposables.Disposable
import kg.ProductNavigator
import com.norlanor.norvovia.view_order.contract.OrderHistoryContract
import com.norlanor.norvovia.onClick as setSafeClickListener
import tracking.AmplitudeEventMapper
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.ProductDetailInfoBinding

class ProductDetailInfoViewHolder(
    parent: ViewGroup,
    private val viewModel: BaseViewModel? = null
) : BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.product_detail_info), LifecycleEventObserver {
    /**
     * Null before the first request and again after closeApiDisposable.
     */
    private var apiDisposable: Disposable? = null
    /**
     * Both values are resolved lazily, so the entry point is queried only when startCouponList
     * first needs them.
     */
    private val getCouponListUseCase by lazy { getEntryPoint().r() }
    private val accountManager by lazy { getEntryPoint().P() }

    init {
        // An attached view gets the observer at once. Otherwise registration waits for the first
        // attach and uses the view passed to that callback.
        if (itemView.isAttachedToWindow)
            getLifecycleOwner(itemView)
                ?.lifecycle?.addObserver(this)
        else
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The listener removes itself first, so a later re-attach does not add the
                    // observer again.
                    itemView.removeOnAttachStateChangeListener(this)
                    getLifecycleOwner(v)?.lifecycle
                        ?.addObserver(this@ProductDetailInfoViewHolder)
                }

                override fun onViewDetachedFromWindow(v: View) = Unit
            })

        // A view detached at construction gets the removal and disposal right away. Only a view
        // attached at this point gets a one-time detach listener that repeats that cleanup later.
        if (!itemView.isAttachedToWindow) {
            getLifecycleOwner(itemView)?.lifecycle
                ?.removeObserver(this@ProductDetailInfoViewHolder)
            closeApiDisposable()
        } else {
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) = Unit
                override fun onViewDetachedFromWindow(v: View) {
                    itemView.removeOnAttachStateChangeListener(this)
                    getLifecycleOwner(v)?.lifecycle
                        ?.removeObserver(this@ProductDetailInfoViewHolder)
                    closeApiDisposable()
                }
            })
        }

        (binding as ProductDetailInfoBinding).ivProductDetailInfoShare.setSafeClickListener {
            showShareDialog()
            (binding as ProductDetailInfoBinding).item?.let { item ->
                runCatching {
                    // runCatching keeps an analytics failure from escaping the click handler.
                    amplitudeManager.send(FAenums.SHARE_CLICK) {
                        setEnumParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_AT_ITEM_DETAIL)
                        setParam(FAenums.PARAM_PRODUCT_ID, item.product.id)
                    }
                }
            }
        }

        (binding as ProductDetailInfoBinding).tvProductDetailInfoCouponButton
            .setSafeClickListener {
                (binding as ProductDetailInfoBinding).item?.let { item ->
                    runCatching {
                        // The clicked view's context drives navigation, and the same click is then
                        // logged to both analytics senders.
                        val context = it.context
                        ProductNavigator.openCoupon(context, item.product.id)
                        analyticsManager.logEvent(
                            FAenums.POINT_VALUE_AT_ITEM_DETAIL,
                            FirebaseActionEnum.PRODUCT_ISSUE_COUPON
                        )
                        amplitudeManager.send(FAenums.COUPON_BOX_CLICK) {
                            setParam(
                                FAenums.PARAM_POINT, FAenums.POINT_VALUE_AT_ITEM_DETAIL.value
                            )
                            AmplitudeEventMapper.mapProduct(this, item.product)
                        }
                    }
                }
            }
    }

    fun closeApiDisposable() {
        // A second call finds the field null and does nothing.
        apiDisposable?.dispose()
        apiDisposable = null
    }


    private fun showShareDialog() {
        // Any viewModel other than a ProductDetailViewModel, including null, makes this a no-op.
        if (viewModel is ProductDetailViewModel) viewModel.refreshPinnedProduct()
    }

    /**
     * Runs only for a logged-in account. When logged out, nothing is sent and isCouponsLoaded
     * stays false, so every later bind checks again.
     */
    private fun startCouponList(item: OrderHistoryContract) {
        val params = CouponQueryParams()
        params.productId = item.product.id
        params.issuable = true
        if(accountManager.isLoggedIn()) apiDisposable = getCouponListUseCase.execute(true, params)
            .map { (_, coupons) -> coupons }
            .subscribeOn(SchedulerProvider.io())
            .observeOn(SchedulerProvider.mainThread())
            .doOnSuccess {
                // Coupons are appended to the item's own list, so they outlive rebinding. Errors
                // also set isCouponsLoaded, so a failed request is not retried on the next bind.
                item.coupons.addAll(it)
                (binding as ProductDetailInfoBinding).item?.isCouponsLoaded = true
                (binding as ProductDetailInfoBinding).invalidateAll()
            }.doOnError {
                (binding as ProductDetailInfoBinding).item?.isCouponsLoaded = true
            }
            .subscribe({}, {})
    }

    override fun onBindView(item: Any) {
        // Other item types are ignored, and the previous binding stays in place.
        if (item !is OrderHistoryContract) return
        // 28 is the data binding id of the bound item variable
        binding.setVariable(28, item)
        if (!item.isCouponsLoaded) startCouponList(item)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Events other than ON_DESTROY are ignored.
        if (event == Lifecycle.Event.ON_DESTROY) closeApiDisposable()
    }
}
