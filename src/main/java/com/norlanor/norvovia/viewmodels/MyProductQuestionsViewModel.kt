/*
 * Loads product questions page by page into a list adapter using a plain pageNo counter. It can
 * also hide a single question by fetching its detail and sending it back edited. Each fetch sets
 * the loading flags on subscribe. On success, page 1 clears the list, then appendPage advances
 * pageNo and sets the count before the items are added. Screen creation and every
 * ProductQuestionEvent on the event bus restart paging from page 1, and a cancelled login (request
 * 4096) emits a unit event.
 */
package com.norlanor.norvovia.viewmodels

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import item.ProductQuestionItem
import com.norlanor.norvovia.models.requests.WriteProductQuestionBody
import com.norlanor.norvovia.base.ActivityViewModel
import bus.ProductQuestionEvent
import bus.EventBus as RxBus
import ef.SchedulerProvider
import productquestion.EditProductQuestionUseCase
import productquestion.GetProductQuestionDetailUseCase
import ng.LoadingState
import oe.ActivityResultHandler
import pe.ObservableValue
import pe.ProductListAdapter
import util.toErrorMessage
import question.ProductQuestionsUseCase
import io.reactivex.rxkotlin.addTo

class MyProductQuestionsViewModel(
        private val myProductQuestionsUseCase: ProductQuestionsUseCase,
        private val getProductQuestionDetailUseCase: GetProductQuestionDetailUseCase,
        private val editProductQuestionUseCase: EditProductQuestionUseCase
) : ActivityViewModel() {

    private val listState: ProductListAdapter<ProductQuestionItem> by lazy { ProductListAdapter<ProductQuestionItem>() }
    private val countState: ObservableValue<Int> by lazy { ObservableValue(-1) }
    private val stateLiveData: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }

    val listStateView: ProductListAdapter<ProductQuestionItem> get() = listState
    val loadingState: LoadingState by lazy { LoadingState() }
    /**
     * Despite its name, this exposes the item count, not stateLiveData.
     */
    val stateLiveDataView: LiveData<*> get() = countState
    val stateEvents: LiveData<*> get() = stateLiveData

    /**
     * The next page to request: 1 after resetPaging, incremented only after a successful page.
     */
    private var pageNo = 1

    fun clickPrivateConfirm(productQuestionId: Int) {
        // An id of 0 is ignored, and no request is made.
        if (productQuestionId == 0) return
        getProductQuestionDetailUseCase.execute(productQuestionId)
                .flatMap {
                    // The fetched detail is marked hidden and sent back as an edit body. Null
                    // contents are sent as an empty string. Errors are shown through showMessage,
                    // and success has no further effect here.
                    it.isHidden = true
                    val body = WriteProductQuestionBody(it.product.id, it.typeOf, it.contents ?: "", it.isHidden)
                    editProductQuestionUseCase.execute(it.id, body)
                }
                .doOnError { showMessage(it.toErrorMessage()) }
                .subscribe({}, {})
                .addTo(compositeDisposable)
    }

    private fun resetPaging() {
        loadingState.reset()
        // countState is not reset, so it keeps its last value until the next successful page.
        pageNo = 1
    }

    private fun appendPage(loadComplete: Boolean, list: List<ProductQuestionItem>) {
        if (loadComplete) {
            ++pageNo
            // The count is the items already shown plus this page's size, taken before addAll in
            // loadNextPage.
            countState.value = listStateView.itemCount + list.size
            loadingState.setLastPage(list.isEmpty())
            loadingState.setLoading(false)
        } else {
            loadingState.setLastPage(true)
            loadingState.setLoading(false)
        }
    }

    fun loadNextPage() {
        myProductQuestionsUseCase.execute(pageNo)
                .doOnSubscribe {
                    showLoading()
                    // appendPage clears this flag on both the success path and the error path.
                    loadingState.setLoading(true)
                }
                .map {
                    // Each entity is wrapped together with its product id.
                    it.map { ProductQuestionItem(it.product.id, it) }
                }
                .compose(SchedulerProvider.forSingle())
                .doOnSuccess {
                    // pageNo is still the fetched page here, since appendPage increments it
                    // afterwards.
                    if (pageNo == 1) listStateView.clear()
                    appendPage(true, it)
                    listStateView.addAll(it)
                    hideLoading()
                }
                .doOnError {
                    appendPage(false, emptyList())
                    // hideLoading is called on both the success path and the error path instead of
                    // in doFinally.
                    hideLoading()
                }
                .subscribe({}, {})
                .addTo(compositeDisposable)
    }

    override fun onScreenCreated() {
        super.onScreenCreated()
        RxBus.toObservable(ProductQuestionEvent::class.java)
                .compose(SchedulerProvider.forObservable())
                .doOnNext {
                    // Every ProductQuestionEvent causes a full refresh, whatever its contents.
                    refresh()
                }.subscribe()
                .addTo(compositeDisposable)
        refresh()
    }

    @ActivityResultHandler(
            requestCode = 4096,
            resCode = Activity.RESULT_CANCELED
    )
    fun onLoginFail(bundle: Bundle) {
        // The bundle is not read; only a unit event is emitted.
        emitUnit()
    }

    fun refresh() {
        resetPaging()
        loadNextPage()
    }
}
