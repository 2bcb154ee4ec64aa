/*
 * Shows a home curation block made of filter chips and a product list, both bound from a
 * ProductCurationModel. A chip click marks that chip selected and asks GetProductsUseCase for
 * products matching its value. CurationMapper turns the reply into a count and items, and on the
 * main thread these replace the list and the count text. One request at a time lives in
 * apiDisposable. It is cancelled by a new request, by the owner's ON_STOP event and by view
 * detach. The "more" button opens a keyword search, or falls back to category search when there
 * are no keywords.
 */
package com.norlanor.norvovia.ui.viewholders.home

import adapter.ItemAdapter
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.norvovia.model.entity.config.HomeCurationChildFilter
import com.norvovia.model.enums.FAenums
import com.norvovia.presentation.models.product_category_search.ProductCategoryIntentModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.activities.SearchV2Activity
import curation.CurationFilterItem
import curation.ProductCurationModel
import com.norlanor.norvovia.databinding.HomeTabProductCurationBinding
import io.reactivex.disposables.Disposable
import items.UiModel
import java.text.DecimalFormat
import bs.Logger
import com.norlanor.norvovia.R.layout as LayoutIds
import ef.SchedulerProvider
import be.GetProductsUseCase
import util.BaseDiffUtil
import util.ProductNavigator
import com.norlanor.norvovia.utils.ViewUtils

