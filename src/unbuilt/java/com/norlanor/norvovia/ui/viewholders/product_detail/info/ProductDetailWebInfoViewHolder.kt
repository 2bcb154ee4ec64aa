/*
 * Shows a product's HTML description in a ProductDetailWebView that switches between a fixed
 * collapsed height and its full content height. Each bind loads the item's html and restores its
 * expanded state. Tapping clMore flips the item's expanded flag, invalidates the binding and
 * resizes the web view, and an expand also sends the MORE_PRODUCT_INFO_CLICK event. While the view
 * is expanded, the web view's content-height reports set the layout height. A collapse also resets
 * paging when the given view model is a ProductInfoFragmentViewModel.
 */
package com.norlanor.norvovia.ui.viewholders.product_detail.info

import android.view.ViewGroup
import com.norvovia.model.enums.FAenums
import com.norvovia.view.web.ProductDetailWebView
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.base.BaseViewModel
import com.norlanor.norvovia.ui.product_detail.ProductInfoFragmentViewModel
import web.ProductDetailWebChromeClient
import model.ProductDetailWebInfo
import extensions.dpToPx
import com.norlanor.norvovia.onClick as setClickListener
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.ProductDetailWebInfoBinding

/**
 * viewModel is optional and is only used when it is a ProductInfoFragmentViewModel, so callers may
 * leave it out.
 */
class ProductDetailWebInfoViewHolder(parent: ViewGroup, private val viewModel: BaseViewModel? = null) : BaseViewHolder2<ProductDetailWebInfoBinding>(parent, LayoutIds.product_detail_web_info) {

    /**
     * Replaces only the height in the web view's existing layout params and assigns them back, so
     * that the new size takes effect.
     */
    private fun resizeContentsHeight(height: Int) {
        (binding as ProductDetailWebInfoBinding).webView.apply {
            layoutParams = this.layoutParams.apply {
                this.height = height
            }

        }
    }

    init {
        // Any Throwable raised during setup is caught and dropped, so a failure here leaves the
        // remaining listeners unset instead of crashing the inflation.
        try {
            (binding as ProductDetailWebInfoBinding).let { viewBinding ->
                viewBinding.webView.setWebChromeClient(ProductDetailWebChromeClient())
                viewBinding.clMore.setClickListener {
                    if ((binding as ProductDetailWebInfoBinding).info?.expanded == true) {
                        collapseWebView()
                    } else {
                        expandWebView()
                        // The event is sent only when expanding, after expandWebView. It carries
                        // info's id as the product id, which is null when info is null.
                        amplitudeManager.send(FAenums.MORE_PRODUCT_INFO_CLICK){
                            this[FAenums.PARAM_PRODUCT_ID] = (binding as ProductDetailWebInfoBinding).info?.id
                        }
                    }
                }

                viewBinding.webView.setListener(object : ProductDetailWebView.ContentHeightListener {
                    override fun onHeightChanged(height: Int) {
                        // Height reports are used only while the web view says it is expanded, so
                        // a collapsed view keeps its fixed height whatever the content size.
                        if (viewBinding.webView.isExpanded()) resizeContentsHeight(height)
                    }
                })
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * The steps run in order: clear the flag, refresh the binding, collapse the web view, pin it
     * to 720dp, and reset paging if the view model allows it.
     */
    private fun collapseWebView() {
        (binding as ProductDetailWebInfoBinding).info?.expanded = false
        binding.invalidateAll()
        (binding as ProductDetailWebInfoBinding).webView.collapse()
        (binding as ProductDetailWebInfoBinding).webView.apply {
            layoutParams = this.layoutParams.apply {
                // dpToPx turns 720dp into pixels for the current screen density, so the collapsed
                // height stays the same physical size across devices.
                this.height = 720.dpToPx
            }
        }

        if (viewModel is ProductInfoFragmentViewModel) {
            viewModel.resetPaging()
        }
    }

    /**
     * WRAP_CONTENT is set before expand() is called. After that, because isExpanded is true, each
     * onHeightChanged report can replace it with an exact pixel height.
     */
    private fun expandWebView() {
        (binding as ProductDetailWebInfoBinding).info?.expanded = true
        binding.invalidateAll()
        (binding as ProductDetailWebInfoBinding).webView.apply {
            layoutParams = this.layoutParams.apply {
                this.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        (binding as ProductDetailWebInfoBinding).webView.expand()
    }

    override fun onBindView(item: Any) {
        // Items that are not a ProductDetailWebInfo bind nothing, so a reused holder keeps
        // whatever it showed before.
        if (item is ProductDetailWebInfo) {
            (binding as ProductDetailWebInfoBinding).webView.loadHtml(item.html)
            (binding as ProductDetailWebInfoBinding).webView.setIsExpand(item.expanded)
            binding.setVariable(28, item)
        }
    }
}
