/*
 * Shows a product's review photos in a three-column grid, with one cell per photo rather than per
 * review. onCreate empties the shared PhotoReviewCache, reads the extras and, unless
 * "is_one_review" is set, records the product id in the cache and asks the presenter to load
 * reviews with images. The presenter answers through showReviews and showImageCount. showReviews
 * splits each review into one copy per image, adds the copies to the cache, and passes them to the
 * adapter only after the cache reports completion.
 */
package com.norlanor.norvovia.view_review

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.GridColumns
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.ActivityPhotoReviewGridBinding
import com.norlanor.norvovia.manager.PhotoReviewCache
import com.norlanor.norvovia.models.BasePhotoReviews
import com.norlanor.norvovia.models.CommonImages
import com.norlanor.norvovia.models.ExternalProductReviews
import com.norlanor.norvovia.models.OrderProductReviews
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.BaseActivity
import com.norlanor.norvovia.view_review.adapter.PhotoReviewGridAdapter
import com.norlanor.norvovia.view_review.contract.PhotoReviewGridContract
import com.norlanor.norvovia.view_review.presenter.PhotoReviewGridPresenter
import java.util.ArrayList

@BindToBaseView(PhotoReviewGridPresenter::class)
class PhotoReviewGridActivity: BaseActivity<PhotoReviewGridContract.Presenter>(), PhotoReviewGridContract.View {

    private val binding by ActivityBindingDelegate<ActivityPhotoReviewGridBinding>(R.layout.activity_photo_review_grid)
    private var productId: Long = 0L
    private var isOneReview: Boolean = false
    private val adapter by lazy {
        PhotoReviewGridAdapter()
    }

    override fun getShowState() = ScreenName.PHOTO_REVIEW_GRID

    private fun readIntentExtras() {
        // A missing "product_id" gives 0, and that 0 is still passed to the presenter when
        // loading.
        productId = intent.getLongExtra("product_id", 0L)
        isOneReview = intent.getBooleanExtra("is_one_review", false)
    }

    private fun setupExitButton() {
        binding.backButton.onClick { finish() }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            val gridLayoutManager = GridLayoutManager(this@PhotoReviewGridActivity, GridColumns.COLUMN_3.columnCount)
            layoutManager = gridLayoutManager
            // With no item animator, newly appended photo cells appear without animation.
            itemAnimator = null
            adapter = this@PhotoReviewGridActivity.adapter
        }
    }

    override fun showImageCount(totalImageCount: Int) {
        // The count is only stored in the cache; nothing on this screen displays it.
        PhotoReviewCache.latestCount = totalImageCount
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.recyclerView
    }

    override fun getSpanCount(): Int {
        return adapter.itemCount
    }

    /**
     * Example: an order review with three resized images becomes three entries, each a copy of the
     * review whose images hold a single one of those images; a review whose images are null adds
     * nothing. Any review that is not an order review is handled by the else branch, and a review
     * whose conversion returns null is skipped.
     */
    override fun showReviews(baseProductReviewsList: ArrayList<BasePhotoReviews>) {
        val resultBaseProductReviews = ArrayList<BasePhotoReviews>()
        baseProductReviewsList.forEach {
            if (it.isTypeOrderProductReview()) {
                it.convertOrderProductReview()?.apply {
                    images?.resizedList?.forEach { imageItems ->
                        resultBaseProductReviews.add(
                            BasePhotoReviews(
                                OrderProductReviews(
                                    id = id,
                                    satisfaction = satisfaction,
                                    size = size,
                                    color = color,
                                    shipping = shipping,
                                    content = content,
                                    likeCount = likeCount,
                                    createdAt = createdAt,
                                    updatedAt = updatedAt,
                                    product = product,
                                    orderProduct = orderProduct,
                                    member = member,
                                    userableInfo = userableInfo,
                                    photoUrls = photoUrls,
                                    images = CommonImages(arrayListOf(imageItems)),
                                    1
                                ),
                                it.type
                            )
                        )
                    }
                }
            } else {
                it.convertCreamProductReview()?.apply {
                    // The index picks one image, so each copy carries a one-element image list;
                    // two images yield two entries.
                    images?.forEachIndexed { index, _ ->
                        resultBaseProductReviews.add(
                            BasePhotoReviews(
                                ExternalProductReviews(
                                    id = id,
                                    idByExternal = idByExternal,
                                    userName = userName,
                                    createdAt = createdAt,
                                    updatedAt = updatedAt,
                                    likesCount = likesCount,
                                    message = message,
                                    score = score,
                                    plusLikesCount = plusLikesCount,
                                    images = arrayListOf(images[index])
                                ),
                                it.type
                            )
                        )
                    }
                }
            }
        }
        // The adapter receives the same list only inside onComplete, so grid items are appended
        // after the cache has taken them.
        PhotoReviewCache.addReviews(resultBaseProductReviews, object : PhotoReviewCache.ReviewsAddedCallback {
            override fun onComplete() {
                adapter.addItems(resultBaseProductReviews)
            }
        })
    }

    override fun showEmptyView() {
        // no-op
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cache is shared, so it is emptied on every creation, including recreation, before
        // any new load adds reviews.
        PhotoReviewCache.clearReviews()
        readIntentExtras()
        setupExitButton()
        setupRecyclerView()
        // In one-review mode nothing is requested here, and the cache stays empty with no product
        // id set.
        if (!isOneReview) {
            PhotoReviewCache.latestId = productId
            presenter.loadBaseReviewsWithImages(productId)
        }
    }
}
