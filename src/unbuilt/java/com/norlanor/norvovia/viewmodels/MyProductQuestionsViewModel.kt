package com.norlanor.norvovia.viewmodels

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import items.ProductQuestionItem
import com.norvovia.model.body.WriteProductQuestionBody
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
import errors.toErrorMessage
import question.ProductQuestionsUseCase
import rx.disposeBy

class MyProductQuestionsViewModel(
        private val myProductQuestionsUseCase: ProductQuestionsUseCase,
        private val getProductQuestionDetailUseCase: GetProductQuestionDetailUseCase,
        private val editProductQuestionUseCase: EditProductQuestionUseCase
) : ActivityViewModel() {

    private val listState: ProductListAdapter by lazy { ProductListAdapter() }
    private val countState: ObservableValue by lazy { ObservableValue(-1) }
    private val stateLiveData: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }

    val listStateView: ProductListAdapter get() = listState
    val loadingState: LoadingState by lazy { LoadingState() }
    val stateLiveDataView: LiveData<*> get() = countState
    val stateEvents: LiveData<*> get() = stateLiveData

    /**
     * Paging starts at 1. Only a successful load advances it.
     */
    private var pageNo = 1

    fun clickPrivateConfirm(productQuestionId: Int) {
        // An id of 0 is ignored and sends no request.
        if (productQuestionId == 0) return
        getProductQuestionDetailUseCase.execute(productQuestionId)
                .o {
                    // hidden is set before the body is built from the fetched question, so the
                    // edit carries hidden = true.
                    it.hidden = true
                    val body = WriteProductQuestionBody(it)
                    editProductQuestionUseCase.execute(it.id, body)
                }
                .i { showError(it.toErrorMessage()) }
                .A()
                .disposeBy(compositeDisposable)
    }

    private fun resetPaging() {
        loadingState.reset()
        pageNo = 1
    }

    /**
     * The count is rows shown plus the new page, e.g. 10 + 10 = 20. An empty page or a failure
     * stops further paging until refresh.
     */
    private fun appendPage(loadComplete: Boolean, list: List<ProductQuestionItem>) {
        if (loadComplete) {
            ++pageNo
            countState.o(listStateView.getItemCount() + list.size)
            loadingState.setNoMoreData(list.isEmpty())
            loadingState.setLoading(false)
        } else {
            loadingState.setNoMoreData(true)
            loadingState.setLoading(false)
        }
    }

    fun loadNextPage() {
        myProductQuestionsUseCase.execute(pageNo)
                .j {
                    showLoading()
                    loadingState.setLoading(true)
                }
                .r {
                    it.map { ProductQuestionItem(it) }
                }
                .c(SchedulerProvider.forSingle())
                .k {
                    // Only page 1 replaces the list. Later pages are appended.
                    if (pageNo == 1) listStateView.clearItems()
                    // This must run before addItems so the item count excludes this page.
                    appendPage(true, it)
                    listStateView.addItems(it)
                    hideLoading()
                }
                .i {
                    appendPage(false, emptyList())
                    hideLoading()
                }
                .A()
                .disposeBy(compositeDisposable)
    }

    override fun onDirectCreate() {
        super.onDirectCreate()
        // Any ProductQuestionEvent reloads the list from page 1.
        RxBus.toObservable(ProductQuestionEvent::class.java)
                .k(SchedulerProvider.forObservable())
                .z {
                    refresh()
                }.e0()
                .disposeBy(compositeDisposable)
        refresh()
    }

    @ActivityResultHandler(
            requestCode = 4096,
            resCode = 0
    )
    /**
     * Request code 4096 with result 0 is a cancelled login.
     */
    fun onLoginFail(bundle: Bundle) {
        emitUnit()
    }

    fun refresh() {
        resetPaging()
        loadNextPage()
    }
}
