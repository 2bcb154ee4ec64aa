/*
 * Loads order questions page by page into a list adapter and keeps paging, a running item count
 * and loading flags in step. Calling refresh resets the page number to 1 and the count to -1, then
 * fetches. Each successful page clears the list if it is page 1, advances the page number, updates
 * the count and appends the items. Account events from the event bus either refresh the list on
 * login or request the login screen. A cancelled login (request 4096) posts an error event, and an
 * OK result from the edit screen (request 4114) refreshes the list.
 */
package com.norlanor.norvovia.viewmodels

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import items.InquiryItem
import com.norvovia.model.query.PagingQueryMapV2
import com.norlanor.norvovia.base.ActivityIntents
import com.norlanor.norvovia.base.ActivityViewModel
import com.norlanor.norvovia.ui.account.LoginV2Activity
import com.norlanor.norvovia.ui.activities.EditOrderQuestionActivity
import bus.EventBus
import ef.SchedulerProvider
import ng.LoadingState
import oe.ActivityResultHandler
import pe.ObservableValue
import pe.ProductListAdapter
import core.AccountManager
import query.GetMyOrderQuestionsUseCase
import com.norvovia.model.rxbus.AccountEvent
import io.reactivex.rxkotlin.addTo

class MyOrderQuestionsViewModel(
        private val accountManager: AccountManager,
        private val getMyOrderQuestionsUseCase: GetMyOrderQuestionsUseCase
) : ActivityViewModel() {

    private val pagingQueryMap: PagingQueryMapV2 by lazy { PagingQueryMapV2() }
    private val listState: ProductListAdapter<InquiryItem> by lazy { ProductListAdapter<InquiryItem>() }
    /**
     * -1 means no page has loaded yet; resetPaging puts it back to -1 on every refresh.
     */
    private val countState: ObservableValue<Int> by lazy { ObservableValue(-1) }
    private val stateLiveData: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }
    private val errorEventsData = MutableLiveData<Unit>()
    val errorEvents: LiveData<Unit> get() = errorEventsData

    val countLiveData: LiveData<*> get() = countState
    val stateEvents: LiveData<*> get() = stateLiveData

    val loadingState: LoadingState by lazy { LoadingState() }
    val listStateView: ProductListAdapter<InquiryItem> get() = listState

    private fun resetPaging() {
        loadingState.reset()
        countState.setValue(-1)
        pagingQueryMap.pageNo = 1
    }

    private fun appendPage(loadComplete: Boolean, list: List<InquiryItem>) {
        if (loadComplete) {
            // The count adds this page's size to the adapter's current itemCount, which does not
            // yet include the new items. For example, 20 items shown plus 10 fetched gives 30.
            pagingQueryMap.pageNo++
            countState.setValue(listState.itemCount + list.size)
            // An empty page marks the end of paging.
            loadingState.setLastPage(list.isEmpty())
            loadingState.setLoading(false)
        } else {
            // A failed load is also recorded as the last page, and the loading flag is cleared.
            loadingState.setLastPage(true)
            loadingState.setLoading(false)
        }
    }

    fun loadNextPage() {
        // When logged out, nothing is fetched and the paging state stays as it was.
        if (!accountManager.isLoggedIn()) return

        // The query map carries the current pageNo, so each call fetches the page after the last
        // successful one.
        getMyOrderQuestionsUseCase.execute(pagingQueryMap)
                .doOnSubscribe { showLoading() }
                .map { it.map { InquiryItem(it) } }
                .compose(SchedulerProvider.forSingle())
                .doFinally { hideLoading() }
                .doOnSuccess {
                    // pageNo still holds the page just fetched here, because appendPage increments
                    // it next. Page 1 replaces the list instead of adding to it.
                    if (pagingQueryMap.pageNo == 1) listState.clear()
                    // This must run before addAll, so that itemCount counts only the items already
                    // shown.
                    appendPage(true, it)
                    listState.addAll(it)
                }
                .doOnError {
                    appendPage(false, emptyList())
                }
                .subscribe({}, {})
                .addTo(compositeDisposable)
    }

    fun openEditOrderQuestion(model: InquiryItem) {
        // Request code 4114 matches the requestRefresh handler, so an OK result from the edit
        // screen reloads the list.
        val builder = ActivityIntents.Builder(EditOrderQuestionActivity::class)
                .requestCode(4114)
        val orderQuestionId: Number = model.entity.id
        // A String id is put as a string extra, any other id as an int extra
        try {
            if ((orderQuestionId as Any) is String) {
                builder.extras.putString("com_norlanor_norvovia_intent_order_question_id", (orderQuestionId as Any) as String)
            } else {
                // Non-String ids are truncated by toInt. Any exception here is swallowed, and
                // postResult still runs without the id extra.
                builder.extras.putInt("com_norlanor_norvovia_intent_order_question_id", orderQuestionId.toInt())
            }
        } catch (e: Exception) {
        }
        builder.postResult()
    }

    override fun onScreenCreated() {
        super.onScreenCreated()
        EventBus.toObservable(AccountEvent::class.java)
                .compose(SchedulerProvider.forObservable())
                .doOnNext {
                    if (it.isLogin) {
                        refresh()
                    } else {
                        // Request code 4096 matches onLoginFail, which handles a cancelled login.
                        ActivityIntents.Builder(LoginV2Activity::class).requestCode(4096).postResult()
                    }
                }.subscribe()
                .addTo(compositeDisposable)
        // Initial load when the screen is created.
        refresh()
    }

    @ActivityResultHandler(
            requestCode = 4096,
            resCode = Activity.RESULT_CANCELED
    )
    /**
     * Posts to errorEvents; the bundle is not read.
     */
    fun onLoginFail(bundle: Bundle) {
        errorEventsData.postValue(Unit)
    }

    fun refresh() {
        resetPaging()
        loadNextPage()
    }

    @ActivityResultHandler(
            requestCode = 4114,
            resCode = Activity.RESULT_OK
    )
    fun requestRefresh(bundle: Bundle) {
        refresh()
    }
}
