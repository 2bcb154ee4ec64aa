/*
 * Shows the member's product questions as a paged list. onPostCreate subscribes to the dismiss bus
 * and then loads once. Each call to refreshMyProductQuestion cancels the previous pager, resets
 * the shared PageCounter and builds a new RecyclerPager over the view's RecyclerView. Pages are
 * fetched on the io scheduler. Each response sets the last-page flag before its list reaches the
 * view on the main thread.
 */
package com.norlanor.norvovia.view_setting.presenter

import android.app.Activity
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.events.ActivityResult
import com.norlanor.norvovia.events.DismissBus
import com.norlanor.norvovia.manager.pagination.PageCounter
import com.norlanor.norvovia.manager.pagination.PageLoader
import com.norlanor.norvovia.manager.pagination.RecyclerPager
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.ProductQuestionsResponse
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_setting.contract.MyProductQuestionContract
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class MyProductQuestionPresenter(
        view: MyProductQuestionContract.View,
        environment: Environment
) : MyProductQuestionContract.Presenter(view, environment) {
    /**
     * Shared by loadPage and the last-page test, and reset on every refresh so numbering starts
     * again.
     */
    private val norvoViaPagingManager = PageCounter()
    private var pagerDisposable: Disposable? = null

    override fun activityResult(activityResultEvent: ActivityResult) {
        super.activityResult(activityResultEvent)

        // Any result other than RESULT_OK closes the screen.
        if (activityResultEvent.resultCode != Activity.RESULT_OK) {
            view.finish()
        }
    }

    override fun onPostCreate() {
        super.onPostCreate()

        environment.currentMember.emptyMemberStateFlowable
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({ view.hideRefreshLayout() }) { Timber.e(it) }

        // A dismiss event reloads the list from the first page.
        DismissBus.toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({
                    refreshMyProductQuestion()
                }, { Timber.d(it) })

        // Runs after the subscriptions are in place, so the first load does not wait for any
        // event.
        refreshMyProductQuestion()
    }

    override fun refreshMyProductQuestion() {
        view.also {
            it.setLoading(true)
            // The empty view is placed and then hidden until a page arrives.
            it.showEmptyView()
            it.setEmptyViewVisible(false)
        }
        // Disposing before the reset stops the old pager from taking page values from the counter
        // after it restarts.
        pagerDisposable?.dispose()
        norvoViaPagingManager.reset()
        RecyclerPager.builder(view.getRecyclerView(), object : PageLoader<JSendResponse<ProductQuestionsResponse>> {
            // The page value comes from the counter's next() rather than from offset, with 25
            // items per request.
            override fun loadPage(offset: Int): Flowable<JSendResponse<ProductQuestionsResponse>> =
                environment.apiManager.getService(MemberApi::class.java)
                    .getProductQuestions(norvoViaPagingManager.next(), 25)
                    .subscribeOn(Schedulers.io())
                    .lift(environment.apiManager.createResponseTransformer())
        }).build().run {
            pagerDisposable = loadPages()
                    .doOnNext {
                        // Last page when the server reports no next page or the next page equals the current count
                        val isLastPage = it.data?.meta?.nextPage == 0 ||
                                it.data?.meta?.nextPage == norvoViaPagingManager.count
                        // For example, nextPage 0 always ends paging, and nextPage 5 with a count
                        // of 5 ends it too.
                        setLast(isLastPage)
                    }
                    .map { it.data?.productQuestions ?: emptyList() }
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe({
                        view.setLoading(false)
                        // This runs for each page. A response without data becomes an empty list,
                        // which makes the empty view visible.
                        view.setEmptyViewVisible(it.isEmpty())
                        view.showProductQuestions(it)
                    }, {
                        Timber.e(it, "refreshMyProductQuestion: ")
                        view.setLoading(false)
                        // After an error the subscription ends, so a later dismiss event is needed
                        // to load again.
                        view.showErrorMessage(environment.apiManager.getErrorMessage(it))
                    })
        }
    }
}
