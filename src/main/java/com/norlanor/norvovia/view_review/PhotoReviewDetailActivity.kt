/*
 * Shows photo reviews one photo at a time in a ViewPager, with the text, rating and options of the
 * review that owns the current photo shown around it. In single-review mode the review comes from
 * MemoryCache and only its photos are paged; otherwise the first batch comes from PhotoReviewCache
 * and later pages are asked of the presenter, which hands them back through showReviews. Both
 * paths feed appendReviews, which grows reviewList and the adapter's photo list together so that a
 * pager index can also pick a review entry. onPageSelected then drives the screen: it updates the
 * counter, redraws the owning review and requests more near the end.
 */
package com.norlanor.norvovia.view_review

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.viewpager.widget.ViewPager
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.ImageZoomBinding
import com.norlanor.norvovia.manager.MemoryCache
import com.norlanor.norvovia.manager.PhotoReviewCache
import com.norlanor.norvovia.manager.ReviewPointManager
import com.norlanor.norvovia.manager.ViewedIdCache
import com.norlanor.norvovia.models.BasePhotoReviews
import com.norlanor.norvovia.models.CommonImages
import com.norlanor.norvovia.models.ExternalProductReviews
import com.norlanor.norvovia.models.OrderProductReviews
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.toDateTime
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.utils.DateFormatter
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_review.adapter.PhotoPagerAdapter
import com.norlanor.norvovia.view_review.contract.PhotoReviewDetailContract
import com.norlanor.norvovia.view_review.presenter.PhotoReviewDetailPresenter
import timber.log.Timber

@BindToBaseView(PhotoReviewDetailPresenter::class)
class PhotoReviewDetailActivity : ToolbarActivity<PhotoReviewDetailContract.Presenter>(), PhotoReviewDetailContract.View {

    override fun getShowState(): ScreenName = ScreenName.PHOTO_REVIEW_DETAIL

    private val binding: ImageZoomBinding by ActivityBindingDelegate(R.layout.activity_photo_review_detail)

    /**
     * Read from the intent first, but replaced by PhotoReviewCache.latestId in list mode; also
     * passed on to the grid screen when closing.
     */
    private var productId: Long = 0
    private var reviewId: Int = 0
    /**
     * Last page number requested; incremented before each presenter load, so the first extra
     * request in list mode asks for PhotoReviewCache.page + 1.
     */
    private var page: Int = 0
    /**
     * Pager index of the photo on screen; the initial 1 is always replaced by the intent value
     * (default 0) before first use, and onPageSelected keeps it current afterwards.
     */
    private var imagePosition = 1
    /**
     * Denominator of the "n of total" counter; it also caps which pages may redraw a review in
     * onPageSelected.
     */
    private var totalPhotoCount = 0
    /**
     * Raw count kept between like updates; it may go below zero even though showReviewLike
     * displays at least 0.
     */
    private var likeCount = 0
    private var isOneReview = false
    /**
     * Set once a load returns an empty list, which stops further page requests.
     */
    private var reachedEnd = false
    /**
     * When true, the close button opens the photo grid for productId before finishing.
     */
    private var isStartSlide = false

    private var externalReview: ExternalProductReviews? = null
    private var orderReview: OrderProductReviews? = null

    private var reviewAdapter = PhotoPagerAdapter()
    private var reviewList = ArrayList<BasePhotoReviews>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The adapter is attached before any photos exist; both branches below add URLs to it
        // afterwards.
        binding.viewPager.adapter = reviewAdapter
        binding.counterText.movementMethod = ScrollingMovementMethod()

        // Must run before the branch, because isOneReview decides which data source is used.
        readIntentExtras()

        setToolbar(binding.toolbar, R.string.title_photo_review)

