/*
 * Runs a review-writing screen. intent() loads the order product from MemoryCache and the review
 * id and type from the Intent, and onPostCreate() then relies on those fields, so the order
 * matters. Each form setter stores its value and re-checks whether submit is enabled. On submit,
 * requestReviewTask fills one shared request body for the current ReviewAction. While any photo is
 * still a Uri, the photos go back to the view; uploadImages later stores the returned URLs and
 * calls requestReviewTask again. Write actions create the review and edit actions update it by
 * reviewId, then report reward points or server validation messages.
 */
package com.norlanor.norvovia.view_review.presenter

import android.content.Intent
import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.ReviewAction
import com.norlanor.norvovia.analytics.ReviewAction.WRITE_FAST_REVIEW
import com.norlanor.norvovia.analytics.ReviewAction.WRITE_NORMAL_REVIEW
import com.norlanor.norvovia.analytics.ReviewAction.EDIT_AT_FAST_REVIEW
import com.norlanor.norvovia.analytics.ReviewAction.EDIT_AT_PHOTO_REVIEW
import com.norlanor.norvovia.analytics.ReviewAction.EDIT_REVIEW
import com.norlanor.norvovia.api.base.RetrofitException
import com.norlanor.norvovia.hasText
import com.norlanor.norvovia.isNotNull
import com.norlanor.norvovia.isPositive
import com.norlanor.norvovia.manager.MemoryCache
import com.norlanor.norvovia.manager.ReviewPointManager
import com.norlanor.norvovia.models.CreateOrderProductReviewsBody
import com.norlanor.norvovia.models.CreateOrderProductReviewsFailData
import com.norlanor.norvovia.models.OrderProducts
import com.norlanor.norvovia.models.UserableInfo
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.api.ImageUploadApi
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.api.ProductApi
import com.norlanor.norvovia.api.UserableApi
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_review.contract.WriteReviewContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody
import timber.log.Timber

