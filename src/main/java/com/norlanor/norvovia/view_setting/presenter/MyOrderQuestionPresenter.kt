/*
 * Shows the member's order questions as a paged list. The member stream and the signal bus both
 * call reqOrderProductContacts, which cancels the previous pager, resets the shared PageCounter
 * and builds a new RecyclerPager. Each page response sets the pager's last-page flag, and its list
 * then reaches the view on the main thread. Order-number events close the screen.
 */
package com.norlanor.norvovia.view_setting.presenter

import android.app.Activity
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.events.ActivityResult
import com.norlanor.norvovia.events.OrderNumBus
import com.norlanor.norvovia.events.UnitSignalBus
import com.norlanor.norvovia.manager.pagination.PageCounter
import com.norlanor.norvovia.manager.pagination.PageLoader
import com.norlanor.norvovia.manager.pagination.RecyclerPager
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.OrderQuestionResponse
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_setting.contract.MyOrderQuestionContract
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class MyOrderQuestionPresenter(
        view: MyOrderQuestionContract.View,
        environment: Environment
) : MyOrderQuestionContract.Presenter(view, environment) {
    /**
     * Read both by loadPage and by the last-page test, and reset before each reload so page
     * numbering starts again.
     */
    private val norvoviaPaginationManager = PageCounter()
    private var pagerDisposable: Disposable? = null

    override fun activityResult(activityResultEvent: ActivityResult) {
        super.activityResult(activityResultEvent)

        // Any result other than RESULT_OK, such as RESULT_CANCELED, closes the screen.
        if (activityResultEvent.resultCode != Activity.RESULT_OK) {
            view.finish()
        }
    }

    override fun onPostCreate() {
        super.onPostCreate()

        // Without a member the login screen opens.
        environment.currentMember.emptyMemberStateFlowable
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({ view.hideRefreshLayout() }) { Timber.e(it) }

        // Each member emission reloads the list from the start, so the questions shown are
        // replaced.
        environment.currentMember.memberFlowable
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({ reqOrderProductContacts() }, { Timber.e(it) })

        // An order-number event closes the screen, and so does an error on this stream, after it
        // is logged.
        OrderNumBus.toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({ view.finish() }, {
                    Timber.e(it, "OrderCreatedEvent: ")
                    view.finish()
                })

        UnitSignalBus.toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({ reqOrderProductContacts() }, { Timber.d(it) })
    }


    override fun reqOrderProductContacts() {
        view.also {
            // The empty view is placed and then hidden, so it stays hidden while the first page
            // loads.
            it.setLoading(true)
            it.showEmptyView()
            it.setEmptyViewVisible(false)
        }
        // Disposing before the reset stops the old pager from taking page values from the counter
        // after it restarts.
        pagerDisposable?.dispose()
        norvoviaPaginationManager.reset()
        RecyclerPager.builder(view.getRecyclerView(), object : PageLoader<JSendResponse<OrderQuestionResponse>> {
            // The page value comes from the counter's next() rather than from offset, with 25
            // items per request.
            override fun loadPage(offset: Int): Flowable<JSendResponse<OrderQuestionResponse>> =
                environment.apiManager.getService(MemberApi::class.java)
                    .getOrderQuestions(norvoviaPaginationManager.next(), 25)
                    .subscribeOn(Schedulers.io())
                    .lift(environment.apiManager.createResponseTransformer())
        }).build().run {
            pagerDisposable = loadPages()
                    .doOnNext {
                        // Last page when the server reports no next page or the next page equals the current count
                        val isLastPage = it.data?.meta?.nextPage == 0 ||
                                it.data?.meta?.nextPage == norvoviaPaginationManager.count
                        // For example, nextPage 3 with a count of 3 ends paging, while nextPage 4
                        // with a count of 3 lets the pager load more.
                        setLast(isLastPage)
                    }
                    .map { it.data?.inquiries ?: emptyList() }
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe({
                        view.setLoading(false)
                        // This runs for each page, so the empty view reflects only the page just
                        // received. A response without data becomes an empty list and shows the
                        // empty view.
                        view.setEmptyViewVisible(it.isEmpty())
                        view.showOrderQuestions(it)
                    }, {
                        Timber.e(it, "reqOrderProductContacts: ")
                        view.setLoading(false)
                        // An error ends this subscription, so no further pages load until another
                        // reload.
                        view.showErrorMessage(environment.apiManager.getErrorMessage(it))
                    })
        }
    }

}