        if (isOneReview) {
            binding.closeButton.visibility = View.GONE
            // Only one of the two cached items is expected; each cast yields null when the entry
            // is missing or of another type, and that branch is then skipped.
            externalReview = MemoryCache.take("external_photo_review_item") as? ExternalProductReviews
            orderReview = MemoryCache.take("photo_review_item") as? OrderProductReviews

            val urlList = ArrayList<String>()
            externalReview?.let { selectedItem ->
                binding.group.visibility = View.GONE
                binding.mainView.root.visibility = View.VISIBLE
                // External reviews count their own image list, while order reviews below use the
                // server-provided imagesCount instead of the URL list size.
                totalPhotoCount = selectedItem.images?.size ?: 0
                selectedItem.images?.forEach { imageData -> urlList.add(imageData.url) }
                reviewAdapter.addPhotos(urlList)

                showExternalReview(selectedItem)
            }

            orderReview?.let { selectedItem ->
                binding.group.visibility = View.VISIBLE
                binding.mainView.root.visibility = View.GONE
                totalPhotoCount = selectedItem.imagesCount
                selectedItem.images?.resizedList?.forEach { imageData -> urlList.add(imageData.largeImageUrl) }
                reviewAdapter.addPhotos(urlList)

                showOrderReview(selectedItem)
            }
        } else {
            binding.closeButton.visibility = View.VISIBLE
            // List mode ignores the product_id and page extras read above and resumes from the
            // values left in PhotoReviewCache.
            productId = PhotoReviewCache.latestId
            page = PhotoReviewCache.page
            appendReviews(PhotoReviewCache.reviews)
            totalPhotoCount = PhotoReviewCache.latestCount
            try {
                // reviewList is indexed per photo, so the entry at the starting image index is the
                // review to show first. An index outside the list throws, the error is logged and
                // the screen closes through the overridden finish.
                reviewList[imagePosition].run {
                    if (this.isTypeOrderProductReview()) {
                        showOrderReview(convertOrderProductReview())
                    } else {
                        showExternalReview(convertCreamProductReview())
                    }
                }
            } catch (e: Exception) {
                Timber.e(e, "onCreate: ")
                finish()
            }
        }