class WriteReviewPresenter(
        view: WriteReviewContract.View,
        environment: Environment
) : WriteReviewContract.Presenter(view, environment) {


    /**
     * Order number passed as the path argument when creating or updating. It starts from the
     * cached order product and is replaced by the fetched review's order number in
     * requestOrderProductReviewById.
     */
    private var productOrderNum: String? = null
    /**
     * The safe cast in intent() leaves this null when the cache entry is missing or of another
     * type. Product info is then not shown, and the gender falls back to preferences.
     */
    private var orderProduct: OrderProducts? = null
    /**
     * Set to -1 when the Intent has no "review_id", so after intent() it is never null. Only a
     * positive id lets a review be fetched or updated.
     */
    private var reviewId: Long? = null

    /**
     * 0.0 means no rating yet. Every task rule in checkCompletable requires a rating above 0.
     */
    private var rating: Double = 0.0
    /**
     * Height and weight are kept as the view's strings and converted with toIntOrNull only when
     * the body is built. Text such as "abc" therefore becomes a null height.
     */
    private var userHeight: String = ""
    private var userWeight: String = ""
    private var sizeOption: String = ""
    private var colorOption: String = ""
    private var shippingOption: String = ""
    private var description: String = ""
    /**
     * Tells which review parts already exist. It stays null until a review is fetched, and
     * getReviewRewardPoint skips points for parts marked present here.
     */
    private var existsReview: OrderProducts.ExistReviews? = null

    /**
     * Chooses both the completability rule and the request sent on submit. While null,
     * checkCompletable returns false and submit shows the complete dialog.
     */
    private var reviewTaskType: ReviewAction? = null

    /**
     * A single body is mutated on every submit. After an upload, requestReviewTask runs again and
     * overwrites the same fields before sending.
     */
    private var reviewTaskRequestBody = CreateOrderProductReviewsBody()

    /**
     * Holds photos not yet on the server, meaning any non-String from the view.
     */
    private val addedPhotos = arrayListOf<Any>()
    /**
     * Holds URL strings of photos already uploaded.
     */
    private val uploadedPhotos = arrayListOf<String>()


    override fun intent(intent: Intent) {
        super.intent(intent)

        // as? yields null instead of throwing when the cached value is not an OrderProducts.
        orderProduct = MemoryCache.take("order_product") as? OrderProducts
        productOrderNum = orderProduct?.productOrderNum
        reviewId = intent.getLongExtra("review_id", -1L)
        // Whatever fromLabel returns for the "review_type" label, including null, becomes the task
        // type.
        reviewTaskType = ReviewAction.fromLabel(intent.getStringExtra("review_type"))
    }

    override fun onPostCreate() {
        super.onPostCreate()

        when {
            // Whenever reviewTaskType is null, this shows the complete dialog, even when an order
            // number exists. Only a non-null type reaches handleReviewTask.
            reviewTaskType.isNotNull() || productOrderNum.hasText() -> reviewTaskType?.let { view.handleReviewTask(it) } ?: view.showCompleteDialog()
            else -> view.showCompleteDialog()
        }

        orderProduct?.also { view.showProductInfo(it) }

        // Uses the product's gender, or the stored preference when the product or its gender is
        // missing.
        val genderId = orderProduct?.product?.genderId
                ?: environment.preferencesManager.gender

        requestGetUserableInfo(genderId)
    }

    /**
     * Each setter below stores its input and calls checkCompletable, so the submit button follows
     * every edit.
     */
    override fun setUserableInfo(height: String, weight: String) {
        userHeight = height
        userWeight = weight

        checkCompletable()
    }

    override fun setSatisfaction(rating: Double) {
        this.rating = rating

        checkCompletable()
    }

    override fun setSelectedOptions(sizeOption: String, colorOption: String, shippingOption: String) {
        this.sizeOption = sizeOption
        this.colorOption = colorOption
        this.shippingOption = shippingOption

        checkCompletable()
    }

    override fun setContentText(content: String) {
        // Trimming keeps surrounding spaces out of the 10-character minimum. For example, "  good
        // fit  " counts as 8 characters and fails.
        this.description = content.trim()

        checkCompletable()
    }

    /**
     * Rebuilds both lists from the view's full photo list on every call. Strings are taken as
     * uploaded URLs and everything else as pending, with order kept within each list.
     */
    override fun setPhotos(photos: List<Any>) {
        addedPhotos.clear()
        uploadedPhotos.clear()

        photos.forEach {
            when (it) {
                is String -> {
                    uploadedPhotos.add(it)
                }
                else -> {
                    addedPhotos.add(it)
                }
            }
        }

        checkCompletable()
    }

    /**
     * Computes the rule for the current task type and pushes the result to the view through
     * setCompleteEnabled. For example, a fast review with height "170", weight "60", rating 4.0
     * and all three options set is enabled whatever the content.
     */
    override fun checkCompletable(): Boolean {
        /*
        * 높이와 몸무게가 있으면 (사용자)
        * 별점이 있으면 (모두 필수)
        * 사이즈, 색상, 배송의 값이 모두 존재
        * 컨텐츠 길이가 10글자 이상
        * 사진
        * */

        val userableInfo = userHeight.length > 0 && userWeight.length > 0
        val reviewSatisfied = sizeOption.length > 0 && colorOption.length > 0 && shippingOption.length > 0
        val contentSatisfied = description.length >= 10
        // Counts only pending (non-String) photos, so 1 to 3 of them pass.
        val imagesSatisfied = (addedPhotos.size in 1..3)

        return when (reviewTaskType) {
            WRITE_FAST_REVIEW -> (userableInfo && rating > 0 && reviewSatisfied)
                    .apply { view.setCompleteEnabled(this) }
            WRITE_NORMAL_REVIEW -> (userableInfo && rating > 0 && contentSatisfied)
                    .apply { view.setCompleteEnabled(this) }
            EDIT_AT_FAST_REVIEW -> (userableInfo && rating > 0 && reviewSatisfied)
                    .apply { view.setCompleteEnabled(this) }
            EDIT_AT_PHOTO_REVIEW -> (userableInfo && rating > 0 && contentSatisfied)
                    .apply { view.setCompleteEnabled(this) }
            // Either all three options, or content of 10 or more characters, is enough here. The
            // images clause can only hold when contentSatisfied already holds.
            EDIT_REVIEW -> (userableInfo
                    && rating > 0
                    && (reviewSatisfied || contentSatisfied || (contentSatisfied && imagesSatisfied)))
                    .apply { view.setCompleteEnabled(this) }
            else -> false
        }


    }

    /**
     * Gender-specific height and weight data for the form. On failure the view still gets a call,
     * with null.
     */
    private fun requestGetUserableInfo(genderId: String) {
        environment.apiManager
                .run { getService(UserableApi::class.java) }
                .getUserableInfo(genderId)
                .lift(environment.apiManager.createResponseTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe({ jSendResponse ->
                    view.showUserableInfo(jSendResponse.data)
                }, { error ->
                    Timber.e(error, "requestGetUserableInfo: ")
                    view.showUserableInfo(null)
                })
    }

    override fun requestOrderProductReviewById() {
        // Needs both a non-null id and a task type. Missing either, or a non-positive id, shows
        // the complete dialog instead of fetching.
        reviewId?.let { reviewId ->
            reviewTaskType?.let { taskType ->
                when {
                    reviewId.isPositive() -> {
                        environment.apiManager
                                .run { getService(ProductApi::class.java) }
                                .getOrderProductReview(reviewId)
                                .lift(environment.apiManager.createResponseTransformer())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(bindToLifecycle())
                                .subscribe({ jSendResponse ->
                                    jSendResponse.data?.orderProductReview?.also { orderProductReview ->
                                        productOrderNum = orderProductReview.orderProduct?.orderNum
                                        // Kept for getReviewRewardPoint, so parts already written
                                        // earn no points again.
                                        existsReview = orderProductReview.existReviews
                                        // If the response carries no review, none of these run and
                                        // the view gets no callback.
                                        view.finishReviewTask(taskType, orderProductReview)
                                    }
                                }, { error ->
                                    Timber.d(error)
                                    view.showErrorMessage(environment.apiManager.getErrorMessage(error))
                                })
                    }
                    else -> {
                        view.showCompleteDialog()
                    }
                }
            } ?: kotlin.run { view.showCompleteDialog() }
        } ?: kotlin.run { view.showCompleteDialog() }
    }

    /**
     * Builds the body for the current task type and sends it, unless pending photos must be
     * uploaded first.
     */
    override fun requestReviewTask() {
        reviewTaskType?.also { taskType ->
            when (taskType) {
                // A fast review sends ratings and options only. The option labels go through the
                // body's convert helpers.
                WRITE_FAST_REVIEW -> {
                    reviewTaskRequestBody.apply {
                        this.userableInfo = UserableInfo(
                                height = userHeight.toIntOrNull(),
                                weight = userWeight.toIntOrNull()
                        )
                        satisfaction = rating
                        size = CreateOrderProductReviewsBody.convertSizeKorToEng(sizeOption)
                        color = CreateOrderProductReviewsBody.convertColorKorToEng(colorOption)
                        shipping = CreateOrderProductReviewsBody.convertShippingKorToEng(shippingOption)
                    }

                    // Analytics is sent before the request, so it fires even when the post later
                    // fails.
                    environment.analyticsManager.sendReviewEvent(
                            rating,
                            orderProduct?.product?.id.toString(),
                            AnalyticsEvent.POINT_VALUE_FAST_REVIEW
                    )

                    postOrderProductReview(
                            orderNum = productOrderNum,
                            body = reviewTaskRequestBody
                    )
                }
                WRITE_NORMAL_REVIEW -> {
                    reviewTaskRequestBody.apply {
                        this.userableInfo = UserableInfo(
                                height = userHeight.toIntOrNull(),
                                weight = userWeight.toIntOrNull()
                        )
                        satisfaction = rating
                        content = description
                        // Only already-uploaded URLs go into the body. Pending photos are handled
                        // by the check below.
                        photoUrls = uploadedPhotos
                    }

                    // Photos still held as Uri are handed to the view to be uploaded first
                    if (addedPhotos.isNotEmpty() && addedPhotos.any { it is Uri }) {
                        // Returning here stops the post. The view is expected to upload these
                        // photos, and uploadImages re-enters this method once the URLs are known.
                        return view.showPhotos(addedPhotos)
                    }

                    // With no uploaded URLs the event is a normal review; one or more URLs makes
                    // it a photo review.
                    if (reviewTaskRequestBody.photoUrls.isNullOrEmpty()
                    ) {

                        environment.analyticsManager.sendReviewEvent(
                                rating,
                                orderProduct?.product?.id.toString(),
                                AnalyticsEvent.POINT_VALUE_NORMAL_REVIEW
                        )

                    } else {

                        environment.analyticsManager.sendReviewEvent(
                                rating,
                                orderProduct?.product?.id.toString(),
                                AnalyticsEvent.POINT_VALUE_NORMAL_PHOTO_REVIEW
                        )
                    }


                    postOrderProductReview(
                            orderNum = productOrderNum,
                            body = reviewTaskRequestBody
                    )
                }
                EDIT_AT_FAST_REVIEW -> {
                    reviewTaskRequestBody.apply {
                        this.userableInfo = UserableInfo(
                                height = userHeight.toIntOrNull(),
                                weight = userWeight.toIntOrNull()
                        )
                        satisfaction = rating
                        // An empty option is sent as null instead of being converted, so the edit
                        // can leave that field unset.
                        size = if (sizeOption.isNotEmpty()) CreateOrderProductReviewsBody.convertSizeKorToEng(sizeOption) else null
                        color = if (colorOption.isNotEmpty()) CreateOrderProductReviewsBody.convertColorKorToEng(colorOption) else null
                        shipping = if (shippingOption.isNotEmpty()) CreateOrderProductReviewsBody.convertShippingKorToEng(shippingOption) else null
                        content = this@WriteReviewPresenter.description
                        photoUrls = uploadedPhotos
                    }

                    if (addedPhotos.isNotEmpty() && addedPhotos.any { it is Uri }) {
                        return view.showPhotos(addedPhotos)
                    }

                    // Edits go to the update call, which also needs a positive reviewId.
                    updateOrderProductReview(
                            orderNum = productOrderNum,
                            body = reviewTaskRequestBody
                    )
                }
                EDIT_AT_PHOTO_REVIEW -> {
                    reviewTaskRequestBody.apply {
                        this.userableInfo = UserableInfo(
                                height = userHeight.toIntOrNull(),
                                weight = userWeight.toIntOrNull()
                        )
                        satisfaction = rating
                        size = if (sizeOption.isNotEmpty()) CreateOrderProductReviewsBody.convertSizeKorToEng(sizeOption) else null
                        color = if (colorOption.isNotEmpty()) CreateOrderProductReviewsBody.convertColorKorToEng(colorOption) else null
                        shipping = if (shippingOption.isNotEmpty()) CreateOrderProductReviewsBody.convertShippingKorToEng(shippingOption) else null
                        content = description
                        photoUrls = uploadedPhotos
                    }

                    if (addedPhotos.isNotEmpty() && addedPhotos.any { it is Uri }) {
                        return view.showPhotos(addedPhotos)
                    }

                    updateOrderProductReview(
                            orderNum = productOrderNum,
                            body = reviewTaskRequestBody
                    )
                }
                EDIT_REVIEW -> {

                    reviewTaskRequestBody.apply {
                        this.userableInfo = UserableInfo(height = userHeight.toIntOrNull(), weight = userWeight.toIntOrNull())
                        satisfaction = rating
                        size = if (sizeOption.isNotEmpty()) CreateOrderProductReviewsBody.convertSizeKorToEng(sizeOption) else null
                        color = if (colorOption.isNotEmpty()) CreateOrderProductReviewsBody.convertColorKorToEng(colorOption) else null
                        shipping = if (shippingOption.isNotEmpty()) CreateOrderProductReviewsBody.convertShippingKorToEng(shippingOption) else null
                        content = description
                        photoUrls = uploadedPhotos
                    }

                    // Same upload-first rule as the other branches, written as if/else instead of
                    // an early return.
                    if (addedPhotos.isNotEmpty() && addedPhotos.any { it is Uri }) {
                        view.showPhotos(addedPhotos)
                    } else updateOrderProductReview(productOrderNum, reviewTaskRequestBody)
                }
                else -> view.showCompleteDialog()
            }
        } ?: kotlin.run { view.showCompleteDialog() }
    }

    /**
     * Shows the upload indicator until the request finishes either way.
     */
    override fun uploadImages(imagesMap: Map<String, RequestBody>) {
        view.setUploadVisible(true)

        environment.apiManager
                .run { getService(ImageUploadApi::class.java) }
                .uploadImage(imagesMap)
                .lift(environment.apiManager.createResponseTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe({ jSendResponse ->
                    view.setUploadVisible(false)

                    // When data is null the indicator is hidden but nothing is resubmitted.
                    jSendResponse.data?.also {
                        // Clearing the pending photos before retrying makes requestReviewTask find
                        // no Uri and go on to send the request.
                        addedPhotos.clear()
                        uploadedPhotos.addAll(it.payload.images)
                        requestReviewTask()
                    }
                }, { error ->
                    Timber.e(error, "uploadImages: ")

                    view.setUploadVisible(false)
                    view.showErrorMessage(environment.apiManager.getErrorMessage(error))
                })
    }

    private fun postOrderProductReview(orderNum: String?, body: CreateOrderProductReviewsBody) {
        reviewTaskType?.also { taskType ->
            if (orderNum.hasText()) {
                view.setUploadVisible(true)
                environment.apiManager
                        .run { getService(MemberApi::class.java) }
                        .createOrderProductReview(orderNum!!, body)
                        .lift(environment.apiManager.createResponseTransformer())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .subscribe({

                            view.setUploadVisible(false)
                            // Reward points are computed at success time from the current inputs
                            // and existsReview.
                            view.showRewardsPoint(orderNum, taskType, getReviewRewardPoint()
                            )
                        }, { error ->
                            Timber.e(error, "postOrderProductReview: ")

                            view.setUploadVisible(false)

                            if (error is RetrofitException) {
                                // The error body is parsed as a JSend fail payload for field
                                // messages. Errors that are not RetrofitException are only logged,
                                // after the indicator is hidden.
                                val jSendResponse = error.parseBodyType(object : TypeToken<JSendResponse<CreateOrderProductReviewsFailData>>() {}.type) as JSendResponse<CreateOrderProductReviewsFailData>?
                                setFailHandling(jSendResponse)
                            }
                        })
            } else {
                view.showCompleteDialog()
            }
        } ?: kotlin.run { view.showCompleteDialog() }
    }

    /**
     * The id defaults to -1 from intent(), so an edit opened without "review_id" fails the
     * isPositive check and shows the complete dialog.
     */
    private fun updateOrderProductReview(orderNum: String?, body: CreateOrderProductReviewsBody) {
        reviewId?.also { id ->
            reviewTaskType?.also { taskType ->
                if (id.isPositive() && taskType.isNotNull() && orderNum.hasText()) {
                    view.setUploadVisible(true)
                    environment.apiManager
                            .run { getService(MemberApi::class.java) }
                            .updateOrderProductReview(orderNum!!, id, body)
                            .lift(environment.apiManager.createResponseTransformer())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(bindToLifecycle())
                            .subscribe({

                                view.setUploadVisible(false)
                                view.showRewardsPoint(orderNum, taskType, getReviewRewardPoint()
                                )
                            }, { error ->
                                Timber.e(error, "updateOrderProductReview: ")

                                view.setUploadVisible(false)

                                if (error is RetrofitException) {
                                    val jSendResponse =
                                            error.parseBodyType(object : TypeToken<JSendResponse<CreateOrderProductReviewsFailData>>() {}.type) as JSendResponse<CreateOrderProductReviewsFailData>?
                                            setFailHandling(jSendResponse)
                                }
                            })
                } else {
                    view.showCompleteDialog()
                }
            } ?: kotlin.run { view.showCompleteDialog() }
        } ?: kotlin.run { view.showCompleteDialog() }
    }

    /**
     * Shows the top-level message, then every field message in a fixed order, one showErrorMessage
     * call each. A null response shows nothing.
     */
    private fun setFailHandling(jSendResponse: JSendResponse<CreateOrderProductReviewsFailData>?) {
        jSendResponse?.run {
            message?.also { view.showErrorMessage(it) }

            data?.also {

                it.orderProductReviewsFail.run {
                    base.forEach { view.showErrorMessage(it) }
                    color.forEach { view.showErrorMessage(it) }
                    satisfaction.forEach { view.showErrorMessage(it) }
                    shipping.forEach { view.showErrorMessage(it) }
                    size.forEach { view.showErrorMessage(it) }
                    orderProductOrderNum.forEach { view.showErrorMessage(it) }
                    images.forEach { view.showErrorMessage(it) }
                    content.forEach { view.showErrorMessage(it) }
                }

                it.userableInfoFail.run {
                    height.forEach { view.showErrorMessage(it) }
                    weight.forEach { view.showErrorMessage(it) }
                }
            }
        }
    }

    /**
     * Each part adds its ReviewPointManager value only when it is absent from existsReview and
     * satisfied now. For example, with no prior review, all options set, 12-character content and
     * no uploaded photos, the total is simplePoint + contentPoint.
     */
    private fun getReviewRewardPoint(): Int {
        val sizeSatisfied = sizeOption.length > 0 && colorOption.length > 0 && shippingOption.length > 0
        val contentSatisfied = description.length >= 10
        // Counts uploaded URLs, not pending photos. Four uploaded photos give no photo points.
        val imagesSatisfied = uploadedPhotos.size in 1..3

        var value = 0
        if (existsReview == null || !existsReview!!.simple) {
            value += if (sizeSatisfied) ReviewPointManager.simplePoint
            else 0
        }

        if (existsReview == null || !existsReview!!.content) {
            value += if (contentSatisfied) ReviewPointManager.contentPoint
            else 0
        }

        if (existsReview == null || !existsReview!!.photo) {
            value += if (imagesSatisfied) ReviewPointManager.photoPoint
            else 0
        }

        return value
    }
}
