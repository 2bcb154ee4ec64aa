/*
 * Renders a product's review section: an expandable satisfaction header with percentage bars per
 * option, a four-column grid of up to eight photo reviews, and lists of order reviews and external
 * reviews. The presenter named in BindToView drives the screen by calling the contract's show, set
 * and open methods. The fragment only renders what it is given and passes "view all" taps back to
 * the presenter. The binding is created in onCreateView, the grids and listeners are wired in
 * onViewCreated, and the three lazily built adapters are detached in onDestroyView. Summary bars
 * are found by matching each entry's label against the text already shown in the label views.
 */
package com.norlanor.norvovia.view_product

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.klinker.android.link_builder.Link
import com.klinker.android.link_builder.LinkBuilder
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToView
import com.norlanor.norvovia.customview.GridSpacingItemDecoration
import com.norlanor.norvovia.databinding.ProductReviewsBinding
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.manager.PhotoReviewCache
import com.norlanor.norvovia.models.BasePhotoReviews
import com.norlanor.norvovia.models.CommonImages
import com.norlanor.norvovia.models.ExternalProductReviews
import com.norlanor.norvovia.models.OrderProductReviews
import com.norlanor.norvovia.models.OrderProductReviewsSummaryData
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.view.BaseFragment
import com.norlanor.norvovia.view_pay.adapters.ExternalReviewAdapter
import com.norlanor.norvovia.view_product.contract.ProductReviewsFragmentContract
import com.norlanor.norvovia.view_product.presenter.ProductReviewsFragmentPresenter
import com.norlanor.norvovia.view_review.PhotoReviewGridActivity
import com.norlanor.norvovia.view_review.ProductReviewsActivity
import com.norlanor.norvovia.view_review.adapter.PhotoReviewAdapter
import com.norlanor.norvovia.view_review.adapter.ProductReviewAdapter
import kotlin.math.roundToInt
import java.util.regex.Pattern