        // Listeners are bound after the first review is drawn, so the initial setCurrentItem
        // inside show*Review happens before onPageSelected is registered.
        bindListeners()
    }

    private fun readIntentExtras() {
        productId = intent.getLongExtra("product_id", 0L)
        page = intent.getIntExtra("page", 1)
        reviewId = intent.getIntExtra("review_id", 0)
        isOneReview = intent.getBooleanExtra("is_one_review", false)
        imagePosition = intent.getIntExtra("image_position", 0)
        isStartSlide = intent.getBooleanExtra("is_start_slide", false)
    }

    private fun bindListeners() {
        // Toggles the photo pager between the tall and the square ratio
        binding.menuButton.onClick {
            binding.menuButton.isSelected = !binding.menuButton.isSelected

            ConstraintSet().run {
                clone(binding.rootLayout)
                // The "H," prefix makes ConstraintLayout derive the height from the width; with
                // 15:14 a 1080 px wide pager becomes 1008 px tall, and with 1:1 it becomes 1080
                // px.
                setDimensionRatio(binding.viewPager.id, if (binding.menuButton.isSelected) "H,15:14" else "H,1:1")
                applyTo(binding.rootLayout)
            }

            AutoTransition().apply {
                try {
                    interpolator = AccelerateInterpolator()
                } catch (e: Exception) {
                }
            }.also { transition ->
                TransitionManager.beginDelayedTransition(binding.rootLayout, transition)
            }
        }

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(position: Int) = Unit

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

            override fun onPageSelected(position: Int) {
                // Stored before the early return so that single-review mode still tracks the
                // current photo for the counter.
                imagePosition = position;
                binding.pageText.text = getString(R.string.format_count_and_total_count, position + 1, totalPhotoCount)

                // In single-review mode every page belongs to the same review, so nothing is
                // redrawn; a position past totalPhotoCount is also skipped.
                if (isOneReview || totalPhotoCount < position + 1) return

                // Works only while reviewList and the adapter stay index-aligned, which holds when
                // each entry carries one image, as showReviews builds them.
                reviewList[position].run {
                    if (this.isTypeOrderProductReview()) {
                        showOrderReview(convertOrderProductReview())
                    } else {
                        showExternalReview(convertCreamProductReview())
                    }
                }


                // Loads the next page when only a few photos are left
                if ((reviewList.size - position <= 5) && !reachedEnd) {
                    loadingDialog.show()
                    page++
                    presenter.loadBasePhotoReviews(productId, page)
                }
            }
        })


        binding.backButton.onClick {
            // Moves the pager forward one photo; ViewPager clamps an index past the last page.
            binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
        }

        binding.shareButton.onClick {
            // Moves the pager back one photo; at index 0 the request is clamped and nothing
            // changes.
            binding.viewPager.setCurrentItem(binding.viewPager.currentItem - 1, true)
        }

        binding.closeButton.onClick {
            if (isStartSlide) {
                Intent(this, PhotoReviewGridActivity::class.java).apply {
                    putExtra("product_id", productId)
                    startActivity(this)
                }
                finish()
            } else {
                finish()
            }
        }
    }

    /**
     * Paints the like count and the liked state on both the count text and the icon;
     * imageView.isSelected is later read by the like click handler to decide between liking and
     * unliking.
     */
    private fun showReviewLike(isLiked: Boolean, likeCount: Int) {
        // 좋아요
        with(binding.titleText) {
            // A negative count is shown as 0, but the unclamped value is still stored below.
            text = getString(R.string.format_review_like, if (likeCount > 0) likeCount else 0)
            this.isSelected = isLiked
        }
        with(binding.imageView) { isSelected = isLiked }

        this.likeCount = likeCount
    }

    /**
     * The only place reviews and photo URLs are added, so both lists grow in the same call. The
     * dialog is dismissed even for an empty batch, which ends the loading state started in
     * onPageSelected.
     */
    private fun appendReviews(baseProductReviewsList: ArrayList<BasePhotoReviews>) {
        if (baseProductReviewsList.size > 0) {
            reviewList.addAll(baseProductReviewsList)

            val urlList = ArrayList<String>()
            for (review in baseProductReviewsList) {
                // Order reviews supply largeImageUrl from their resized list, and external ones
                // the plain url, matching the URLs used in onCreate's single-review path.
                if (review.isTypeOrderProductReview()) {
                    review.convertOrderProductReview()?.let { orderProductReview ->
                        orderProductReview.images?.resizedList?.forEach { imageData -> urlList.add(imageData.largeImageUrl) }
                    }
                } else {
                    review.convertCreamProductReview()?.let { externalProductReview ->
                        externalProductReview.images?.let { imageList -> imageList.forEach { imageData -> urlList.add(imageData.url) } }
                    }
                }
            }
            reviewAdapter.addPhotos(urlList)
        }
        loadingDialog.dismiss()
    }

    /**
     * Switches the detail area to the external-review layout and fills it; a null review only
     * switches the layout.
     */
    private fun showExternalReview(externalPhotoReviews: ExternalProductReviews?) {
        binding.group.visibility = View.GONE
        with(binding.mainView) {
            root.visibility = View.VISIBLE

            externalPhotoReviews?.let { selectedExternalPhotoReview ->
                ConstraintSet().run {
                    clone(binding.rootLayout)
                    // Re-anchors the message text under the external-review block, because
                    // showOrderReview anchors it under the header instead and both share one
                    // ConstraintLayout.
                    connect(binding.counterText.id, ConstraintSet.TOP, root.id, ConstraintSet.BOTTOM)
                    applyTo(binding.rootLayout)
                }
                binding.captionText.text = getString(R.string.title_external_review)
                ratingText.text = selectedExternalPhotoReview.filteringUserName
                ratingBar.rating = selectedExternalPhotoReview.score.toFloat()
                binding.counterText.text = selectedExternalPhotoReview.message
                binding.indicatorText.text = DateFormatter.instance.formatDate(selectedExternalPhotoReview.createdAt.toDateTime())
                binding.titleText.text = getString(R.string.format_review_like, selectedExternalPhotoReview.likesCount)
                binding.pageText.text = getString(R.string.format_count_and_total_count, imagePosition + 1, totalPhotoCount)

                // A ScrollingMovementMethod keeps its offset across text changes, so the new
                // message is scrolled back to its start.
                if (binding.counterText.scrollY > 0) {
                    binding.counterText.scrollTo(0, 0)
                }

                // On first display this jumps the pager to the starting photo; when reached from
                // onPageSelected the index already equals the current page.
                if (imagePosition != 0) {
                    binding.viewPager.setCurrentItem(imagePosition, true)
                }

                // External reviews cannot be liked, so a handler left over from a previously shown
                // order review is removed.
                binding.divider.setOnClickListener(null);
            }
        }
    }

    /**
     * Switches to the order-review layout and fills the header, author line, options and like
     * state of the given review.
     */
    private fun showOrderReview(orderProductReviews: OrderProductReviews?) {
        binding.group.visibility = View.VISIBLE
        with(binding.mainView) {
            root.visibility = View.GONE

            orderProductReviews?.let { selectedOrderProductReview ->
                ConstraintSet().run {
                    clone(binding.rootLayout)
                    connect(binding.counterText.id, ConstraintSet.TOP, binding.headerBinding.root.id, ConstraintSet.BOTTOM)
                    applyTo(binding.rootLayout)
                }

                binding.captionText.text = getString(R.string.title_review)

                binding.bottomBar.userNameText.let { tvLevelOfReviewWriter ->
                    tvLevelOfReviewWriter.text = getString(R.string.order_point_level, selectedOrderProductReview.member?.level ?: 0)

                    // The member level is turned into a string and mapped to a color string by
                    // ReviewPointManager; when member or level is null, the fixed string here is
                    // passed instead.
                    val levelColor = selectedOrderProductReview.member?.level?.toString() ?: "#162357"

                    val colorString = ReviewPointManager.getLevelColor(levelColor)
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, and nothing here catches it.
                    val parsedColor = Color.parseColor(colorString)
                    binding.bottomBar.userGradeText.text = selectedOrderProductReview.member?.emailMasked ?: ""
                    (tvLevelOfReviewWriter.background as GradientDrawable).apply {
                        tvLevelOfReviewWriter.setTextColor(parsedColor)
                        setStroke(3, parsedColor)
                    }
                }

                binding.bottomBar.createdAtText.let { tvReviewWriterInfo ->
                    selectedOrderProductReview.userableInfo?.let { userableData ->
                        val text = StringBuilder()

                        // Heights and weights are truncated by toInt, so 170.9 is shown as 170.
                        userableData.height?.let { height ->
                            text.append(getString(R.string.format_height, height.toInt()))
                                .append(" / ")
                        }
                        userableData.weight?.let { weight ->
                            text.append(getString(R.string.format_weight, weight.toInt()))
                        }

                        tvReviewWriterInfo.text = text
                    }
                }

                // Replaced each time a review is shown, so a click always targets the review on
                // screen; the current liked state decides whether a like or an unlike is sent.
                binding.divider.onClick { button ->
                    val isButtonLiked = binding.imageView.isSelected
                    if (isButtonLiked) {
                        presenter.reqReviewLikeDelete(selectedOrderProductReview.id)
                    } else if (!isButtonLiked) {
                        presenter.reqReviewLike(selectedOrderProductReview.id)
                    }
                }

                selectedOrderProductReview.orderProduct?.oldProductOptions?.let { oldProductOptions ->
                    var optionString = ""

                    // Example: positions S and Black build "S / Black / ", and dropLast(3) removes
                    // the trailing separator to give "S / Black"; an empty list gives an empty
                    // string.
                    oldProductOptions.positions.forEach {
                        optionString += "$it / "
                    }
                    optionString = optionString.dropLast(3)

                    binding.headerBinding.option.text = getString(R.string.format_buyer_options, optionString)
                }
                binding.headerBinding.rating.rating = selectedOrderProductReview.satisfaction.toFloat()

                selectedOrderProductReview.userableInfo?.let {
                    val text = StringBuilder()

                    it.height?.let { height ->
                        text.append(getString(R.string.format_height, height.toInt()))
                                .append(" / ")
                    }
                    it.weight?.let { weight ->
                        text.append(getString(R.string.format_weight, weight.toInt()))
                    }

                    // The body row is hidden when neither height nor weight is present.
                    binding.headerBinding.bodyOptionRow.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
                    binding.headerBinding.bodyOption.text = text
                }

                selectedOrderProductReview.size.let { optionText ->
                    binding.headerBinding.sizeOptionRow.visibility = if (!optionText.isNullOrEmpty()) View.VISIBLE else View.GONE

                    binding.headerBinding.sizeOption.let { sizeOption ->
                        val colorHex = selectedOrderProductReview.convertSizeStrToColorValue()
                        val parsedColor = Color.parseColor(colorHex)
                        sizeOption.setTextColor(parsedColor)
                    }
                    binding.headerBinding.sizeOption.text = getString(R.string.format_review_size_status, selectedOrderProductReview.size)

                }

                selectedOrderProductReview.color.let { optionText ->
                    binding.headerBinding.colorOptionRow.visibility = if (!optionText.isNullOrEmpty()) View.VISIBLE else View.GONE
                    binding.headerBinding.colorOption.let { colorOption ->
                        val colorHex = selectedOrderProductReview.convertColorStrToColorValue()
                        val parsedColor = Color.parseColor(colorHex)
                        colorOption.setTextColor(parsedColor)
                    }
                    binding.headerBinding.colorOption.text = getString(R.string.format_review_color_status, selectedOrderProductReview.color)
                }

                selectedOrderProductReview.shipping.let { optionText ->
                    binding.headerBinding.shippingOptionRow.visibility = if (!optionText.isNullOrEmpty()) View.VISIBLE else View.GONE
                    binding.headerBinding.shippingOption.let { shippingOption ->
                        val colorHex = selectedOrderProductReview.convertShippingStrToColorValue()
                        val parsedColor = Color.parseColor(colorHex)
                        shippingOption.setTextColor(parsedColor)
                    }
                    binding.headerBinding.shippingOption.text = getString(R.string.format_review_shipping_status, selectedOrderProductReview.shipping)
                }

                binding.counterText.text = selectedOrderProductReview.content ?: ""
                binding.indicatorText.text = DateFormatter.instance.formatDate(selectedOrderProductReview.createdAt.toDateTime())

                // ViewedIdCache decides whether the heart appears liked, and likeCount is reset to
                // this review's count before any later like update.
                showReviewLike(ViewedIdCache.contains(selectedOrderProductReview.id), selectedOrderProductReview.likeCount)

                binding.pageText.text = getString(R.string.format_count_and_total_count, imagePosition + 1, totalPhotoCount)

                if (binding.counterText.scrollY > 0) {
                    binding.counterText.scrollTo(0, 0)
                }

                if (imagePosition != 0) {
                    binding.viewPager.setCurrentItem(imagePosition, true)
                }
            }
        }
    }

    // PhotoReviewDetailContract.View
    override fun showReviews(baseProductReviewsList: ArrayList<BasePhotoReviews>) {
        // An empty response marks the end of paging; appendReviews is still called so the loading
        // dialog is dismissed.
        if (baseProductReviewsList.size == 0) reachedEnd = true

        // Each review is split into one copy per image, so an order review with 3 resized images
        // and an external review with 2 give 5 entries and, in appendReviews, 5 URLs in the same
        // order.
        val newList = ArrayList<BasePhotoReviews>()
        for (photo in baseProductReviewsList) {
            if (photo.isTypeOrderProductReview()) {

                photo.convertOrderProductReview()?.let { orderProductReviews ->
                    orderProductReviews.images?.resizedList?.forEach { imageData ->
                        newList.add(
                                BasePhotoReviews(
                                        OrderProductReviews(
                                                orderProductReviews.id,
                                                orderProductReviews.satisfaction,
                                                orderProductReviews.size,
                                                orderProductReviews.color,
                                                orderProductReviews.shipping,
                                                orderProductReviews.content,
                                                orderProductReviews.likeCount,
                                                orderProductReviews.createdAt,
                                                orderProductReviews.updatedAt,
                                                orderProductReviews.product,
                                                orderProductReviews.orderProduct,
                                                orderProductReviews.member,
                                                orderProductReviews.userableInfo,
                                                orderProductReviews.photoUrls,
                                                CommonImages(arrayListOf(imageData)),
                                                1),
                                        photo.type))
                    }
                }
            } else {
                photo.convertCreamProductReview()?.let { externalProductReviews ->
                    externalProductReviews.images?.let { imageList ->
                        imageList.indices.forEach { colum ->
                            newList.add(
                                    BasePhotoReviews(
                                            ExternalProductReviews(
                                                    externalProductReviews.id,
                                                    externalProductReviews.idByExternal,
                                                    externalProductReviews.userName,
                                                    externalProductReviews.message,
                                                    externalProductReviews.score,
                                                    externalProductReviews.likesCount,
                                                    externalProductReviews.plusLikesCount,
                                                    arrayListOf(imageList[colum]),
                                                    externalProductReviews.createdAt,
                                                    externalProductReviews.updatedAt),
                                            photo.type))
                        }
                    }
                }
            }
        }
        appendReviews(newList)
    }


    /**
     * Adjusts the stored count by one in the direction given, then redraws; the liked state comes
     * from ViewedIdCache rather than from isSelected.
     */
    override fun updateLikeStatus(reviewId: Long, isSelected: Boolean) {
        likeCount = if (isSelected) likeCount + 1 else likeCount - 1
        showReviewLike(ViewedIdCache.contains(reviewId), likeCount)
    }

    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            loadingDialog.show()
        } else {
            loadingDialog.dismiss()
        }
    }

    /**
     * Lets the presenter replace the total used by the counter and by the range check in
     * onPageSelected.
     */
    override fun showPhotoCount(totalPhotoCount: Int) {
        this.totalPhotoCount = totalPhotoCount
        binding.pageText.text = getString(R.string.format_count_and_total_count, imagePosition + 1, this.totalPhotoCount)
    }

    override fun finish() {
        Intent().apply {
            // Passes the item_position extra it was started with back to the caller, or -1 when
            // absent; the result is RESULT_OK on every exit path, including the error path in
            // onCreate.
            putExtra("item_position", intent.getIntExtra("item_position", -1))
        }.also {
            setResult(Activity.RESULT_OK, it)
        }
        super.finish()
    }

}
