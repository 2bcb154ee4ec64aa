/*
 * Backs a photo review detail screen by loading product reviews and splitting each one into one
 * entry per image. Reviews come either from GridDataManager or page by page from
 * PhotoReviewUseCase, and each split entry carries a single image. The view model exposes the
 * entries' image URLs, the selected entry's text and user info, a 1-based selected position and
 * the total image count. onFragmentCreated must run first: it subscribes to DirectCreateEvent and
 * then calls start, which reads savedStateHandle to choose the source. onReviewSelected indexes
 * reviewList directly, so entries and URLs are built in the same order.
 */
package com.norlanor.norvovia.viewmodels

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import bus.DirectCreateEvent
import bus.EventBus as RxBus
import com.norvovia.model.entity.BasePhotoReviewsEntity
import com.norvovia.model.entity.CommonImagesEntity
import com.norvovia.model.entity.ExternalProductReviewsEntity
import com.norvovia.model.entity.OrderProductReviewsEntity
import com.norvovia.model.query.PagingQueryMap
import com.norlanor.norvovia.base.ActivityViewModel
import grid.GridDataManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import pe.ActionEvent
import pe.ObservableValue
import pe.ProductListAdapter
import bs.Logger
import ef.SchedulerProvider
import usecase.PhotoReviewUseCase
import cf.IdValidator

