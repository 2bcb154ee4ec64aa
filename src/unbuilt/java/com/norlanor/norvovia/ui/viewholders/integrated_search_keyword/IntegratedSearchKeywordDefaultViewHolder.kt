/*
 * Shows a keyword section for integrated search: ten popular keyword slots and a flexbox list of
 * recent keywords, each of which opens SearchV2Activity with the keyword as an intent extra.
 * Deleting one recent keyword or all of them calls a use case and keeps its handle in
 * apiDisposable. It then changes the bound data's recentKeywords list and pushes that list to the
 * nested Adapter through handleRecentUiUpdate. Row delete clicks reach the outer holder through
 * the DeleteListener given to Adapter and to each row ViewHolder. While attached, the holder
 * observes the lifecycle owner found for its view, and it calls closeApiDisposable on ON_STOP and
 * on detach.
 */
package com.norlanor.norvovia.ui.viewholders.integrated_search_keyword

import androidx.databinding.ViewDataBinding

import android.content.Intent
import android.view.ViewGroup
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ch.IntegratedSearchKeywordData
import com.google.android.flexbox.JustifyContent
import com.google.common.collect.ImmutableMap
import com.norvovia.model.entity.SearchKeywordEntity
import com.norvovia.model.enums.ChannelTalkEnums
import com.norvovia.model.enums.FAenums
import com.norvovia.view.layoutmanager.SafeFlexboxLayoutManager
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.activities.SearchV2Activity
import io.reactivex.disposables.Disposable as b_2
import com.norlanor.norvovia.onClick as setOnClick
import mf.showIf
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.IntegratedSearchKeywordBinding
import com.norlanor.norvovia.databinding.RecentKeywordItemBinding

/**
 * Binds only IntegratedSearchKeywordData items; it acts as a LifecycleEventObserver only between
 * the attach and detach of itemView.
 */
