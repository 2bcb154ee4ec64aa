/*
 * A home curation block made of a horizontal filter list (rvSelection) and a result list
 * (rvItems). A filter click marks that filter as selected, requests matching coordi items through
 * the use case, updates the count and the list on the main thread, and logs an analytics event.
 * The vSelection view is shown while a request is pending. The holder observes the owning
 * lifecycle, which it finds once the view is attached, and cancels the pending request on ON_STOP
 * and on detach. The more button routes either to the main coordi tab or to a coordi search.
 */
package com.norlanor.norvovia.ui.viewholders.home

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import adapter.ItemAdapter
import com.norvovia.model.entity.config.HomeCurationChildFilter
import com.norvovia.model.enums.FAenums
import com.norvovia.model.ui.home.ChildHomeCurationBaseCondition
import com.norvovia.presentation.models.coordi_search.CoordiSearchIntentModel
import com.norlanor.norvovia.base.BaseViewHolder2
import curation.ChildCurationFilterItem
import com.norlanor.norvovia.view_order.contract.OrderHistoryContract
import com.norlanor.norvovia.databinding.HomeTabCoordiCurationBinding
import com.norlanor.norvovia.onClick as setDebouncedClickListener
import extensions.setVisible
import io.reactivex.disposables.Disposable
import items.CoordiType9Item
import items.UiModel
import java.text.DecimalFormat
import navigation.NavigationParams
import navigation.NavigationTarget
import com.norlanor.norvovia.R.layout as LayoutIds
import ef.SchedulerProvider
import re.CategoryTabType
import utils.DeepLinkHandler
import utils.ListDiffCallback
import utils.ProductNavigator