class PhotoReviewDetailViewModel(private val getPhotoReviewUseCase: PhotoReviewUseCase) :
    ActivityViewModel() {
    /**
     * pageNo is the next page to request; it is advanced only after a successful response.
     */
    private val pagingQueryMap by lazy { PagingQueryMap() }
    /**
     * Holds the one-image entries accumulated across pages; only resetPaging clears it.
     */
    private val reviewList by lazy { arrayListOf<BasePhotoReviewsEntity>() }
    private val selectedReviewLiveData by lazy { MutableLiveData<BasePhotoReviewsEntity>() }
    private val userInfoLiveData by lazy { MutableLiveData<String>() }
    private val contentLiveData by lazy { MutableLiveData<String>() }

    val eventState: ActionEvent<Any> by lazy { ActionEvent<Any>() }
    fun observeUserInfo(): LiveData<String> = userInfoLiveData
    fun observeContent(): LiveData<String> = contentLiveData
    fun exposePhotoUrlState() = photoUrlState
    fun exposeTotalImageCountState(): ObservableValue<Int> = totalImageCountState
    fun exposeOneReviewState(): ObservableValue<Boolean> = isOneReviewState
    /**
     * 1-based: list position 0 is stored as 1.
     */
    val selectedPositionState by lazy { MutableLiveData(0) }
    val pageNoState by lazy { MutableLiveData(0) }
    private val photoUrlState by lazy { ProductListAdapter<String>() }

    /**
     * Set once a page returns an empty legacyList, after which reqMorePhotoReviews stops
     * requesting.
     */
    private var isLastPage = false
    private var isStartSlide = false
    private var isGridDataManager = false

    private val isOneReviewState by lazy { ObservableValue(false) }
    private val totalImageCountState by lazy { ObservableValue(0) }

    private var productId: Long = 0
    private var reviewId: Long = 0
    /**
     * 0-based image index; start overwrites this initial 1 with the saved value or 0.
     */
    private var imagePosition = 1

    private fun resetPaging() {
        reviewList.clear()
        photoUrlState.clear()
        pagingQueryMap.pageNo = 1
    }

    /**
     * Clears earlier results and restarts from page 1, so this first fetch always replaces the
     * list. A failed request changes nothing.
     */
    private fun reqPhotoReviews() {
        resetPaging()
        getPhotoReviewUseCase.getPhotoReviews(productId, pagingQueryMap)
            .compose(SchedulerProvider.applySingleSchedulers())
            .subscribe({ result ->
                appendReviews(result.legacyList)
                // The server's image total is the cap that reqMorePhotoReviews compares against
                // reviewList.size.
                totalImageCountState.value = result.totalImageCnt
                pagingQueryMap.pageNo++
            }, {
            }).addTo(compositeDisposable)
    }

    /**
     * Reuses reviews GridDataManager already holds, with no network request.
     */
    private fun loadGridReviews() {
        appendReviews(GridDataManager.reviews)
    }

    /**
     * Rebuilds the whole URL list from every entry and replaces the adapter's items. An empty list
     * leaves the adapter untouched.
     */
    private fun updatePhotoUrls(list: ArrayList<BasePhotoReviewsEntity>) {
        if (list.size > 0) {
            val photos = mutableListOf<String>()
            list.forEach { item ->
                if (!item.isTypeOrderProductReview) {
                    item.convertCreamProductReview()?.images?.forEach { image ->
                        photos.add(image.url)
                    }
                } else {
                    item.convertOrderProductReview()?.let { review ->
                        review.images?.resized?.forEach {
                            // Order reviews use the 300-size variant with its query string
                            // removed, e.g. "a.jpg?w=300" becomes "a.jpg".
                            val resized = it.resized300
                            val uri =
                                Uri.parse(resized).buildUpon().clearQuery().build().toString()
                            photos.add(uri)
                        }
                    }
                }
            }

            photoUrlState.setItems(photos)
        }
    }

    /**
     * Flattening example: one order review with 3 resized images plus one external review with 2
     * images gives 5 entries. Each entry copies its review's fields, but its image list holds only
     * one image.
     */
    private fun appendReviews(list: List<BasePhotoReviewsEntity>) {
        Logger.d("ReviewList Size " + list.size)
        // Each review is split into one entry per image
        val photoReviews = arrayListOf<BasePhotoReviewsEntity>()
        list.forEach { data ->
            if (data.isTypeOrderProductReview) {
                val productReview = data.convertOrderProductReview()
                // Reviews that fail to convert or whose id IdValidator treats as empty add no
                // entries.
                if (productReview == null || IdValidator.isEmptyOrderId(productReview.id)) {
                    return@forEach
                }

                productReview.images?.resized?.forEach {
                    photoReviews.add(
                        BasePhotoReviewsEntity(
                            data.type,
                            OrderProductReviewsEntity(
                                productReview.id,
                                productReview.satisfaction,
                                productReview.size,
                                productReview.color,
                                productReview.shipping,
                                productReview.content,
                                productReview.likeCount,
                                productReview.createdAt,
                                productReview.updatedAt,
                                productReview.orderProduct,
                                productReview.member,
                                productReview.userableInfo,
                                productReview.photoUrls,
                                CommonImagesEntity(arrayListOf(it)),
                                1,
                                null,
                                productReview.productId
                            )

                        )
                    )
                }
            } else {
                val productReview = data.convertCreamProductReview()
                if (productReview == null || IdValidator.isEmptyCremaId(productReview.id)) {
                    return@forEach
                }

                productReview.images?.run {
                    // One entry per image index, each wrapping just this[i].
                    for (i in indices) {
                        photoReviews.add(
                            BasePhotoReviewsEntity(
                                data.type,
                                null,
                                ExternalProductReviewsEntity(
                                    productReview.id,
                                    productReview.userName,
                                    productReview.message,
                                    productReview.score,
                                    productReview.likesCount,
                                    arrayListOf(this[i]),
                                    productReview.createdAtByCrema,
                                    productReview.productId
                                )
                            )
                        )
                    }
                }
            }
        }
        // Appends to what earlier pages loaded, then regenerates URLs for the full list, not just
        // the new page.
        reviewList.addAll(photoReviews)
        updatePhotoUrls(reviewList)
    }

    private fun start() {
        // This flag selects the source. In grid mode, productId, pageNo and the image total come
        // from GridDataManager, so later paging continues where that data stopped.
        isGridDataManager = savedStateHandle.get("com_norlanor_norvovia_use_gird_data_manager") ?: false
        if (isGridDataManager) {
            productId = GridDataManager.productId
            pagingQueryMap.pageNo = GridDataManager.pageNo
            totalImageCountState.value = GridDataManager.totalImageCount
            imagePosition = savedStateHandle.get("com_norlanor_norvovia_intent_image_position") ?: 0
            loadGridReviews()
        } else {
            productId = savedStateHandle.get("com_norlanor_norvovia_intent_product_id") ?: 0L
            pagingQueryMap.pageNo = savedStateHandle.get("page") ?: 1
            reviewId = savedStateHandle.get("com_norlanor_norvovia_intent_review_id") ?: 0L
            isOneReviewState.value = savedStateHandle.get("com_norlanor_norvovia_intent_is_one_review") ?: false
            imagePosition = savedStateHandle.get("com_norlanor_norvovia_intent_image_position") ?: 0
            // Converts the 0-based image index to the 1-based display value, e.g. 0 becomes 1.
            selectedPositionState.value = (imagePosition + 1)
            isStartSlide = savedStateHandle.get("com_norlanor_norvovia_intent_is_start_slide") ?: false
            reqPhotoReviews()
        }
    }

    /**
     * Requests the next page only when no empty page has come back and fewer entries than the
     * total are held. For example, with a total of 12 and 12 entries, no request is made.
     */
    fun reqMorePhotoReviews() {
        if (!isLastPage && totalImageCountState.value != reviewList.size){
            getPhotoReviewUseCase.getPhotoReviews(productId, pagingQueryMap)
                .compose(SchedulerProvider.applySingleSchedulers())
                .subscribe({
                    if(it.legacyList.isEmpty()) {
                        isLastPage = true
                    } else {
                        appendReviews(it.legacyList)
                        // Advanced only when the page had data; an empty page marks the end
                        // without moving pageNo.
                        pagingQueryMap.pageNo++
                    }
                }, { })
                .addTo(compositeDisposable)
        }
    }

    fun onReviewSelected(position: Int) {
        // Positions past the end of the loaded entries are ignored, with no LiveData change.
        if (position >= reviewList.size) return
        selectedPositionState.value = (position + 1)
        val data = reviewList[position]
        selectedReviewLiveData.value = data
        if (data.isTypeOrderProductReview) {
            val review = data.convertOrderProductReview()
            contentLiveData.value = review?.content
            // Starts from the masked email and appends height and weight only when both are
            // positive, e.g. "x / 170cm / 60kg".
            val userInfo = StringBuilder(review?.member?.emailMasked.toString())
            review?.userableInfo?.let {
                if (it.height > 0 && it.weight > 0) {
                    userInfo.run {
                        append(" / " + it.height + "cm")
                        append(" / " + it.weight + "kg")
                    }
                }
            }
            userInfoLiveData.value = userInfo.toString()

        } else {
            // External reviews supply message and filteringUserName in place of content and member
            // info.
            contentLiveData.value = data.convertCreamProductReview()?.message
            userInfoLiveData.value = data.convertCreamProductReview()?.filteringUserName.toString()
        }
    }

    override fun onFragmentCreated() {
        super.onFragmentCreated()
        // Each DirectCreateEvent is delivered on the main thread and sets eventState to Unit. The
        // subscription is disposed with compositeDisposable.
        RxBus.toObservable(DirectCreateEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                eventState.value = Unit
            }, {
            }).addTo(compositeDisposable)
        // Runs after the subscription, so events from here on are observed while loading starts.
        start()
    }

    fun observeSelectedReview(): LiveData<BasePhotoReviewsEntity> = selectedReviewLiveData
}
