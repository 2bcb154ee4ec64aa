/*
 * Shows a product's photo reviews as a three-column grid of single images, with an exit button
 * that closes the screen. On create it resets the shared ReviewManager, reads the product id and
 * one-review flag from the intent, wires the views and, unless in one-review mode, asks the
 * presenter to load reviews. The presenter answers through showReviews and showCount. showReviews
 * turns each review into one entry per image, passes the list to ReviewManager, and changes the
 * adapter only when ReviewManager calls back onReady.
 */
package com.norlanor.norvovia.ui.activities

import adapters.PhotoReviewAdapter
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import annotations.PresenterClass
import com.norvovia.model.entity.BasePhotoReviewsEntity
import com.norvovia.model.entity.CommonImagesEntity
import com.norvovia.model.entity.ExternalProductReviewsEntity
import com.norvovia.model.entity.OrderProductReviewsEntity
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norlanor.norvovia.contracts.PhotoReviewGridContract
import com.norlanor.norvovia.databinding.ActivityPhotoReviewGridBinding
import com.norlanor.norvovia.presenters.PhotoReviewGridPresenter
import com.norlanor.norvovia.databinding.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import extensions.setClickListener
import reviews.ReviewManager
import validation.ReviewValidators

@PresenterClass(PhotoReviewGridPresenter::class)
@AndroidEntryPoint
class PhotoReviewGridActivity : BaseActivity<PhotoReviewGridContract.Presenter>(),
    PhotoReviewGridContract.View {

    /**
     * Defaults to 0L and false when the extras are absent.
     */
    private var productId: Long = 0L
    private var isOneReview: Boolean = false

    private val bindingProperty = viewBinding(ActivityPhotoReviewGridBinding::inflate)
    override val binding by bindingProperty

    /**
     * The adapter is built on first access, which here is setupRecyclerView during onCreate, or
     * getAdapterItemCount if that is called first.
     */
    private val adapterDelegate = lazy { PhotoReviewAdapter() }
    private val adapter: PhotoReviewAdapter by adapterDelegate

    /**
     * Counts grid entries, which are images, not reviews: two reviews with 3 and 2 images give 5.
     */
    override fun getAdapterItemCount(): Int = adapter.itemCount

    override fun getFirebaseScreen(): FirebaseScreenEnum = FirebaseScreenEnum.PHOTO_REVIEW_MORE

    override fun getRecyclerView(): RecyclerView = binding.recyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The shared ReviewManager is reset before anything else, so no state left from an earlier
        // screen mixes with this product's reviews.
        ReviewManager.reset()
        // This must run before the load below, because the load reads productId; with no extras it
        // would load product 0.
        readIntentExtras()
        setupExitButton()
        setupRecyclerView()
        // In one-review mode no product id is set and nothing is loaded.
        if (!isOneReview) {
            // ReviewManager gets the product id before the presenter is asked to load.
            ReviewManager.setProductId(productId)
            presenter.loadBaseReviewsWithImages(productId)
        }
    }

    override fun showReviews(
        baseProductReviewsList: List<BasePhotoReviewsEntity>,
        replaceMode: Boolean
    ) {
        // Each review is flattened into one grid entry per image: a review with 3 resized images
        // yields 3 entries. Each entry copies the review's fields but holds a single-image list.
        val gridPairs: List<BasePhotoReviewsEntity> = mutableListOf<BasePhotoReviewsEntity>().apply {
            // Grid order follows review order, then image order within each review.
            baseProductReviewsList.forEach {
                if (it.isTypeOrderProductReview()) {
                    // A review whose conversion returns null adds no entries.
                    it.convertOrderProductReview()?.run {
                        // return@run leaves only this review's block, so a review whose id fails
                        // validation is skipped and the loop goes on to the next one.
                        if (!ReviewValidators.isValidOrderId(this.id)) return@run
                        // A null images object or a null resized list adds nothing for this
                        // review.
                        this.images?.resized?.forEach { img ->
                            arrayListOf(img).let { resized ->
                                this@apply.add(
                                    BasePhotoReviewsEntity(
                                        type = it.type,
                                        orderProductReviews = OrderProductReviewsEntity(
                                            id = id,
                                            images = CommonImagesEntity(resized = resized),
                                            type = 1,
                                            productId = productId,
                                            satisfaction = satisfaction,
                                            size = size,
                                            color = color,
                                            shipping = shipping,
                                            content = content,
                                            likeCount = likeCount,
                                            createdAt = createdAt,
                                            updatedAt = updatedAt,
                                            orderProduct = orderProduct,
                                            userableInfo = userableInfo,
                                            member = member,
                                            photoUrls = photoUrls
                                        )
                                    )
                                )
                            }
                        }
                    }
                } else {
                    // A null conversion result skips the review, and an id that fails
                    // isValidCreamId skips it the same way.
                    it.convertCreamProductReview()?.run {
                        if (!ReviewValidators.isValidCreamId(this.id)) return@run
                        // Crema-type reviews are split the same way, one entry per image index,
                        // each wrapping only the image at that index.
                        this.images?.forEachIndexed { pagerIndex, _ ->
                            this@apply.add(
                                BasePhotoReviewsEntity(
                                    type = it.type,
                                    clusterReviews = ExternalProductReviewsEntity(
                                        id = id,
                                        userName = userName,
                                        message = message,
                                        score = score,
                                        likesCount = likesCount,
                                        images = arrayListOf(this.images?.get(pagerIndex)!!),
                                        createdAtByCrema = createdAtByCrema
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }
        // The adapter changes only after ReviewManager reports ready. replaceMode swaps the whole
        // list; otherwise the entries are appended.
        ReviewManager.setReviews(gridPairs, object : ReviewManager.Callback {
            // The callback holds on to gridPairs and replaceMode, so the adapter gets exactly the
            // list built by this call, whenever ReviewManager reports ready.
            override fun onReady() = adapter.run {
                if (replaceMode) replaceItems(gridPairs)
                else addItems(gridPairs)
            }
        })
    }

    override fun showCount(count: Int) {
        // The count is only passed on to ReviewManager; this screen's views never show it.
        ReviewManager.setCount(count)
    }

    override fun onEmpty() {
    }

    private fun readIntentExtras() = intent.run {
        // These keys must match the ones the starting screen puts on the intent, or the defaults
        // of 0L and false apply.
        productId = getLongExtra("com_norlanor_norvovia_intent_product_id", 0L)
        isOneReview = getBooleanExtra("com_norlanor_norvovia_intent_is_one_review", false)
    }

    private fun setupExitButton() = binding.ivExit.setClickListener {
        finish()
    }

    /**
     * Needs binding and the lazy adapter. It runs inside onCreate after super.onCreate.
     */
    private fun setupRecyclerView() = binding.recyclerView.run {
        // Three columns per row.
        layoutManager = GridLayoutManager(this@PhotoReviewGridActivity, 3)
        // Item animations are off, so replaced or appended pages show without change animations.
        itemAnimator = null
        // The activity-qualified name is needed because, inside run, a bare adapter would mean the
        // RecyclerView's own property. This line also creates the lazy adapter.
        adapter = this@PhotoReviewGridActivity.adapter
    }
}