class HomeTabProductCurationViewHolder(parent: ViewGroup) :
    BaseViewHolder2<HomeTabProductCurationBinding>(parent, LayoutIds.home_tab_product_curation), LifecycleEventObserver,
    ChildHomeCurationSelectionViewHolder.OnFilterClickListener {

    /**
     * Resolved from entryPoint only on first use, which is the first filter click.
     */
    private val getProductsUseCase: GetProductsUseCase by lazy { entryPoint.getProductsUseCase() }
    /**
     * Holds the latest product request until closeApiDisposable disposes it and clears it.
     */
    private var apiDisposable: Disposable? = null

    private val selectionAdapter by lazy { SelectionAdapter() }
    private val itemAdapter by lazy { ItemAdapter() }

    init {
        // Observe the owner's lifecycle while attached; drop it and the request on detach
        if (ViewCompat.isAttachedToWindow(itemView)) {
            getLifecycleOwner(itemView)?.lifecycle?.addObserver(this)
        } else {
            itemView.addOnAttachStateChangeListener(AttachLifecycleListener(itemView, this))
        }
        // Both branches install a DetachLifecycleListener, so the next detach drops the
        // subscription and the request.
        if (!ViewCompat.isAttachedToWindow(itemView)) {
            getLifecycleOwner(itemView)?.lifecycle?.removeObserver(this)
            closeApiDisposable()
            itemView.addOnAttachStateChangeListener(DetachLifecycleListener(itemView, this))
        } else {
            itemView.addOnAttachStateChangeListener(DetachLifecycleListener(itemView, this))
        }

        // Taps on more are ignored until onBindView has set the model.
        ViewUtils.setOnClick(binding.clMore) {
            binding.model?.run { moveToMore(this) }
        }

        binding.rvSelection.adapter = selectionAdapter
        binding.rvItems.adapter = itemAdapter
    }

    /**
     * Can be called repeatedly; after the first call apiDisposable is null and later calls do
     * nothing.
     */
    fun closeApiDisposable() {
        apiDisposable?.dispose()
        apiDisposable = null
    }

    /**
     * Fallback when there are no keywords; runCatching drops any exception thrown while opening
     * category search.
     */
    private fun goProductSearchScreen(context: Context) {
        binding.model ?: return
        runCatching {
            ProductNavigator.openProductCategorySearch(context,
                ProductCategoryIntentModel(""))
        }
    }

    private fun moveToMore(curationModel: ProductCurationModel) {
        sendUserTrackingMoreEvent()
        // Base keywords come first, then a Keyword filter value is appended. For example, base
        // ["a","b"] with Keyword "c" sends "a b c"; other filter types add nothing.
        val condition = arrayListOf<String>()
        condition.addAll(curationModel.query.baseCondition.keywords ?: emptyList())
        curationModel.filter?.run {
            when (this) {
                is HomeCurationChildFilter.Keyword -> {
                    condition.add(value)
                }
            }
        }
        if (condition.size > 0) {
            val intent = Intent(itemView.context, SearchV2Activity::class.java)
            // If SearchV2Activity is already in the task, the activities above it are cleared
            // instead of a new copy being stacked on top.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra("com_norlanor_norvovia_intent_keyword", condition.joinToString(" "))
            intent.putExtra("com_norlanor_norvovia_show_home_curation_tool_tip", true)
            itemView.context.startActivity(intent)
        } else {
            goProductSearchScreen(itemView.context)
        }
    }

    private fun reqProducts(filterItem: CurationFilterItem) {
        val curationModel = binding.model ?: return
        // Cancels the older request so a slower reply for a previous filter cannot overwrite the
        // newer result.
        if (apiDisposable != null) {
            closeApiDisposable()
        }
        // vSelection stays shown while loading. It is hidden by updateUi on success, by doOnError
        // on failure, or on ON_STOP.
        ViewUtils.setVisible(binding.vSelection, true)
        apiDisposable = getProductsUseCase.execute(
            curationModel.query.getQueryMap(filterItem.value), true
        ).map(CurationMapper())
            .observeOn(SchedulerProvider.mainThread())
            .doOnSuccess { updateUi(it.first, it.second) }
            .doOnError { ViewUtils.setVisible(binding.vSelection, false) }
            .subscribe({ }, { })
    }

    private fun sendUserTrackingFilterClickEvent(filterItem: CurationFilterItem) {
        amplitudeManager.track(FAenums.HOME_FILTER_CLICK, FilterClickEventSender())
    }

    private fun sendUserTrackingMoreEvent() {
        amplitudeManager.track(FAenums.MORE_CLICK, MoreClickEventSender())
    }

    /**
     * Example: with chips A (selected), B and C, a click on C clears A and sets C. Each is
     * notified with itself as payload, so only bindWithPayloads rebinds them, and B is untouched.
     * Chips are matched by key.
     */
    private fun updateSelectionItem(item: CurationFilterItem) {
        val curationModel = binding.model ?: return
        curationModel.selectionItems.forEachIndexed { index, it ->
            if (it is CurationFilterItem) {
                if (it.key == item.key) {
                    it.isSelected = true
                    selectionAdapter.notifyItemChanged(index, it)
                } else {
                    if (it.isSelected) {
                        it.isSelected = false
                        selectionAdapter.notifyItemChanged(index, it)
                    }
                }
            }
        }
        curationModel.selectedValue = item.value
    }

    private fun updateUi(totalCount: Int, items: List<UiModel>) {
        val curationModel = binding.model ?: return

        // The model's own list is refilled, so a later onBindView of this model shows the latest
        // results.
        curationModel.items.clear()
        curationModel.items.addAll(items)
        itemAdapter.submitList(curationModel.items)
        // Jumps back to the first product because the list now holds a new result set.
        binding.rvItems.scrollToPosition(0)

        // Example: 1234567 formats as 1,234,567, with the separator set by the default locale, and
        // the suffix is then appended.
        curationModel.countText = "${DecimalFormat("##,###,###").format(totalCount)}개"
        binding.tvCount.text = curationModel.countText
        ViewUtils.setVisible(binding.vSelection, false)
    }

    override fun onBindView(item: Any) {
        // Binding must happen before any click is handled, since those handlers return early while
        // binding.model is null.
        if (item !is ProductCurationModel) return
        selectionAdapter.submitList(item.selectionItems)
        itemAdapter.submitList(item.items)
        binding.setVariable(28, item)
    }

    /**
     * Order: the chip state updates first so it reacts at once, then the request starts, then
     * tracking is sent.
     */
    override fun onFilterClick(item: CurationFilterItem) {
        Logger.log("onFilterClick $item")
        updateSelectionItem(item)
        reqProducts(item)
        sendUserTrackingFilterClickEvent(item)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only ON_STOP is handled: the running request is dropped and the loading view hidden.
        // Nothing is requested again on restart.
        if (event == Lifecycle.Event.ON_STOP) {
            closeApiDisposable()
            ViewUtils.setVisible(binding.vSelection, false)
        }
    }

    /**
     * Chip adapter that keeps its own copy of the list, so DiffUtil can compare the old list with
     * the new one.
     */
    inner class SelectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val dataList by lazy { arrayListOf<UiModel>() }

        fun bindViewHolder(holder: ChildHomeCurationSelectionViewHolder, position: Int) {
            // Out-of-range positions are skipped, and runCatching swallows any binding exception.
            if (dataList.size > position) {
                runCatching { holder.onBindView(dataList[position]) }
            }
        }

        fun bindWithPayloads(
            holder: ChildHomeCurationSelectionViewHolder,
            position: Int,
            payloads: MutableList<Any>,
        ) {
            // Empty payloads mean a full bind. A CurationFilterItem payload, as sent by
            // updateSelectionItem, rebinds with that item, and any other payload is ignored.
            if (payloads.size == 0) {
                bindViewHolder(holder, position)
            } else if (payloads[0] is CurationFilterItem) {
                holder.onBindView(payloads[0])
            }
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any>,
        ) {
            // The cast holds because onCreateViewHolder only creates
            // ChildHomeCurationSelectionViewHolder.
            bindWithPayloads(holder as ChildHomeCurationSelectionViewHolder, position, payloads)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindViewHolder(holder as ChildHomeCurationSelectionViewHolder, position)
        }

        override fun getItemCount(): Int = dataList.size

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): RecyclerView.ViewHolder {
            // The outer holder is passed as the OnFilterClickListener, so chip clicks reach
            // onFilterClick.
            return ChildHomeCurationSelectionViewHolder(parent, this@HomeTabProductCurationViewHolder)
        }

        fun submitList(newList: List<UiModel>?) {
            // A null list leaves the current chips unchanged.
            if (newList == null) return
            // The diff is computed against the old list before it is replaced; clearing first
            // would make every item look newly inserted.
            val result = DiffUtil.calculateDiff(BaseDiffUtil(dataList, newList))
            dataList.clear()
            dataList.addAll(newList)
            result.dispatchUpdatesTo(this)
        }
    }
}