class IntegratedSearchKeywordDefaultViewHolder(parent: ViewGroup) :
    BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.integrated_search_keyword), LifecycleEventObserver {

    /**
     * Use cases are fetched from entryPoint on the first delete, so a holder whose keywords are
     * never deleted never asks for them.
     */
    private val removeRecentKeywordUseCase by lazy {
        entryPoint
            .removeRecentKeywordUseCase()
    }
    private val removeAllRecentKeywordUseCase by lazy {
        entryPoint.removeAllRecentKeywordUseCase()
    }

    /**
     * Lazy because listener is declared below: an eager initializer would run before listener is
     * set and pass Adapter a null. The first access is in init, after all property initializers
     * have run.
     */
    private val adapter by lazy {
        Adapter(listener)
    }

    /**
     * Holds the handle of the latest delete request only; every new delete first calls
     * closeApiDisposable and then overwrites it, so at most one request is tracked.
     */
    private var apiDisposable: b_2? = null

    /**
     * Called before each new delete, on ON_STOP and on detach; resetting to null makes repeated
     * calls do nothing.
     */
    fun closeApiDisposable() {
        apiDisposable?.a()
        apiDisposable = null
    }

    /**
     * Row delete clicks in the nested Adapter come back here so that the outer holder can edit the
     * recentKeywords list it owns.
     */
    private val listener = object : DeleteListener {
        override fun onDelete(entity: SearchKeywordEntity) {
            handleDeleteRecentKeyword(entity)
        }
    }

    init {
        // The observer is added on attach and removed on detach, so a recycled holder that is off
        // screen gets no lifecycle events; if no owner is found, nothing is registered.
        itemView.doOnAttach {
            getLifecycleOwner(it)?.lifecycle?.addObserver(this)
        }
        itemView.doOnDetach {
            getLifecycleOwner(it)?.lifecycle?.removeObserver(this)
            closeApiDisposable()
        }
        (binding as IntegratedSearchKeywordBinding).rvRecentKeyword.apply {
            // FLEX_START packs the recent keyword chips from the start of each row and wraps the
            // rest onto new rows.
            layoutManager = SafeFlexboxLayoutManager(itemView.context).apply {
                justifyContent = JustifyContent.FLEX_START
            }
        }
        (binding as IntegratedSearchKeywordBinding).rvRecentKeyword.adapter = adapter
        (binding as IntegratedSearchKeywordBinding).tvRecentAllDelete.setOnClick {
            handleDeleteAllRecentKeyword()
        }
        // Popular click listeners are set once and read the bound data at click time, so rebinding
        // new data needs no new listeners.
        initPopularListener()
    }

    private fun handleDeleteAllRecentKeyword() {
        // With no bound data there is nothing to delete, so the use case is not called.
        val data = (binding as IntegratedSearchKeywordBinding).data ?: return
        closeApiDisposable()
        apiDisposable = removeAllRecentKeywordUseCase.execute("men").A()
        // The local list is cleared right after the call, without waiting for the use case result.
        data.recentKeywords.clear()
        handleRecentUiUpdate()
    }

    private fun handleDeleteRecentKeyword(entity: SearchKeywordEntity) {
        val data = (binding as IntegratedSearchKeywordBinding).data ?: return
        closeApiDisposable()
        // The use case runs even when the entity is not in the list; only the UI update depends on
        // the index.
        apiDisposable = removeRecentKeywordUseCase.execute(entity).A()
        // indexOf uses equals, so the first equal entity is removed; -1 means no match, and then
        // the UI is left as it is.
        val index = data.recentKeywords.indexOf(entity)
        if (index > -1) {
            data.recentKeywords.removeAt(index)
            handleRecentUiUpdate()
        }
    }

    private fun handlePopularKeywordClick(keyword: String) {
        // Empty strings are ignored so that an unfilled slot does not open the search screen.
        if (keyword.isEmpty()) return
        val intent = Intent(itemView.context, SearchV2Activity::class.java)
        // REORDER_TO_FRONT brings an existing SearchV2Activity instance forward instead of
        // stacking a new one, and that instance receives this intent through onNewIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.putExtra("com_norlanor_norvovia_intent_keyword", keyword)
        itemView.context.startActivity(intent)
        // Analytics run after navigation and inside runCatching, so an exception from either
        // tracker is swallowed and cannot stop the screen change.
        kotlin.runCatching {
            amplitudeManager.send(FAenums.POINT_VALUE_INTEGRATED_SEARCH) {
                putParam(
                    FAenums.PARAM_POINT,
                    FAenums.POINT_VALUE_INTEGRATED_SEARCH_POPULAR
                )
                putStringParam(FAenums.PARAM_KEYWORD, keyword)
            }
            channelTalkManager.trackEvent(
                ChannelTalkEnums.SEARCH.value,
                ImmutableMap.of("searchText", keyword)
            )
        }
    }

    private fun handleRecentUiUpdate() {
        // The recent header and the list are shown only when isRecentKeywordVisible is true; null
        // counts as false.
        val data = (binding as IntegratedSearchKeywordBinding).data ?: return
        // The adapter copies this list into its own dataList, so later changes to recentKeywords
        // show only after another submitList.
        adapter.submitList(data.recentKeywords)
        (binding as IntegratedSearchKeywordBinding).clRecentKeyword.showIf(
            data.isRecentKeywordVisible ?: false
        )
        (binding as IntegratedSearchKeywordBinding).rvRecentKeyword.showIf(
            data.isRecentKeywordVisible ?: false
        )
    }

    /**
     * Slots one to ten map to popularKeywordOne through popularKeywordTen; a null keyword makes
     * the click do nothing.
     */
    private fun initPopularListener() {
        (binding as IntegratedSearchKeywordBinding).llOnePopular.setOnClick {
            (binding as IntegratedSearchKeywordBinding).data?.popularKeywordOne?.let { keyword ->
                handlePopularKeywordClick(
                    keyword
                )
            }
        }
        (binding as IntegratedSearchKeywordBinding).llTwoPopular.setOnClick {
            (binding as IntegratedSearchKeywordBinding).data?.popularKeywordTwo?.let { keyword ->
                handlePopularKeywordClick(
                    keyword
                )
            }
        }
        (binding as IntegratedSearchKeywordBinding).llThreePopular.setOnClick {
            (binding as IntegratedSearchKeywordBinding).data?.popularKeywordThree?.let { keyword ->
                handlePopularKeywordClick(
                    keyword
                )
            }
        }
        (binding as IntegratedSearchKeywordBinding).llFourPopular.setOnClick {
            (binding as IntegratedSearchKeywordBinding).data?.popularKeywordFour?.let { keyword ->
                handlePopularKeywordClick(
                    keyword
                )
            }
        }
        (binding as IntegratedSearchKeywordBinding).llFivePopular.setOnClick {
            (binding as IntegratedSearchKeywordBinding).data?.popularKeywordFive?.let { keyword ->
                handlePopularKeywordClick(
                    keyword
                )
            }
        }
        (binding as IntegratedSearchKeywordBinding).llSixPopular.setOnClick {
            (binding as IntegratedSearchKeywordBinding).data?.popularKeywordSix?.let { keyword ->
                handlePopularKeywordClick(
                    keyword
                )
            }
        }
        (binding as IntegratedSearchKeywordBinding).llSevenPopular.setOnClick {
            (binding as IntegratedSearchKeywordBinding).data?.popularKeywordSeven?.let { keyword ->
                handlePopularKeywordClick(
                    keyword
                )
            }
        }
        (binding as IntegratedSearchKeywordBinding).llEightPopular.setOnClick {
            (binding as IntegratedSearchKeywordBinding).data?.popularKeywordEight?.let { keyword ->
                handlePopularKeywordClick(
                    keyword
                )
            }
        }
        (binding as IntegratedSearchKeywordBinding).llNinePopular.setOnClick {
            (binding as IntegratedSearchKeywordBinding).data?.popularKeywordNine?.let { keyword ->
                handlePopularKeywordClick(
                    keyword
                )
            }
        }
        (binding as IntegratedSearchKeywordBinding).llTenPopular.setOnClick {
            (binding as IntegratedSearchKeywordBinding).data?.popularKeywordTen?.let { keyword ->
                handlePopularKeywordClick(
                    keyword
                )
            }
        }
    }

    /**
     * The recent list is pushed to the adapter here, while handleRecentUiUpdate, which sets
     * visibility in code, runs only after deletes.
     */
    override fun onBindView(item: Any) {
        if (item !is IntegratedSearchKeywordData) return
        // bind the item to the layout variable
        (binding as IntegratedSearchKeywordBinding).setVariable(28, item)
        adapter.submitList(item.recentKeywords)
    }

    /**
     * Only ON_STOP acts, closing any pending delete request; all other events are ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_STOP -> {
                closeApiDisposable()
            }
            else -> {
            }
        }
    }

    /**
     * Keeps its own copy of the keywords and updates rows through DiffUtil results instead of
     * rebinding everything.
     */
    class Adapter(private val listener: DeleteListener) :
        RecyclerView.Adapter<IntegratedSearchKeywordDefaultViewHolder.Adapter.ViewHolder>() {

        private val dataList by lazy<MutableList<SearchKeywordEntity>> { mutableListOf() }

        class ViewHolder(parent: ViewGroup, private val listener: DeleteListener) :
            BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.recent_keyword_item) {

            init {
                (binding as RecentKeywordItemBinding).tvKeyword.setOnClick {
                    // Both clicks read the row's bound entity at click time and ignore the click
                    // if nothing is bound yet.
                    val entity = (binding as RecentKeywordItemBinding).data ?: return@setOnClick
                    handleRecentKeywordClick(entity)
                }
                (binding as RecentKeywordItemBinding).ivDelete.setOnClick {
                    val entity = (binding as RecentKeywordItemBinding).data ?: return@setOnClick
                    // The row does not delete anything itself; the outer holder calls the use case
                    // and updates the list.
                    listener.onDelete(entity)
                }
            }

            private fun handleRecentKeywordClick(entity: SearchKeywordEntity) {
                bs.a_2.a.a("moveToSearchResult $entity")
                val intent = Intent(itemView.context, SearchV2Activity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                // entity.name goes under the same extra key as popular keywords, so both paths
                // open SearchV2Activity the same way.
                intent.putExtra("com_norlanor_norvovia_intent_keyword", entity.name)
                itemView.context.startActivity(intent)
                // Same order as for popular clicks, but the point value marks a recent keyword;
                // tracking failures are swallowed.
                kotlin.runCatching {
                    amplitudeManager.send(FAenums.POINT_VALUE_INTEGRATED_SEARCH) {
                        putParam(
                            FAenums.PARAM_POINT,
                            FAenums.POINT_VALUE_INTEGRATED_SEARCH_RECENT
                        )
                        putStringParam(FAenums.PARAM_KEYWORD, entity.name)
                    }
                    channelTalkManager.trackEvent(
                        ChannelTalkEnums.SEARCH.value,
                        ImmutableMap.of("searchText", entity.name)
                    )
                }
            }

            override fun onBindView(item: Any) {
                // bind the item to the layout variable
                (binding as RecentKeywordItemBinding).setVariable(28, item)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder = ViewHolder(parent, listener)

        override fun getItemCount(): Int = dataList.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Guards against a position past the end of the list; such a row is left unbound.
            if (dataList.size <= position) return
            holder.onBindView(dataList[position])
        }

        fun submitList(newList: List<SearchKeywordEntity>) {
            // SimpleDiffUtil holds a reference to dataList, so the diff must be computed before
            // the clear and addAll below. For example, old [a, b] and new [b] give one removal at
            // position 0.
            val diff = DiffUtil.calculateDiff(
                SimpleDiffUtil(
                    dataList,
                    newList
                )
            )
            dataList.clear()
            dataList.addAll(newList)
            diff.dispatchUpdatesTo(this)
        }

        /**
         * Items and contents are both compared with equals, so an entity whose fields change
         * counts as a removal plus an insertion, not an in-place change.
         */
        class SimpleDiffUtil(
            private val oldList: List<SearchKeywordEntity>,
            private val newList: List<SearchKeywordEntity>
        ) : DiffUtil.Callback() {
            override fun getOldListSize() = oldList.size

            override fun getNewListSize() = newList.size

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldList[oldItemPosition] == newList[newItemPosition]

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    /**
     * Implemented by the outer holder and passed through Adapter to every row ViewHolder.
     */
    interface DeleteListener {
        fun onDelete(entity: SearchKeywordEntity)
    }
}
