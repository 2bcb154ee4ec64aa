/*
 * Runs the full product-question list. Product details come from the launching Intent. Each
 * refresh disposes the previous pager, resets the page counter and builds a RecyclerPager that
 * fetches 25 questions per page. Each page updates the pager's last flag and is then shown.
 * DismissBus events and the secret-question toggle both trigger a refresh.
 */
package com.norlanor.norvovia.view_product.presenter

import android.content.Intent
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.ScreenLabel
import com.norlanor.norvovia.events.DismissBus
import com.norlanor.norvovia.manager.pagination.PageCounter
import com.norlanor.norvovia.manager.pagination.PageLoader
import com.norlanor.norvovia.manager.pagination.RecyclerPager
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.ProductQuestionsResponse
import com.norlanor.norvovia.api.ProductApi
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_product.contract.ProductQuestionContract
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class ProductQuestionPresenter(
        view: ProductQuestionContract.View,
        environment: Environment
) : ProductQuestionContract.Presenter(view, environment) {

    /**
     * -1 when the extra is absent; it is sent to the API unchecked.
     */
    private var productId: Long = 0L
    private var productName: String? = null
    private var storeName: String? = null
    private var productImageUrl: String? = null

    private var isExcludeSecretQuestion = false

    /**
     * Shared by the page loader, which advances it with next(), and the last-page check, which
     * reads its count; refresh resets it.
     */
    private val norvoViaPagingManager = PageCounter()
    /**
     * Kept so a new refresh can stop the previous pager.
     */
    private var pagerDisposable: Disposable? = null

    override fun intent(intent: Intent) {
        super.intent(intent)

        productId = intent.getLongExtra("partner_product_id", -1L)
        productName = intent.getStringExtra("partner_product_name")
        storeName = intent.getStringExtra("store_name")
        productImageUrl = intent.getStringExtra("image_uri")
    }

    override fun onPostCreate() {
        super.onPostCreate()

        DismissBus
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({ refreshProductQuestions() }) { Timber.d(it) }

        refreshProductQuestions()
    }

    override fun onWriteProductQuestionClicked() {
        environment
                .analyticsManager
                .setFirebaseClickPoint(AnalyticsEvent.POINT_VALUE_AT_ITEM_DETAIL, ScreenLabel.PRODUCT_WRITE_QUESTION_AT_SEE_MORE)
        environment
                .analyticsManager
                .sendWriteProductQuestionStartEvent()

        view.openWriteQuestion(productId, productName.orEmpty(), storeName.orEmpty(), productImageUrl.orEmpty())
    }

    override fun refreshProductQuestions() {
        // The view is put back into its loading state before the new pager starts.
        view.showLoading(true)
        view.hideQuestions()
        view.setQuestionsVisible(false)

        // Disposing first keeps the old pager from advancing the shared counter after the reset.
        pagerDisposable?.dispose()
        norvoViaPagingManager.reset()

        val pager = RecyclerPager
                .builder(view.getQuestionList(), object : PageLoader<JSendResponse<ProductQuestionsResponse>> {
                    override fun loadPage(page: Int): Flowable<JSendResponse<ProductQuestionsResponse>> {
                        // The page argument is not used; each load advances norvoViaPagingManager
                        // instead, 25 questions at a time.
                        return environment
                                .apiManager
                                .getService(ProductApi::class.java)
                                .getProductQuestions(
                                        productId,
                                        pageNumber = norvoViaPagingManager.next(), pageSize = 25, visible = isExcludeSecretQuestion
                                )
                                .subscribeOn(Schedulers.io())
                                .lift(environment.apiManager.createResponseTransformer())
                    }
                })
                .build()

        pagerDisposable = pager.loadPages()
                .doOnNext {
                    // The last page is reached when there is no next page or it equals the counter's count
                    val meta = it.data?.meta
                    // A null meta never marks the last page. For example, nextPage 0 gives true,
                    // and nextPage 3 with count 3 also gives true.
                    val last = when {
                        meta == null -> false
                        meta.nextPage == 0 -> true
                        meta.nextPage == norvoViaPagingManager.count -> true
                        else -> false
                    }

                    // Set before the page reaches the view, so the pager knows whether to stop
                    // before the next scroll.
                    pager.setLast(last)
                }
                .map { it.data?.productQuestions ?: emptyList() }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({ questions ->
                    view.showLoading(false)
                    // Evaluated on each emitted page, not on the accumulated list.
                    view.setQuestionsVisible(questions.isEmpty())
                    view.showQuestions(questions)
                }, {
                    Timber.e(it, "refreshProductQuestions: ")
                    view.showLoading(false)
                    // The loading indicator is cleared and the API's error message is shown as a
                    // toast.
                    view.showToast(environment.apiManager.getErrorMessage(it))
                })
    }

    override fun toggleIncludeSecretQuestions(isExcludeSecretQuestion: Boolean) {
        this.isExcludeSecretQuestion = isExcludeSecretQuestion
        // Refreshing rebuilds the pager from a reset counter, so the new flag applies from the
        // first page.
        refreshProductQuestions()
    }
}
