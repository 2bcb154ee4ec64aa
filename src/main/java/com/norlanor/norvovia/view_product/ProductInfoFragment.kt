/*
 * Shows a product's detail page: an HTML description in a WebView that toggles between a fixed
 * height and full content height, collapsible info sections, and three horizontal product lists.
 * Title clicks are forwarded to the presenter, and the presenter drives the screen back through
 * the show and set methods. Every one of those methods goes through `binding`, so they must only
 * be called after onCreateView has assigned it. The company and notice tables fill their
 * containers only while those are empty, so repeated presenter calls do not duplicate rows.
 */
package com.norlanor.norvovia.view_product

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.LinearLayout
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToView
import com.norlanor.norvovia.customview.TitleMessageView
import com.norlanor.norvovia.databinding.FragmentProductInfoBinding
import com.norlanor.norvovia.events.IntBus
import com.norlanor.norvovia.manager.DisplayUtil
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.models.Store
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.view.BaseFragment
import com.norlanor.norvovia.view.base.ContextWebViewClient
import com.norlanor.norvovia.view.web.FilteredWebChromeClient
import com.norlanor.norvovia.view_product.contract.ProductInfoFragmentContract
import com.norlanor.norvovia.view_product.presenter.ProductInfoFragmentPresenter
import com.norlanor.norvovia.view_search.adapter.ProductSliderAdapter

@BindToView(ProductInfoFragmentPresenter::class)
class ProductInfoFragment : BaseFragment<ProductInfoFragmentContract.Presenter>(), ProductInfoFragmentContract.View {

    /** The binding. */
    private lateinit var binding: FragmentProductInfoBinding

    /** The adapter for similar products. */
    private val similarAdapter by lazy(SimilarPointsProvider)
    /** The adapter for together products. */
    private val togetherAdapter by lazy(TogetherPointsProvider)
    /** The adapter for click together products. */
    private val clickTogetherAdapter by lazy(ClickTogetherPointsProvider)

    /** The flag for check expanded. */
    private var expanded = false

    /**
     * For initialize other any instance.
     *
     * @param partnerProductId The product id
     * @return Returns new instance of [ProductInfoFragment]
     */
    companion object Factory {
        /**
         * The id goes into the arguments bundle under "partner_product_id", so it survives
         * fragment recreation and is readable by whatever looks up that key.
         */
        fun newInstance(partnerProductId: Long) = ProductInfoFragment().apply {
            arguments = Bundle().apply {
                putLong("partner_product_id", partnerProductId)
            }
        }
    }

    /**
     * Add a [TitleMessageView] row to the company info container.
     *
     * @param title The title
     * @param message The message
     * @param productDetailsTextStyleBold The messages shown in bold
     * @param isTop The top divider status
     */
    private fun addCompanyInfoRow(title: String, message: String?, productDetailsTextStyleBold: List<String>, isTop: Boolean = false) {
        // Null or empty values add no row, so missing store fields leave gaps out instead of
        // showing blank rows.
        if (message.isNullOrEmpty()) return
        TitleMessageView(requireContext(), title = title, message = message).run {
            // Only a row flagged isTop gets its first divider flag set; the rest set just the last
            // three.
            if (isTop) setDividerVisibility(true, true, true, true)
            else setDividerVisibility(false, true, true, true)
            // Matching is whole-string equality against the list, so a message that merely
            // contains a bold entry stays normal weight.
            if (productDetailsTextStyleBold.contains(message)) {
                setTextStyle(Typeface.BOLD)
            }
            binding.extraContainer.addView(this)
        }
    }

    /**
     * 상품정보 콘텐츠 펼치기.
     */
    private fun applyExpanded() {
        expanded = true
        binding.nameText.setText(R.string.pay_collapse_product_information)
        binding.thumbnailImage.rotation = 180f

        val layout = binding.webView
        // Replacing the layout params with WRAP_CONTENT height lets the WebView grow to its full
        // content. This also discards any margins or weight set on the previous params.
        layout.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Publishes 0 after expanding; applyCollapsed publishes 1, so subscribers tell the two
        // states apart by these values.
        IntBus.publish(0)
    }

