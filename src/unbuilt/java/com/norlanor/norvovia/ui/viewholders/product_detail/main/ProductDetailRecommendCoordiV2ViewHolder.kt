/*
 * Row holder for recommended coordis: binding a CoordiItem that was never requested fetches up to
 * 20 coordis for its product, then the system config that labels the closet-add button. The single
 * apiDisposable tracks the in-flight chain, and rebinding or the owner's ON_DESTROY disposes it.
 * The holder observes the lifecycle owner only while its view is attached.
 */
package com.norlanor.norvovia.ui.viewholders.product_detail.main

import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.product_detail.ProductDetailViewModel
import coordi.CoordiItem
import com.norlanor.norvovia.databinding.ItemProductDetailRecommendCoordiV2Binding
import com.norlanor.norvovia.onClick
import extensions.setVisibleOrGone
import io.reactivex.disposables.Disposable
import com.norlanor.norvovia.R.layout as LayoutIds
import ef.SchedulerProvider

class ProductDetailRecommendCoordiV2ViewHolder(
    parent: ViewGroup,
    private val viewModel: ViewModel? = null
) : BaseViewHolder2<ItemProductDetailRecommendCoordiV2Binding>(parent, LayoutIds.product_detail_recommend_coordi_v2),
    LifecycleEventObserver {

    private var apiDisposable: Disposable? = null

    private val getCoordiUseCase by lazy { entryPoint.coordiUseCase() }

    private val getSystemConfigUseCase by lazy { entryPoint.systemConfigUseCase() }

    init {
        // The observer is added on attach and removed on detach, so a detached holder gets no
        // lifecycle events.
        itemView.doOnAttach {
            getLifecycleOwner(it)?.lifecycle?.addObserver(this)
        }
        itemView.doOnDetach {
            getLifecycleOwner(it)?.lifecycle?.removeObserver(this)
        }

        binding.clClosetAdd.onClick {
            if (viewModel is ProductDetailViewModel) {
                viewModel.onClosetRegisterClick()
            }
        }
    }

    private fun closeApiDisposable() {
        apiDisposable?.dispose()
        apiDisposable = null
    }

    private fun reqApi(coordi: CoordiItem) {
        // This is marked before the call so rebinding the same item does not start a duplicate
        // request. onBindView clears it if the request is dropped.
        coordi.isRequested = true
        apiDisposable = getCoordiUseCase.execute(coordi.product.id, limit = 20)
            .map { coordi.coordis = it }
            .observeOn(SchedulerProvider.mainThread())
            .doOnSuccess {
                // updateUi runs on both success and failure, so the loading animation always
                // stops.
                updateUi(coordi)
            }
            .doOnError {
                updateUi(coordi)
            }
            .flatMap {
                // On a coordi failure the error skips this flatMap and reaches the doOnError
                // below, so the label becomes an empty string and the button is hidden.
                getSystemConfigUseCase.execute()
            }
            .map {
                // Wrapping the label in a list and taking the first element yields the label
                // itself.
                listOf(it.productDetailClosetAddLabel)
                    .first()
            }
            .doOnSuccess {
                updateClosetAddButton(it)
            }
            .doOnError {
                updateClosetAddButton("")
            }
            .subscribe({ }, { })
    }

    private fun updateClosetAddButton(it: String) {
        binding.txClosetAdd.text = it

        binding.item?.let { model ->
            val isAddLabelEmpty = it.isEmpty()
            val isCoordisEmpty = model.coordis.isEmpty()
            // The button shows only with a non-empty label, more than two coordis and the
            // product's enableProductCloset flag. For example, 3 coordis gives visible and 2 gives
            // gone.
            val isCoordisTwoOrLess = isCoordisEmpty || model.coordis.size <= 2

            binding.clClosetAdd.setVisibleOrGone(
                !isAddLabelEmpty && !isCoordisEmpty && !isCoordisTwoOrLess && model.product.enableProductCloset
            )
        }
    }

    private fun updateUi(coordi: CoordiItem) {
        if (coordi.coordis.isNotEmpty()) {
            analyticsManager.send(FAenums.ITEM_DETAIL_COORDI) { param(FAenums.PARAM_ITEM_NUM, coordi.product.id) }
        }

        binding.loadingLayout.loadingView.cancelAnimation()
        binding.loadingLayout.loadingView.visibility = View.GONE
        // The map step filled coordi.coordis in place, so the binding must re-read the item's
        // fields.
        binding.invalidateAll()

        if (viewModel is ProductDetailViewModel) {
            // This is called after every response, including failures and non-empty results.
            viewModel.onRecommendEmpty(coordi)
        }
    }

    override fun onBindView(item: Any) {
        if (item !is CoordiItem) {
            return
        }
        // A request still pending for the previously bound item is dropped, and that item may request again later.
        if (apiDisposable?.isDisposed == false) {
            binding.item?.isRequested = false
        }
        closeApiDisposable()
        // 28 is the data binding variable id of the bound item
        binding.setVariable(28, item)

        val coordi = item
        // An item whose request already completed keeps its fetched coordis and is not fetched
        // again.
        if (!coordi.isRequested) {
            reqApi(coordi)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Disposing here stops pending callbacks from touching the binding after the owner is
        // destroyed.
        if (event == Lifecycle.Event.ON_DESTROY) {
            closeApiDisposable()
        }
    }
}
