/*
 * Builds the rows for a product's questions screen and keeps them in one ProductListAdapter. When
 * the screen is created it reads the product id from saved state, subscribes to bus events that
 * trigger refetches, then adds placeholder rows and starts the first fetch. Each fetch runs the
 * use case with the shared query map and turns the result into question rows, or into a
 * header-only empty state. It then strips the placeholder rows and replaces the adapter contents.
 * The query map is mutable state shared by every fetch, so productId must be set before the first
 * one.
 */
package com.norlanor.norvovia.ui.product_detail

import pe.ProductListAdapter
import bus.EventBus
import bus.ProductReloadEvent
import bus.EventBus as RxBus
import com.norvovia.model.entity.product_question.ProductQuestionEntity
import com.norvovia.model.query.ProductQuestionListQueryMap
import com.norvovia.presentation.models.product_detail.ProductDetailIntentModel
import com.norlanor.norvovia.base.FragmentViewModel
import io.reactivex.android.schedulers.AndroidSchedulers as b_2
import io.reactivex.Single as s_2
import question.ClearItem
import question.LoadMoreItem
import question.QuestionHeaderItem
import question.QuestionItem
import question.RefreshItem
import ef.SchedulerProvider
import uimodel.SpaceItem
import uimodel.UiModel
import usecase.GetProductQuestionUseCase
import com.norlanor.norvovia.utils.ViewUtils
import yo.a_2

class ProductQuestionsFragmentViewModel(
    private val getQuestionUseCase: GetProductQuestionUseCase
) : FragmentViewModel() {

    /**
     * Every fetch reuses this instance, so changes to productId and onlyVisible carry into later
     * requests.
     */
    private val queryMap by lazy { ProductQuestionListQueryMap().apply { pageSize = 5 } }
    private val questionAdapter by lazy { ProductListAdapter() }
    /**
     * The empty state is a QuestionHeaderItem built from the current time in milliseconds,
     * followed by a 90dp spacer.
     */
    private fun createEmptyStateSingle(): s_2<List<UiModel>> {
        return s_2.q(System.currentTimeMillis())
            .r {
                return@r mutableListOf<UiModel>().apply {
                    add(QuestionHeaderItem(it))
                    add(SpaceItem(ViewUtils.dpToPx(90)))
                }
            }
            .c(SchedulerProvider.applySingleMergeIO())

    }

    /**
     * A null meta counts as a total of zero, so it also leads to the empty state.
     */
    private fun fetchQuestions() {
        val disposable = getQuestionUseCase.execute(queryMap)
            .o { (meta, list) ->
                return@o if ((meta?.totalCount ?: 0) > 0) {
                    // isMore compares the total with the page size of 5: a total of 7 adds a
                    // load-more row, while a total of 5 does not.
                    buildItemsSingle(queryMap.productId, list, (meta?.totalCount ?: 0) > 5)
                } else {
                    createEmptyStateSingle()
                }
            }.o { removeQuestions(it) }
            .c(SchedulerProvider.applySingleIO())
            .B({
                // Replacing everything also drops rows from earlier fetches.
                questionAdapter.replaceAll(it)
            }, {
                // on an error, the placeholder items are dropped
                questionAdapter.retainAll { it !is ClearItem && it !is RefreshItem }
            })
        a_2.a(disposable, compositeDisposable)
    }

    // Drops the placeholder items before the new list is shown
    private fun removeQuestions(addList: List<UiModel>): s_2<List<UiModel>> {
        return s_2.q(addList).r { list ->
            questionAdapter.retainAll { it !is ClearItem && it !is RefreshItem }
            return@r list
        }
            .D(b_2.c())
    }

    private fun resetAndFetch(productId: Long) {
        // These rows are appended as placeholders until fetchQuestions removes them.
        questionAdapter.add(ClearItem(productId))
        questionAdapter.add(RefreshItem(-1L))
        fetchQuestions()
    }

    /**
     * For example, three entities with isMore true give three QuestionItems, one LoadMoreItem and
     * a spacer, which is five rows.
     */
    private fun buildItemsSingle(productId: Long, entityList: List<ProductQuestionEntity>, isMore: Boolean): s_2<List<UiModel>> {
        return s_2.q(entityList)
            .r {
                val reviewItems: MutableList<UiModel> = mutableListOf()
                entityList.forEach {
                    when (it) {
                        else -> {
                            reviewItems.add(QuestionItem(productId, it))
                        }
                    }
                }
                if (isMore) {
                    reviewItems.add(LoadMoreItem(productId))
                }
                reviewItems.add(SpaceItem(ViewUtils.dpToPx(90)))
                return@r reviewItems
            }.c(SchedulerProvider.applySingleMergeIO())
    }

    fun getAdapter() = questionAdapter

    fun setOnlyVisibleFilter(onlyVisible: Boolean) {
        // An unchanged flag returns early, so it triggers no refetch.
        if (queryMap.onlyVisible == onlyVisible) return
        queryMap.onlyVisible = onlyVisible
        // Row 1 is swapped only when the adapter holds at least two rows, and the new RefreshItem
        // carries the current time and the flag.
        if (getAdapter().itemCount > 1) questionAdapter.replaceAt(1, RefreshItem(System.currentTimeMillis(), onlyVisible))
        fetchQuestions()
    }

    override fun onScreenCreated() {
        super.onScreenCreated()
        // If no model is stored under this key, nothing is subscribed and nothing is fetched.
        savedStateHandle.get<ProductDetailIntentModel>("com_norlanor_norvovia_product_detail_data")?.let {
            queryMap.productId = it.productId
            // Once productId is no longer -1, every event on this bus starts a new fetch.
            val accountDisposable = EventBus.bus.events()
                .k(SchedulerProvider.applyObservableIO())
                .E { queryMap.productId != -1L }
                .z { fetchQuestions() }
                .e0()
            a_2.a(accountDisposable, compositeDisposable)
            val reloadDisposable = RxBus.observe(ProductReloadEvent::class.java)
                .k(SchedulerProvider.applyObservableIO())
                .E { queryMap.productId != -1L }
                .z { fetchQuestions() }
                .e0()
            a_2.a(reloadDisposable, compositeDisposable)
            resetAndFetch(queryMap.productId)
        }
    }
}