    /**
     * 상품정보 콘텐츠 접기.
     */
    private fun applyCollapsed() {
        expanded = false
        binding.nameText.setText(R.string.pay_more_product_information)
        binding.thumbnailImage.rotation = 0f

        val layout = binding.webView
        layout.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtil.dpToPx(context, 720f)
        )
        IntBus.publish(1)
    }

    override fun setCompanyInfoVisibility(visibility: Int) {
        binding.bottomLayout.visibility = visibility
    }

    /**
     * Replaces the contents of the adapter attached to firstProductList, rather than appending.
     */
    override fun showMatchingProducts(products: ArrayList<Product>) {
        clickTogetherAdapter.run {
            clearSections()
            appendSection(products)
        }
    }

    override fun setDeliveryInfoVisibility(visibility: Int) {
        binding.secondLayout.visibility = visibility
    }

    override fun setRefundInfoVisibility(visibility: Int) {
        binding.firstLayout.visibility = visibility
    }

    override fun setCompanyInfoClickable(clickable: Boolean) {
        // A true value shows the container and turns the arrow 180 degrees; false hides it with
        // GONE and resets the arrow to 0.
        binding.extraContainer.visibility = if (clickable) View.VISIBLE else View.GONE
        binding.extraLayoutOpenImage.rotation = if (clickable) 180f else 0f
    }

    override fun setDeliveryInfoClickable(clickable: Boolean) {
        binding.bottomContainer.visibility = if (clickable) View.VISIBLE else View.GONE
        binding.bottomOpenImage.rotation = if (clickable) 180f else 0f
    }

    override fun showRecommendProducts(products: ArrayList<Product>) {
        // Appends without clearing first, so each call adds another section to bottomProductList.
        similarAdapter.appendSection(products)
    }

    override val screenName: ScreenName = ScreenName.NOT_NOW

    override fun setRefundInfoClickable(clickable: Boolean) {
        binding.firstContainer.visibility = if (clickable) View.VISIBLE else View.GONE
        binding.firstOpenImage.rotation = if (clickable) 180f else 0f
    }

    override fun setNoticeInfoClickable(clickable: Boolean) {
        binding.secondContainer.visibility = if (clickable) View.VISIBLE else View.GONE
        binding.secondOpenImage.rotation = if (clickable) 180f else 0f
    }

    override fun hideMatchingProducts() {
        // Clears the adapter attached to bottomProductList.
        similarAdapter.clearSections()
    }

    override fun showProductInfoTable(keyValues: List<List<String>>) {
        // Returns without doing anything when the fragment is detached and has no context.
        val context = context ?: return
        // Rows are built only into an empty container, so a second call is ignored.
        if (binding.bottomContainer.childCount <= 0) {
            keyValues.forEachIndexed { index, kv ->
                if (kv.size > 1) {
                    val title = kv[0]
                    val message = kv[1]
                    TitleMessageView(context, title = title, message = message).run {
                        if (index == 0) setDividerVisibility(true, true, true, true)
                        else setDividerVisibility(false, true, true, true)
                        binding.bottomContainer.addView(this)
                    }
                }
            }
        }
    }

    override fun showClickTogetherProducts(products: List<Product>) {
        togetherAdapter.run {
            clearSections()
            appendSection(products)
        }
    }

    override fun showProductHtml(html: String) {
        // With a null base URL, relative links and resources in the HTML have no site to resolve
        // against.
        binding.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentProductInfoBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the WebView's child views when the fragment's view is torn down.
        binding.webView.removeAllViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.webView) {
            webViewClient = ContextWebViewClient(requireContext())
            webChromeClient = FilteredWebChromeClient()
            // 웹뷰세팅: 현재 웹뷰의 상태값을 변경할 수 있습니다
            // 레이아웃알고리즘, 캐시모드임.
            // 보시는대로, 캐시모드: 사용안하는 쪽으로 초이스.
            with(settings) {
                // JavaScript and DOM storage are enabled for the loaded HTML, and the no-cache
                // mode with app cache off makes each load fetch fresh content.
                layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                cacheMode = WebSettings.LOAD_NO_CACHE // 웹페이지를 새로고침할 때, 브라우져의 캐쉬를 받지 않고 서버에서 읽는다.
                setAppCacheEnabled(false)
                javaScriptEnabled = true
                domStorageEnabled = true
                // Pinch zoom stays available while the on-screen zoom buttons are hidden.
                builtInZoomControls = true
                displayZoomControls = false
            }
            this.isHorizontalScrollBarEnabled = false // 스크롤바 활성화 안함
            this.isVerticalScrollBarEnabled = false
            settings.apply {
                // The wide viewport plus overview mode scales the page out so its full width fits
                // the screen.
                useWideViewPort = true
                loadWithOverviewMode = true // 글자가 화면에 맞게 조정되는 처리.
            }
        }

        with(binding) {
            // 비슷한 상품 등..
            bottomProductList.adapter = similarAdapter
            // Clearing the item animators avoids animations when sections are cleared and
            // re-appended.
            bottomProductList.itemAnimator = null
            secondProductList.adapter = togetherAdapter
            secondProductList.itemAnimator = null
            firstProductList.adapter = clickTogetherAdapter
            firstProductList.itemAnimator = null

            // 하단 드로워(?) 펼쳐보기를 위한 클릭리스너
            detailLayout.onClick {
                // Each tap on detailLayout flips between the two heights according to `expanded`.
                if (expanded) applyCollapsed()
                else applyExpanded()
            }

            // The view only forwards these clicks. Any container opening or closing happens when
            // the presenter calls a set…Clickable method.
            extraLayoutTitleText.onClick {
                presenter.onCompanyInfoContainerClicked()
            }
            bottomTitleText.onClick {
                presenter.onProductNoticeInfoContainerClicked()
            }
            secondTitleText.onClick {
                presenter.onDeliveryInfoContainerClicked()
            }
            firstTitleText.onClick {
                presenter.onRefundAndChangeInfoContainerClicked()
            }
        }
    }

    override fun showStoreInfo(extraInfo: Store.ExtraInfo?, refundInfo: Store.RefundInfo?, productDetailsTextStyleBold: List<String>) {
        // Returns if rows were already added, so company info is built at most once per view.
        if (binding.extraContainer.childCount > 0) return

        // Rows are added in this fixed order, and only the company name is flagged as the top row.
        // If it is missing, no row gets the top flag.
        addCompanyInfoRow(getString(R.string.company_name), extraInfo?.companyName, productDetailsTextStyleBold, true)
        addCompanyInfoRow(getString(R.string.company_phone_number), refundInfo?.phoneNumber, productDetailsTextStyleBold)
        addCompanyInfoRow(getString(R.string.business_hours), extraInfo?.businessHours, productDetailsTextStyleBold)
        addCompanyInfoRow(getString(R.string.company_address), refundInfo?.address, productDetailsTextStyleBold)
        // The text comes from a format string, with an empty string passed to formatPriceText when
        // a cost is missing. The row is therefore added whenever the formatted text is non-empty,
        // even if refundInfo is null.
        addCompanyInfoRow(
                getString(R.string.change_refund_cost),
                getString(
                        R.string.change_refund_cost_message,
                        NumberFormatter.formatPriceText(refundInfo?.prepaidDeliveryCost ?: ""),
                        NumberFormatter.formatPriceText(refundInfo?.collectDeliveryCost ?: "")
                ), productDetailsTextStyleBold
        )
        // Joins the non-empty bank, account and name with ", ". For example, bank "B", a null
        // account and name "N" give "B, N", and when all three are missing the empty result adds
        // no row.
        addCompanyInfoRow(getString(R.string.change_refund_account), listOf(refundInfo?.bank, refundInfo?.account, refundInfo?.name).filterNot { it.isNullOrEmpty() }.joinToString(", "), productDetailsTextStyleBold)
        addCompanyInfoRow(getString(R.string.company_registration_number), extraInfo?.companyRegistrationNumber, productDetailsTextStyleBold)
        addCompanyInfoRow(getString(R.string.ceo_name), extraInfo?.ceo, productDetailsTextStyleBold)
        addCompanyInfoRow(getString(R.string.company_email), extraInfo?.email, productDetailsTextStyleBold)
        addCompanyInfoRow(getString(R.string.mail_order_number), extraInfo?.mailOrderNumber, productDetailsTextStyleBold)
    }

    /**
     * TOGETHER 포인트용 [ProductSliderAdapter] 인스턴스 제공
     */
    private object TogetherPointsProvider : () -> ProductSliderAdapter {
        /**
         * The three providers differ only in their analytics points. The value 8 is the same as
         * View.GONE.
         */
        override fun invoke() = ProductSliderAdapter(
                purchasePoint = AnalyticsEvent.PURCHASE_POINT_TOGETHER,
                itemClickPoint = AnalyticsEvent.ITEM_CLICK_POINT_TOGETHER,
                cartPoint = AnalyticsEvent.CART_IN_POINT_TOGETHER,
                pinVisibility = 8
        )
    }

    /**
     * CLICK_TOGETHER 포인트용 [ProductSliderAdapter] 인스턴스 제공
     */
    private object ClickTogetherPointsProvider : () -> ProductSliderAdapter {
        override fun invoke() = ProductSliderAdapter(
                purchasePoint = AnalyticsEvent.PURCHASE_POINT_CLICK_TOGETHER,
                itemClickPoint = AnalyticsEvent.ITEM_CLICK_POINT_CLICK_TOGETHER,
                cartPoint = AnalyticsEvent.CART_IN_POINT_CLICK_TOGETHER,
                pinVisibility = 8
        )
    }

    /**
     * SIMILAR 포인트용 [ProductSliderAdapter] 인스턴스 제공
     */
    private object SimilarPointsProvider : () -> ProductSliderAdapter {
        override fun invoke() = ProductSliderAdapter(
                purchasePoint = AnalyticsEvent.PURCHASE_POINT_SIMILAR,
                itemClickPoint = AnalyticsEvent.ITEM_CLICK_POINT_SIMILAR,
                cartPoint = AnalyticsEvent.CART_IN_POINT_SIMILAR,
                pinVisibility = 8
        )
    }
}
