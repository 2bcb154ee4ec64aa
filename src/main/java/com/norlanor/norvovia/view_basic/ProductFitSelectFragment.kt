/*
 * Shows a grid of product fits supplied by the presenter, where each row holds one narrow leading
 * cell and one wide cell per remaining header. The presenter also supplies the product type and
 * the selected id, and these are passed to a lazily created ProductFitSelectAdapter. The grid's
 * column count and span sizes are both derived from the number of headers, so every row fills
 * exactly.
 */
package com.norlanor.norvovia.view_basic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToView
import com.norlanor.norvovia.databinding.ProductFitSelectBinding
import com.norlanor.norvovia.manager.NorvoviaConfigManager
import com.norlanor.norvovia.view.base.TabFragment
import com.norlanor.norvovia.view_basic.adapter.ProductFitSelectAdapter
import com.norlanor.norvovia.view_basic.contract.ProductFitSelectContract
import com.norlanor.norvovia.view_basic.presenter.ProductFitSelectPresenter

@BindToView(ProductFitSelectPresenter::class)
class ProductFitSelectFragment : TabFragment<ProductFitSelectContract.Presenter>(),
    ProductFitSelectContract.View {
    override val screenName: ScreenName
        get() = ScreenName.NOT_NOW

    /**
     * Nothing runs when the tab is shown; all setup happens in onViewCreated.
     */
    override fun onTabShown() {

    }

    /**
     * Assigned in onCreateView and must not be read before it.
     */
    private lateinit var binding: ProductFitSelectBinding
    /**
     * The adapter is built on first access, which is the assignment to the RecyclerView below.
     */
    private val adapterDelegate = lazy { ProductFitSelectAdapter() }
    private val adapter by adapterDelegate

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ProductFitSelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val productType = presenter.productType
        val selectedId = presenter.selectedId

        // If productFits is null, the RecyclerView gets no layout manager or adapter and stays
        // empty. Inside this block, this and headers refer to productFits.
        presenter.productFits?.run {
            binding.recyclerView.run {
                // With 3 headers the span count is (3 - 1) * 8 + 5 = 21, and one row takes 5 + 8 +
                // 8 = 21 columns.
                val gridLayoutManager = GridLayoutManager(context, (headers.size - 1) * 8 + 5)
                // The first cell of each row spans 5 columns, every other cell spans 8
                gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // With 3 headers, positions 0, 3, 6 and so on give 0 when taken modulo 3,
                        // so each of them starts a row at span 5.
                        return if (position % headers.size == 0) 5 else 8
                    }
                })
                layoutManager = gridLayoutManager
                // The qualified this is needed because a plain adapter here would resolve to the
                // RecyclerView's own adapter property.
                adapter = this@ProductFitSelectFragment.adapter
            }

            adapter.setProductData(productType, this, selectedId)
        }
    }

    companion object {
        /**
         * Stores the layout type's string value under "type" in the fragment's arguments, which
         * survive when the fragment is recreated.
         */
        fun newInstance(type: NorvoviaConfigManager.LayoutType): ProductFitSelectFragment {
            val bundle = Bundle()
            with(bundle) {
                putString("type", type.getValue())
            }

            return ProductFitSelectFragment().apply { arguments = bundle }
        }
    }
}