@BindToView(ProductReviewsFragmentPresenter::class)
class ProductReviewsFragment : BaseFragment<ProductReviewsFragmentContract.Presenter>(),
    ProductReviewsFragmentContract.View {

    /**
     * Set only in onCreateView, so any contract method that touches views before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ProductReviewsBinding

    /**
     * Each of these three colors is resolved once, on first read. If context is null at that
     * moment, the value stays null for the fragment's lifetime, and applyHighlight then resizes
     * the row but leaves its colors unchanged.
     */
    private val redColor by lazy {
        context?.let { ContextCompat.getColor(it, R.color.red) }
    }
    private val blueColor by lazy {
        context?.let { ContextCompat.getColor(it, R.color.blue) }
    }
    private val textColor by lazy {
        context?.let { ContextCompat.getColor(it, R.color.text_color_484a78) }
    }

    /**
     * Built on first access, which is normally setupRecyclerViews. It reads the partner product id
     * from the presenter at that moment, so the presenter must already be bound. All three
     * adapters are fragment fields and outlive any single view.
     */
    private val photoReviewAdapter by lazy { PhotoReviewAdapter(presenter.getPartnerProductId()) }
    private val orderReviewAdapter by lazy { ProductReviewAdapter() }
    private val externalReviewAdapter by lazy { ExternalReviewAdapter() }

    private fun setupViewAllListeners() {
        // The expanded state lives only in the arrow's rotation. Below 180 means collapsed, so a
        // tap expands the summary and sets 180. Any other value collapses it and resets to 0, so
        // anything else that rotates the arrow changes what the next tap does.
        binding.headerView.layout.onClick {
            if (binding.headerView.arrowImage.rotation < 180f) {
                binding.headerView.satisfactionDescText.text = getString(R.string.satisfaction_overall_learn_more_close)
                binding.headerView.arrowImage.rotation = 180f
                binding.headerView.summaryLayout.visibility = View.VISIBLE
            } else {
                binding.headerView.satisfactionDescText.text = getString(R.string.satisfaction_overall_learn_more)
                binding.headerView.arrowImage.rotation = 0f
                binding.headerView.summaryLayout.visibility = View.GONE
            }
        }
        // These taps only notify the presenter, which later calls openPhotoReviews, openAllReviews
        // or openExternalReviews with the product id.
        binding.summaryView.imageView.onClick { presenter.onViewAllPhotoReviewsClicked() }
        binding.filterView.viewAllReviews.onClick { presenter.onViewAllReviewsClicked() }
        binding.filterView.viewAllExternalReviews.onClick { presenter.onViewAllExternalReviewsClicked() }
    }

    private fun setupRecyclerViews() {
        binding.summaryView.recyclerView.run {
            // The decoration reads spanCount back from this layout manager, so the spacing always
            // matches the 4 columns. The same spacing dimension is passed for both spacing
            // arguments.
            layoutManager = GridLayoutManager(requireContext(), 4)
            addItemDecoration(
                GridSpacingItemDecoration(
                    (layoutManager as GridLayoutManager).spanCount,
                    resources.getDimension(R.dimen.item_spacing_2).toInt(),
                    resources.getDimension(R.dimen.item_spacing_2).toInt()
                )
            )
            adapter = photoReviewAdapter
        }
        binding.filterView.recyclerView.apply {
            adapter = orderReviewAdapter
            // With no item animator, replacing sections and updating like counts redraw rows
            // without change animations.
            itemAnimator = null
        }

        binding.filterView.externalReviewRecyclerView.apply {
            adapter = externalReviewAdapter
            itemAnimator = null
        }
    }

    override fun showPhotoReviews(baseProductReviewsList: ArrayList<BasePhotoReviews>) {
        // 하나의 리뷰의 리뷰 이미지가 여러개일경우 해당 리뷰가 여러개 노출될수 있도록 리뷰를 객체로 파싱한다.
        val photoReviews = arrayListOf<BasePhotoReviews>()
        // Flattens the reviews so that each photo becomes its own entry. For example, an order
        // review with 3 resized images yields 3 copies, each holding a one-image CommonImages. An
        // external review with 2 images yields 2 copies, each with one image. A review whose
        // conversion returns null, or whose image list is null, adds nothing. Each copy keeps the
        // original review's type.
        baseProductReviewsList.forEach { baseReview ->
            if (baseReview.isTypeOrderProductReview()) {
                baseReview.convertOrderProductReview()?.let { orderReview ->
                    orderReview.images?.resizedList?.apply {
                        for (i in this) {
                            val resizedList = arrayListOf(i)
                            val commonImages = OrderProductReviews(
                                orderReview.id,
                                orderReview.satisfaction,
                                orderReview.size,
                                orderReview.color,
                                orderReview.shipping,
                                orderReview.content,
                                orderReview.likeCount,
                                orderReview.createdAt,
                                orderReview.updatedAt,
                                orderReview.product,
                                orderReview.orderProduct,
                                orderReview.member,
                                orderReview.userableInfo,
                                orderReview.photoUrls,
                                CommonImages(resizedList),
                                1
                            )
                            photoReviews.add(BasePhotoReviews(commonImages, baseReview.type))
                        }
                    }
                }
            } else {
                // Any review that is not of the order type goes through convertCreamProductReview.
                // Its copies keep every field and replace the image list with the single image at
                // that index.
                baseReview.convertCreamProductReview()?.let { externalReview ->
                    externalReview.images?.forEachIndexed { index, _ ->
                        val newBaseReview =
                            ExternalProductReviews(
                                externalReview.id,
                                externalReview.idByExternal,
                                externalReview.userName,
                                externalReview.message,
                                externalReview.score,
                                externalReview.likesCount,
                                externalReview.plusLikesCount,
                                arrayListOf(externalReview.images!![index]),
                                externalReview.createdAt,
                                externalReview.updatedAt
                            )
                        photoReviews.add(BasePhotoReviews(newBaseReview, baseReview.type))
                    }
                }
            }
        }

        // Runs even when the flattened list is empty, which clears the cache and empties the grid.
        showPhotoReviews2(photoReviews)
    }

    private fun showPhotoReviews2(photoReviews: ArrayList<BasePhotoReviews>) {
        // The cache is cleared first so it holds only this list. The grid is filled only inside
        // onComplete, after the cache has taken the reviews. Example: 11 photos gives shownCount 8
        // and subList(0, 8), 5 photos shows all 5, and 0 photos appends an empty section.
        PhotoReviewCache.clearReviews()
        PhotoReviewCache.addReviews(photoReviews, object : PhotoReviewCache.ReviewsAddedCallback {
            override fun onComplete() {
                val numberOfReviews = photoReviews.size
                // The slider shows at most 8 photo reviews
                val shownCount = if (numberOfReviews < 8) numberOfReviews else 8
                photoReviewAdapter.run {
                    clearSections()
                    appendSection(photoReviews.subList(0, shownCount))
                }
            }
        })
    }

    /**
     * Only View.VISIBLE shows the "view all" image and the grid. Any other value, such as GONE or
     * INVISIBLE, hides both and shows the title text.
     */
    override fun setReviewsVisibility(visibility: Int) {
        when (visibility) {
            View.VISIBLE -> {
                binding.summaryView.imageView.visibility = View.VISIBLE
                binding.summaryView.recyclerView.visibility = View.VISIBLE
                binding.summaryView.titleTextView.visibility = View.GONE
            }
            else -> {
                binding.summaryView.imageView.visibility = View.GONE
                binding.summaryView.recyclerView.visibility = View.GONE
                binding.summaryView.titleTextView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shows the message and the same empty state that showReviews uses for an empty list. Adapter
     * contents are left untouched.
     */
    override fun showReviewError(errorMsg: String) {
        showToast(errorMsg)
        binding.filterView.reviewEmptyView.visibility = View.VISIBLE
        binding.filterView.groupReview.visibility = View.GONE
    }

    /**
     * Switches the external section to its empty view and hides its evaluation info. No toast is
     * shown.
     */
    override fun showExternalReviewError(errorMsg: String) {
        binding.filterView.externalReviewEmptyView.visibility = View.VISIBLE
        binding.filterView.ilExternalReviewEvaluationInfo.visibility = View.GONE
    }

    /**
     * An empty list only swaps in the placeholder and keeps the adapter's old sections. A
     * non-empty list replaces the sections wholesale.
     */
    override fun showReviews(reviews: List<OrderProductReviews>) {
        if (reviews.isEmpty()) {
            binding.filterView.reviewEmptyView.visibility = View.VISIBLE
            binding.filterView.groupReview.visibility = View.GONE
        } else {
            binding.filterView.reviewEmptyView.visibility = View.GONE
            binding.filterView.groupReview.visibility = View.VISIBLE
            orderReviewAdapter.run {
                clearSections()
                appendSection(reviews)
            }
        }
    }

    override fun showExternalReviews(reviews: List<ExternalProductReviews>) {
        if (reviews.isEmpty()) {
            binding.filterView.externalReviewEmptyView.visibility = View.VISIBLE
            binding.filterView.ilExternalReviewEvaluationInfo.visibility = View.GONE
        } else {
            binding.filterView.externalReviewEmptyView.visibility = View.GONE
            binding.filterView.ilExternalReviewEvaluationInfo.visibility = View.VISIBLE
            externalReviewAdapter.run {
                clearSections()
                appendSection(reviews)
            }
        }
    }

    /**
     * Opens ProductReviewsActivity with is_external_review false. openExternalReviews opens the
     * same screen with true.
     */
    override fun openAllReviews(productId: Long) {
        val intent = Intent(context, ProductReviewsActivity::class.java).apply {
            putExtra("product_id", productId)
            putExtra("is_external_review", false)
        }
        startActivity(intent)
    }

    /**
     * Empties the photo and order adapters. The external adapter and all empty-state views keep
     * their current state.
     */
    override fun hideReviewsLoading() {
        photoReviewAdapter.clearSections()
        orderReviewAdapter.clearSections()
    }

    override fun openExternalReviews(productId: Long) {
        val intent = Intent(context, ProductReviewsActivity::class.java).apply {
            putExtra("product_id", productId)
            putExtra("is_external_review", true)
        }
        startActivity(intent)
    }

    override val screenName: ScreenName
        get() = ScreenName.NOT_NOW

    /**
     * Each entry is read as [label, fraction]. The percent is round(fraction × 100), so "0.456"
     * becomes 46. The entry goes to the row whose label view currently shows exactly entry[0]. An
     * unmatched label is ignored, and a later duplicate label overwrites the earlier row. An entry
     * with fewer than two items throws IndexOutOfBoundsException, and a non-numeric fraction
     * throws NumberFormatException. A null list does nothing. Size entries fill the oneStar,
     * fiveStar and fourthOption rows.
     */
    private fun bindSizeSummary(size: ArrayList<ArrayList<String>>?) {
        size?.forEach { it ->
            val percentage = (it[1].toDouble() * 100.0).roundToInt()
            when (it[0]) {
                binding.headerView.oneStarLabel.text.toString() -> {
                    updateProgressRow(percentage, binding.headerView.oneStarProgress, binding.headerView.oneStarCount)
                }
                binding.headerView.fiveStarLabel.text.toString() -> {
                    updateProgressRow(percentage, binding.headerView.fiveStarProgress, binding.headerView.fiveStarCount)
                }
                binding.headerView.fourthOptionLabel.text.toString() -> {
                    updateProgressRow(percentage, binding.headerView.fourthOptionProgress, binding.headerView.fourthOptionCount)
                }
            }
        }
    }

    /**
     * Same parsing and matching as bindSizeSummary. Color entries fill the firstOption,
     * secondOption and fourStar rows.
     */
    private fun bindColorSummary(color: ArrayList<ArrayList<String>>?) {
        color?.forEach { it ->
            val percentage = (it[1].toDouble() * 100.0).roundToInt()
            when (it[0]) {
                binding.headerView.firstOptionLabel.text.toString() -> {
                    updateProgressRow(percentage, binding.headerView.firstOptionProgress, binding.headerView.firstOptionCount)
                }
                binding.headerView.secondOptionLabel.text.toString() -> {
                    updateProgressRow(percentage, binding.headerView.secondOptionProgress, binding.headerView.secondOptionCount)
                }
                binding.headerView.fourStarLabel.text.toString() -> {
                    updateProgressRow(percentage, binding.headerView.fourStarProgress, binding.headerView.fourStarCount)
                }
            }
        }
    }

    /**
     * Same parsing and matching as bindSizeSummary. Shipping entries fill the threeStar, twoStar
     * and thirdOption rows.
     */
    private fun bindShippingSummary(shipping: ArrayList<ArrayList<String>>?) {
        shipping?.forEach { it ->
            val percentage = (it[1].toDouble() * 100.0).roundToInt()
            when (it[0]) {
                binding.headerView.threeStarLabel.text.toString() -> {
                    updateProgressRow(percentage, binding.headerView.threeStarProgress, binding.headerView.threeStarCount)
                }
                binding.headerView.twoStarLabel.text.toString() -> {
                    updateProgressRow(percentage, binding.headerView.twoStarProgress, binding.headerView.twoStarCount)
                }
                binding.headerView.thirdOptionLabel.text.toString() -> {
                    updateProgressRow(percentage, binding.headerView.thirdOptionProgress, binding.headerView.thirdOptionCount)
                }
            }
        }
    }

    private fun updateProgressRow(
        percentage: Int,
        progressBar: ProgressBar,
        tvPercentage: TextView
    ) {
        // The bar receives the rounded percent directly, and the same integer is formatted through
        // format_percent for the text.
        progressBar.progress = percentage
        tvPercentage.text = getString(R.string.format_percent, percentage)
    }

    /**
     * Marks a row as the best value. The label and percent text grow to 14sp, and the bar is
     * stretched to 2.4 times its height. Each color is applied only when non-null.
     */
    private fun applyHighlight(
        summary: TextView,
        progressBar: ProgressBar,
        tvPercentage: TextView,
        color: Int?
    ) {
        color?.let { summary.setTextColor(it) }
        summary.textSize = 14f
        progressBar.scaleY = 2.4f
        color?.let { tvPercentage.setTextColor(it) }
        tvPercentage.textSize = 14f
    }

    override fun showReviewsSummary(summary: OrderProductReviewsSummaryData) {
        val orderReviewsSummary = summary.orderProductReviewsSummary
        // When both totals are zero or below, only titleView is shown and the header, photo and
        // list sections are hidden. Otherwise those three sections are shown and filled.
        if (orderReviewsSummary.totalCount <= 0 && summary.cremaProductReviewsSummary.totalCount <= 0) {
            binding.titleView.visibility = View.VISIBLE
            binding.headerView.root.visibility = View.GONE
            binding.summaryView.root.visibility = View.GONE
            binding.filterView.root.visibility = View.GONE
        } else {
            binding.titleView.visibility = View.GONE
            binding.headerView.root.visibility = View.VISIBLE
            binding.summaryView.root.visibility = View.VISIBLE
            binding.filterView.root.visibility = View.VISIBLE

            // satisfaction
            binding.headerView.titleText.text = getString(R.string.satisfaction_overall_number_of_people_rated, NumberFormatter.formatNumber(summary.reviewTotalCount))
            // The stars come from fiveStarSatisfaction, while the text beside them shows the
            // combined satisfaction string as given.
            binding.headerView.ratingView.rating = summary.fiveStarSatisfaction.toFloat()
            binding.headerView.ratingText.text = summary.orderProductReviewAndExternalReviewSatisfactionValue

            // When the order total is exactly 0, so any reviews are external only, the per-option
            // detail group is hidden and ratingDescText is shown instead.
            binding.headerView.detailGroup.visibility = if (orderReviewsSummary.totalCount == 0) View.GONE else View.VISIBLE
            binding.headerView.ratingDescText.visibility = if (orderReviewsSummary.totalCount == 0) View.VISIBLE else View.GONE

            // Gray out the "N명" count inside the total reviews text
            LinkBuilder.on(binding.headerView.titleText).addLink(Link(Pattern.compile("[0-9,]+\uba85", 0)).setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_gray_8)).setUnderlined(false)).build()

            // The bars are filled before the best-value blocks below run, so highlighting only
            // restyles rows that already show their percent.
            bindSizeSummary(orderReviewsSummary.size)
            bindColorSummary(orderReviewsSummary.color)
            bindShippingSummary(orderReviewsSummary.shipping)

            // size
            orderReviewsSummary.bestSizeValueList()?.let { values ->
                binding.headerView.deliveryText.text = getString(R.string.satisfaction_best_people_rated, values[0], (values[1].toDouble() * 100.0).roundToInt())
                // The best size list is read as [label, fraction]. For example, ["L", "0.62"] puts
                // "L" and 62 into deliveryText. The matching row is highlighted in red, blue or
                // the text color by its position. The header text updates even when no row
                // matches. A null list leaves both unchanged.
                when (values[0]) {
                    binding.headerView.oneStarLabel.text.toString() -> applyHighlight(binding.headerView.oneStarLabel, binding.headerView.oneStarProgress, binding.headerView.oneStarCount, redColor)
                    binding.headerView.fiveStarLabel.text.toString() -> applyHighlight(binding.headerView.fiveStarLabel, binding.headerView.fiveStarProgress, binding.headerView.fiveStarCount, blueColor)
                    binding.headerView.fourthOptionLabel.text.toString() -> applyHighlight(binding.headerView.fourthOptionLabel, binding.headerView.fourthOptionProgress, binding.headerView.fourthOptionCount, textColor)
                }
            }

            // color
            orderReviewsSummary.bestColorValueList()?.let { values ->
                binding.headerView.averageText.text = getString(R.string.satisfaction_best_people_rated, values[0], (values[1].toDouble() * 100.0).roundToInt())
                // Same handling for the best color value. Its text goes into averageText, and the
                // match is checked against the firstOption, secondOption and fourStar rows.
                when (values[0]) {
                    binding.headerView.firstOptionLabel.text.toString() -> applyHighlight(binding.headerView.firstOptionLabel, binding.headerView.firstOptionProgress, binding.headerView.firstOptionCount, redColor)
                    binding.headerView.secondOptionLabel.text.toString() -> applyHighlight(binding.headerView.secondOptionLabel, binding.headerView.secondOptionProgress, binding.headerView.secondOptionCount, blueColor)
                    binding.headerView.fourStarLabel.text.toString() -> applyHighlight(binding.headerView.fourStarLabel, binding.headerView.fourStarProgress, binding.headerView.fourStarCount, textColor)
                }
            }

            // shipping
            orderReviewsSummary.bestShippingValueList()?.let { values ->
                binding.headerView.colorText.text = getString(R.string.satisfaction_best_people_rated, values[0], (values[1].toDouble() * 100.0).roundToInt())
                // Same handling for the best shipping value. Its text goes into colorText, and the
                // match is checked against the threeStar, twoStar and thirdOption rows.
                when (values[0]) {
                    binding.headerView.threeStarLabel.text.toString() -> applyHighlight(binding.headerView.threeStarLabel, binding.headerView.threeStarProgress, binding.headerView.threeStarCount, redColor)
                    binding.headerView.twoStarLabel.text.toString() -> applyHighlight(binding.headerView.twoStarLabel, binding.headerView.twoStarProgress, binding.headerView.twoStarCount, blueColor)
                    binding.headerView.thirdOptionLabel.text.toString() -> applyHighlight(binding.headerView.thirdOptionLabel, binding.headerView.thirdOptionProgress, binding.headerView.thirdOptionCount, textColor)
                }
            }

            // The two section titles use separate counts: the order summary total and
            // cremaProductReviewsSummary's total. The combined reviewTotalCount is used only in
            // the header title.
            binding.filterView.reviewTitle.text = getString(R.string.title_norvovia_review_mid_spacing, NumberFormatter.formatNumber(orderReviewsSummary.totalCount))
            binding.filterView.externalReviewTitle.text = getString(R.string.title_norvovia_external_review_mid_spacing, NumberFormatter.formatNumber(summary.cremaProductReviewsSummary.totalCount))
        }
    }

    companion object {
        /**
         * The id is stored under "partner_product_id", and the code that reads the arguments must
         * use the same key.
         */
        fun newInstance(partnerProductId: Long): ProductReviewsFragment {
            return ProductReviewsFragment().apply {
                arguments = Bundle().apply { putLong("partner_product_id", partnerProductId) }
            }
        }
    }

    /**
     * The photo grid screen receives only product_id, with no type flag.
     */
    override fun openPhotoReviews(productId: Long) {
        val intent = Intent(context, PhotoReviewGridActivity::class.java).apply {
            putExtra("product_id", productId)
        }
        startActivity(intent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with attachToRoot false, because the fragment returns the root and the
        // framework attaches it.
        binding = ProductReviewsBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The adapters outlive the view as fragment fields. Detaching them lets the destroyed
        // RecyclerViews be released while the same adapters are reattached on the next
        // onViewCreated. This runs before super, while the binding still points at the old views.
        binding.summaryView.recyclerView.adapter = null
        binding.filterView.recyclerView.adapter = null
        binding.filterView.externalReviewRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both steps need the binding set in onCreateView. The first access to photoReviewAdapter
        // happens here.
        setupRecyclerViews()
        setupViewAllListeners()
    }

    override fun setReviewLiked(reviewId: Long, isLiked: Boolean) {
        // Only the order review list is updated. Photo and external entries for the same review
        // keep their counts.
        orderReviewAdapter.updateLikeCount(reviewId, isLiked)
    }

}
