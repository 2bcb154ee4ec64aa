/*
 * Drives the product-question preview inside a fragment. The product id comes from the arguments
 * and the product details from MemoryCache. It loads up to five questions for display and, in a
 * separate request, publishes the total question count on CountBus. A DismissBus event repeats
 * both requests. The click handlers open the write or more screens using the cached product's
 * fields.
 */
package com.norlanor.norvovia.view_product.presenter

import android.os.Bundle
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.ScreenLabel
import com.norlanor.norvovia.events.CountBus
import com.norlanor.norvovia.events.DismissBus
import com.norlanor.norvovia.manager.MemoryCache
import com.norlanor.norvovia.models.PartnerProduct
import com.norlanor.norvovia.api.ProductApi
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_product.contract.ProductQuestionFragmentContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class ProductQuestionFragmentPresenter(
        view: ProductQuestionFragmentContract.View,
        environment: Environment
) : ProductQuestionFragmentContract.Presenter(view, environment) {

    /**
     * Zero means no id was given: refreshProductQuestions returns early on it, but
     * requestQuestionsCount still sends it.
     */
    private var partnerProductId: Long = 0L
    /**
     * Null when the cache entry is missing or is not a PartnerProduct; both click handlers then do
     * nothing.
     */
    private var partnerProduct: PartnerProduct? = null
    /**
     * Passed to the API as its visible flag; false until toggleIncludeSecretQuestions changes it.
     */
    private var isExcludeSecretQuestion = false

    override fun arguments(arguments: Bundle) {
        super.arguments(arguments)
        // A missing key yields 0, which turns the following refresh into a no-op.
        partnerProductId = arguments.getLong("partner_product_id", 0L)
        partnerProduct = MemoryCache.get("selected_partner_product") as? PartnerProduct

        // Fields must be set above before these requests, since both read them.
        refreshProductQuestions(partnerProductId, isExcludeSecretQuestion)
        requestQuestionsCount()
    }

    override fun onMoreProductQuestionsClicked() {
        partnerProduct?.let {
            val partnerProductId = it.id
            val name = it.name.orEmpty()
            val storeName = it.store?.name.orEmpty()
            // First main image, or an empty string when info, images or main is null or empty.
            val imageUrl = it.info?.images?.main?.firstOrNull().orEmpty()

            view.openQuestionWrite(partnerProductId, name, storeName, imageUrl)
        }
    }

    override fun onViewCreated() {
        super.onViewCreated()

        // Bound to the lifecycle; an error is only logged at debug level and, being terminal in
        // RxJava, ends the subscription.
        DismissBus
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({
                    refreshProductQuestions(partnerProductId, isExcludeSecretQuestion)
                    requestQuestionsCount()
                }, {
                    Timber.d(it)
                })
    }

    override fun onWriteProductQuestionClicked() {
        partnerProduct?.let {
            // The click point and start event are recorded before navigation, and only when a
            // product is cached.
            environment
                    .analyticsManager
                    .setFirebaseClickPoint(AnalyticsEvent.POINT_VALUE_AT_ITEM_DETAIL, ScreenLabel.PRODUCT_WRITE_QUESTION)
            environment
                    .analyticsManager
                    .sendWriteProductQuestionStartEvent()

            val partnerProductId = it.id
            val name = it.name.orEmpty()
            val storeName = it.store?.name.orEmpty()
            val imageUrl = it.info?.images?.main?.firstOrNull().orEmpty()

            view.openWriteQuestion(partnerProductId, name, storeName, imageUrl)
        }
    }

    override fun refreshProductQuestions(productId: Long, isExcludeSecretQuestion: Boolean) {
        if (productId == 0L) return

        // Hidden before every reload; nothing in this presenter shows it again.
        view.hideMoreButton()

        environment
                .apiManager
                .getService(ProductApi::class.java)
                .getProductQuestions(productId, pageNumber = 1, pageSize = 5, visible = isExcludeSecretQuestion)
                .lift(environment.apiManager.createResponseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({ response ->
                    val data = response.data
                    // A missing body is treated as no questions and a total of zero.
                    val questions = data?.productQuestions ?: emptyList()
                    val totalCount = data?.meta?.totalCount ?: 0

                    if (questions.isNotEmpty()) {
                        view.setEmptyQuestionVisible(isProductQuestionEmpty = false)
                        view.showQuestions(questions)
                    } else {
                        view.setEmptyQuestionVisible(isProductQuestionEmpty = true)
                    }

                    // True only when the total exceeds the five loaded here, e.g. 7 gives true and
                    // 5 gives false.
                    view.setQuestionsVisible(isVisible = totalCount > 5)
                }, {
                    Timber.e(it, "refreshProductQuestions: ")
                    // On failure the empty state is shown; any previously shown questions are not
                    // cleared here.
                    view.setEmptyQuestionVisible(isProductQuestionEmpty = true)
                })
    }

    /**
     * Only meta.totalCount is used, so one item per page is enough. visible is always false here,
     * whatever the toggle says.
     */
    override fun requestQuestionsCount() {
        environment
                .apiManager
                .getService(ProductApi::class.java)
                .getProductQuestions(partnerProductId, pageNumber = 1, pageSize = 1, visible = false)
                .lift(environment.apiManager.createResponseTransformer())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .map { it.data?.meta?.totalCount ?: 0 }
                .subscribe({ totalCount ->
                    CountBus.publish(totalCount)
                }, {
                    Timber.e(it, "requestQuestionsCount: ")
                    // Publishing 0 on failure still gives CountBus listeners a value.
                    CountBus.publish(0)
                })
    }

    override fun toggleIncludeSecretQuestions(isExcludeSecretQuestion: Boolean) {
        this.isExcludeSecretQuestion = isExcludeSecretQuestion
        // Only the preview is reloaded; the count request is not repeated.
        refreshProductQuestions(partnerProductId, isExcludeSecretQuestion)
    }

}