class HomeTabCoordiCurationViewHolder(parent: ViewGroup) :
    BaseViewHolder2<HomeTabCoordiCurationBinding>(parent, LayoutIds.home_tab_coordi_curation),
    LifecycleEventObserver,
    ChildHomeCurationSelectionViewHolder.OnFilterClickListener {

    private val getCoordiUseCase by lazy {
        entryPoint.getCoordiUseCase()
    }
    /**
     * Holds the single pending request. reqCoordi replaces it, and closeApiDisposable disposes and
     * clears it.
     */
    private var apiDisposable: Disposable? = null
    private val selectionAdapter by lazy {
        SelectionAdapter()
    }
    private val itemAdapter by lazy {
        ItemAdapter()
    }

    /**
     * Declared inner so each row it creates can report filter clicks back to this holder.
     */
    inner class SelectionAdapter : RecyclerView.Adapter<ChildHomeCurationSelectionViewHolder>() {
        private val items by lazy {
            mutableListOf<UiModel>()
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ChildHomeCurationSelectionViewHolder =
            ChildHomeCurationSelectionViewHolder(
                parent,
                this@HomeTabCoordiCurationViewHolder
            )

        override fun onBindViewHolder(holder: ChildHomeCurationSelectionViewHolder, position: Int) {
            bindItem(holder, position)
        }

        override fun onBindViewHolder(
            holder: ChildHomeCurationSelectionViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            bindItemWithPayloads(holder, position, payloads)
        }

        /**
         * Positions beyond the list are skipped, and bind exceptions are swallowed.
         */
        fun bindItem(holder: ChildHomeCurationSelectionViewHolder, position: Int) {
            if (items.size > position) {
                runCatching {
                    holder.onBindView(items[position])
                }
            }
        }

        fun bindItemWithPayloads(
            holder: ChildHomeCurationSelectionViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // With no payloads the row gets a full bind. Otherwise only the first payload is used,
            // and only when it is a ChildCurationFilterItem; any other payload type leaves the row
            // as it is.
            if (payloads.isEmpty()) {
                bindItem(holder, position)
            } else {
                when (payloads[0]) {
                    is ChildCurationFilterItem -> holder.onBindView(payloads[0])
                }
            }
        }

        /**
         * A null list leaves the adapter unchanged. The diff is computed before the clear because
         * ListDiffCallback receives this same list instance, which is emptied on the next line.
         */
        fun submitList(newList: List<UiModel>?) {
            if (newList == null) return
            val diffResult = DiffUtil.calculateDiff(ListDiffCallback(items, newList))
            items.clear()
            items.addAll(newList)
            diffResult.dispatchUpdatesTo(this)
        }
    }

    init {
        // observe the owner's lifecycle once the view is attached
        if (ViewCompat.isAttachedToWindow(itemView)) {
            getLifecycleOwner(itemView)?.lifecycle?.addObserver(this)
        } else {
            // If the view is not yet attached, the observer is added on the first attach.
            itemView.addOnAttachStateChangeListener(AttachLifecycleListener(itemView, this))
        }

        // stop observing and drop the pending request once the view is detached
        if (!ViewCompat.isAttachedToWindow(itemView)) {
            getLifecycleOwner(itemView)?.lifecycle?.removeObserver(this)
            closeApiDisposable()
            itemView.addOnAttachStateChangeListener(DetachLifecycleListener(itemView, this))
        } else {
            // The detach listener is registered whether or not the view is already attached.
            itemView.addOnAttachStateChangeListener(
                DetachLifecycleListener(
                    itemView,
                    this
                )
            )
        }

        // Reads the item at click time, so the more action uses whichever curation is currently
        // bound.
        binding.clMore.setDebouncedClickListener {
            val item = binding.item ?: return@setDebouncedClickListener
            moveToMore(item)
        }
        binding.rvSelection.adapter = selectionAdapter
        binding.rvItems.adapter = itemAdapter
    }

    override fun onBindView(item: Any) {
        // Items of any other type are ignored, and the previous content stays on screen.
        if (item !is OrderHistoryContract) return
        selectionAdapter.submitList(item.selectionItems)
        itemAdapter.submitList(item.items)
        binding.setVariable(28, item)
    }

    /**
     * Builds the search keywords from the base condition's keywords plus the selected keyword
     * filter. For example, base keywords ["a"] with Keyword filter "b" give ["a","b"], which leads
     * to a coordi search. A deep link of MAIN_COORDI_TAB, or an empty keyword list, opens the main
     * coordi tab with the tooltip flag set to true instead.
     */
    private fun moveToMore(item: OrderHistoryContract) {
        sendUserTrackingMoreEvent()
        val curation = item.curation
        val deepLink = curation.baseCondition.deepLink
        val keywords = mutableListOf<String>().apply {
            curation.baseCondition.keywords?.also {
                addAll(it)
            }
        }
        val filter = item.filter
        // A keyword filter whose value equals this literal adds no keyword.
        if (filter is HomeCurationChildFilter.Keyword && filter.value != "전체") {
            keywords.add(filter.value)
        }

        if (deepLink == ChildHomeCurationBaseCondition.CoordiDeepLinkType.MAIN_COORDI_TAB || keywords.isEmpty()) {
            DeepLinkHandler.applyDeepLink(
                itemView.context,
                NavigationParams(
                    NavigationTarget.MAIN_COORDI,
                    mapOf(
                        "com_norlanor_norvovia_show_home_curation_tool_tip" to true
                    )
                )
            )
        } else {
            ProductNavigator.openCoordiSearch(
                itemView.context, CoordiSearchIntentModel(curation.baseCondition, filter)
            )
        }
    }

    /**
     * The selection is updated first, so the chip changes state at once, before the request result
     * arrives.
     */
    override fun onFilterClick(item: ChildCurationFilterItem) {
        updateSelectionItem(item)
        reqCoordi(item)
        sendUserTrackingFilterClickEvent(item)
    }

    private fun sendUserTrackingMoreEvent() {
        getAmplitudeManager().send(FAenums.MORE_CLICK) {
            param(
                FAenums.PARAM_POINT,
                FAenums.POINT_VALUE_HOME_HOME_TEST
            )
        }
    }

    private fun sendUserTrackingFilterClickEvent(filterItem: ChildCurationFilterItem) {
        getAmplitudeManager().send(FAenums.HOME_FILTER_CLICK) {
            param(
                FAenums.PARAM_POINT,
                FAenums.POINT_VALUE_HOME_HOME_TEST
            )
        }
    }

    /**
     * Selects the chip whose id matches and deselects any other selected chip. Each changed row is
     * notified with the chip as its payload, which routes through bindItemWithPayloads for a
     * partial rebind. For example, with [A selected, B], clicking B notifies index 0 (cleared) and
     * index 1 (set). The chosen filter is then stored on the bound item so that moveToMore can
     * read it.
     */
    private fun updateSelectionItem(filterItem: ChildCurationFilterItem) {
        val item = binding.item ?: return
        item.selectionItems.forEachIndexed { index, it ->
            if (it is ChildCurationFilterItem && it.id == filterItem.id) {
                it.isSelected = true
                selectionAdapter.notifyItemChanged(index, it)
            } else if (it is ChildCurationFilterItem && it.isSelected) {
                it.isSelected = false
                selectionAdapter.notifyItemChanged(index, it)
            }
        }
        item.filter = filterItem.filter
    }

    /**
     * Disposes any earlier request so that an older response cannot overwrite newer results. The
     * use case yields a pair; a missing first part gives a count of 0. Each entry of the second
     * part becomes a CoordiType9Item with its filter cleared.
     */
    private fun reqCoordi(filterItem: ChildCurationFilterItem) {
        val item = binding.item ?: return
        if (apiDisposable != null) closeApiDisposable()
        binding.vSelection.setVisible(true)
        apiDisposable = getCoordiUseCase
            .execute(
                item.curation.getQueryMap(filterItem.filter)
            ).map {
                val count = it.first?.totalCount ?: 0
                count to it.second.map {
                    CoordiType9Item(CategoryTabType.COORDI_HOME_CURATION, it)
                        .apply {
                            setFilter(null)
                        }
                }
            }
            .observeOn(SchedulerProvider.main())
            .doOnNext {
                updateUi(it.first, it.second)
            }
            .doOnError {
                binding.vSelection.setVisible(false)
            }
            .subscribe({}, {})
    }

    /**
     * Replaces the bound item's list in place, scrolls back to the first result, and hides the
     * loading view.
     */
    private fun updateUi(count: Int, second: List<UiModel>) {
        val item = binding.item ?: return
        item.items.clear()
        item.items.addAll(second)
        itemAdapter.submitList(item.items)
        binding.rvItems.scrollToPosition(0)

        // The pattern adds grouping separators, so 12345 becomes "12,345" before the suffix is
        // appended.
        item.countText = "${DecimalFormat("##,###,###").format(count)}개"
        binding.tvCount.text = item.countText
        binding.vSelection.setVisible(false)
    }

    /**
     * Does nothing when no request is pending. It is not private so that the detach listener can
     * call it.
     */
    fun closeApiDisposable() {
        apiDisposable?.dispose()
        apiDisposable = null
    }

    /**
     * Only ON_STOP is handled. The observer stays registered, and no request is restarted when the
     * owner resumes.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_STOP) {
            closeApiDisposable()
            binding.vSelection.setVisible(false)
        }
    }

    /**
     * A one-shot listener. On the first attach it removes itself and registers the holder with the
     * lifecycle owner found from the attached view.
     */
    private class AttachLifecycleListener(
        private val view: View,
        private val holder: HomeTabCoordiCurationViewHolder
    ) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            view.removeOnAttachStateChangeListener(this)
            holder.getLifecycleOwner(v)?.lifecycle?.addObserver(holder)
        }

        override fun onViewDetachedFromWindow(v: View) {
        }
    }

    /**
     * A one-shot listener. On the first detach it removes itself, unregisters the holder from the
     * lifecycle, and cancels any pending request.
     */
    private class DetachLifecycleListener(
        private val view: View,
        private val holder: HomeTabCoordiCurationViewHolder
    ) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
        }

        override fun onViewDetachedFromWindow(v: View) {
            view.removeOnAttachStateChangeListener(this)
            holder.getLifecycleOwner(v)?.lifecycle?.removeObserver(holder)
            holder.closeApiDisposable()
        }
    }

}
