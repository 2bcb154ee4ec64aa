package com.norlanor.norvovia.view_product

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.view.children
import androidx.core.view.descendants
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.norlanor.norvovia.AccountTestSupport
import com.norlanor.norvovia.AccountTestSupport.environment
import com.norlanor.norvovia.AccountTestSupport.waitUntil
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.DiscoveryTestSupport
import com.norlanor.norvovia.NorvoviaUrls
import com.norlanor.norvovia.R
import com.norlanor.norvovia.Screens
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.customview.SelectionSameItemSpinner
import com.norlanor.norvovia.databinding.FragmentProductInfoBinding
import com.norlanor.norvovia.databinding.IssuableCouponItemBinding
import com.norlanor.norvovia.databinding.ItemBasketProductBinding
import com.norlanor.norvovia.databinding.ListScreenBinding
import com.norlanor.norvovia.databinding.ProductOptionSheetBinding
import com.norlanor.norvovia.databinding.ProductQuestionFragmentBinding
import com.norlanor.norvovia.databinding.ProductReviewsBinding
import com.norlanor.norvovia.databinding.ProductListScreenBinding
import com.norlanor.norvovia.databinding.ActivityIssuableCouponBinding
import com.norlanor.norvovia.databinding.SearchListBinding
import com.norlanor.norvovia.databinding.SectionedToolbarBinding
import com.norlanor.norvovia.databinding.ShareBottomSheetBinding
import com.norlanor.norvovia.databinding.StoreDetailBinding
import com.norlanor.norvovia.databinding.SubmitBinding
import com.norlanor.norvovia.events.AddressBus
import com.norlanor.norvovia.manager.PinIdCache
import com.norlanor.norvovia.models.Address
import com.norlanor.norvovia.models.MyCoupon
import com.norlanor.norvovia.models.Store
import com.norlanor.norvovia.view.web.PayResultBridge
import com.norlanor.norvovia.view_coupon.CouponProductsActivity
import com.norlanor.norvovia.view_coupon.CouponSelectActivity
import com.norlanor.norvovia.view_coupon.IssuableCouponActivity
import com.norlanor.norvovia.view_coupon.MyCouponActivity
import com.norlanor.norvovia.view_login.LoginActivity
import com.norlanor.norvovia.view_order.PointGuideActivity
import com.norlanor.norvovia.view_pay.AddressSearchActivity
import com.norlanor.norvovia.view_pay.BasketActivity
import com.norlanor.norvovia.view_pay.PayResultActivity
import com.norlanor.norvovia.view_pay.PayWebActivity
import com.norlanor.norvovia.view_pay.PurchaseActivity
import com.norlanor.norvovia.view_product.sections.ProductDetailPagerAdapter
import com.norlanor.norvovia.view_review.PhotoReviewGridActivity
import com.norlanor.norvovia.view_review.ProductReviewsActivity
import com.norlanor.norvovia.view_search.ProductRankingFragment
import com.norlanor.norvovia.view_search.RankingTabFragment
import com.norlanor.norvovia.view_setting.WriteProductQuestionActivity
import com.norlanor.norvovia.view_store.StoreDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.SharedServer
import java.time.Duration

/**
 * The shop on the screens, as a member taps through them from a product row's intent: detail, pin,
 * its tabs and links, the option sheet, cart, checkout, the payment page and the result the billing
 * stand-in gives, the share menu, the product's issuable coupons, the road-address search, my coupons and a coupon's products.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class ShopScreensTest {

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> view.children.flatMap { texts(it) }.toList()
        else -> emptyList()
    }

    /** A tap as a user makes it: the app's buttons take one tap in 300 ms. */
    private fun tap(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    /** The answer's last step runs on the main thread after the app's io thread has stored it. */
    private fun settle() {
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun <T : ViewDataBinding> binding(activity: Activity): T =
        DataBindingUtil.findBinding(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!

    /** The next screen of that class the app starts (Robolectric keeps one queue for all screens). */
    private fun <T : Activity> open(from: Activity, screen: Class<T>): T {
        var intent: Intent? = null
        waitUntil { shadowOf(from).nextStartedActivity?.takeIf { it.component?.className == screen.name }?.also { intent = it } != null }
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /** Product 103: a plain product (101 is a Basic one once another test has loaded the Basic line). */
    private fun openProduct(id: Long = 103L, name: String = "Wool Blend Crew Knit"): ProductDetailsActivity {
        AccountTestSupport.logIn("tester@example.com", "password1")
        val intent = Intent(environment.applicationContext, ProductDetailsActivity::class.java).putExtra("product_id", id)
        val detail = Robolectric.buildActivity(ProductDetailsActivity::class.java, intent).setup().get()
        val screen = binding<StoreDetailBinding>(detail)
        waitUntil { screen.followButton.isEnabled && name in listOf("${screen.stateView.optionText.text}", "${screen.bottomBar.optionText.text}") } // a Basic product shows its own bar
        return detail
    }

    private val members get() = environment.apiManager.getService(MemberApi::class.java)
    private fun cartCount() = members.getCartsWithMeta(1, 50).lift(environment.apiManager.createResponseTransformer())
        .blockingFirst().data?.meta?.totalCount ?: 0
    private fun orderCount() = members.getOrderProducts(1, 50).lift(environment.apiManager.createResponseTransformer())
        .blockingFirst().data?.meta?.totalCount ?: 0

    @Test
    fun aProductRowOfTheMainScreenOpensItsDetail() {
        AccountTestSupport.logIn("tester@example.com", "password1")
        val main = DiscoveryTestSupport.openMain()
        val ranking = main.supportFragmentManager.fragments.filterIsInstance<RankingTabFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<ProductRankingFragment>().single().getRecyclerView()
        waitUntil { ranking.children.any { "Field Jacket" in texts(it) } }
        tap(ranking.children.first { "Field Jacket" in texts(it) })
        val detail = open(main, ProductDetailsActivity::class.java)
        val screen = binding<StoreDetailBinding>(detail)
        waitUntil { screen.stateView.optionText.text == "Field Jacket" && screen.followButton.isEnabled }
        assertEquals("25%", listOf(R.id.discountRate, R.id.percentUnit).joinToString("") { detail.findViewById<TextView>(it).text }) // the rate, then its unit
        assertEquals("89,000원", detail.findViewById<android.view.ViewGroup>(R.id.price).children.joinToString("") { (it as TextView).text }) // the price, then its unit
        assertEquals(listOf("배송비", "무료배송", "적립금"), listOf(R.id.deliveryTitle, R.id.deliveryFree, R.id.tv_point_title).map { "${detail.findViewById<TextView>(it).text}" }) // the delivery fee's and the points' rows
    }

    @Test
    fun theDetailPinsAndUnpinsTheProduct() {
        val detail = openProduct()
        val pin = binding<StoreDetailBinding>(detail).container
        val pinned = PinIdCache.containsPinId(103)
        tap(pin)
        waitUntil { PinIdCache.containsPinId(103) != pinned }
        settle()
        assertEquals(!pinned, pin.isSelected)
        tap(pin)
        waitUntil { PinIdCache.containsPinId(103) == pinned }
        settle()
        assertEquals(pinned, pin.isSelected)
    }

    @Test
    fun onlyAProductWithReviewsShowsItsStarScoreAndCount() {
        AccountTestSupport.logIn("tester@example.com", "password1")
        val main = DiscoveryTestSupport.openMain() // the start path loads the Basic line, which 101 and 113 are in
        fun score(id: Long, reviewed: Boolean): List<String> {
            val screen = binding<StoreDetailBinding>(Robolectric.buildActivity(ProductDetailsActivity::class.java, Intent(main, ProductDetailsActivity::class.java).putExtra("product_id", id)).setup().get())
            val parts = listOf(screen.stateView.root, screen.bottomBar.root).flatMap { info -> listOf(R.id.rating, R.id.ratingText, R.id.totalReviews).map { info.findViewById<View>(it) } }
            waitUntil { if (reviewed) parts.any { it is TextView && it.text.isNotEmpty() } else screen.stateView.sellerLayout.visibility == View.GONE }
            return parts.filter { it.isShown }.map { it.resources.getResourceEntryName(it.id) }
        }
        assertEquals(emptyList<String>(), score(117, false) + score(113, false)) // no reviews: no grey star and no empty lines
        assertEquals(listOf("rating", "ratingText", "totalReviews"), score(101, true))
    }

    @Test
    fun aProductTheServerHasNoReviewSummaryForStillShowsItsDetail() {
        SharedServer.server.leaveOutReviewSummary(117, true)
        try {
            val detail = openProduct(117L, "Silk Blouse")
            assertEquals(View.GONE, binding<StoreDetailBinding>(detail).stateView.sellerLayout.visibility) // no reviews: no star score
        } finally {
            SharedServer.server.leaveOutReviewSummary(117, false)
        }
    }

    @Test
    fun aProductGoesThroughTheSheetCartAndCheckoutToThePaymentResult() {
        val detail = openProduct()
        val similar = Robolectric.buildActivity(ProductDetailsActivity::class.java, Intent(detail, ProductDetailsActivity::class.java).putExtra("product_id", 114L)).setup().get()
        waitUntil { binding<StoreDetailBinding>(similar).stateView.optionText.text == "Cable Knit Cardigan" }
        similar.finish() // a similar product opened, then back: the sheet still sells this one
        val cartBefore = cartCount()
        val ordersBefore = orderCount()

        tap(binding<StoreDetailBinding>(detail).followButton)
        waitUntil { detail.supportFragmentManager.findFragmentByTag("ProductOptionBottomSheetDialogFragment")?.view != null }
        val sheet = DataBindingUtil.getBinding<ProductOptionSheetBinding>(
            detail.supportFragmentManager.findFragmentByTag("ProductOptionBottomSheetDialogFragment")!!.requireView())!!
        assertEquals(listOf("총 상품금액", "0원"), listOf(sheet.nameText, sheet.quantityText).map { "${it.text}" }) // the total's label, and the total before an option is chosen
        assertEquals("옵션 선택 heads the options", 0, (sheet.root as ViewGroup).indexOfChild(sheet.priceText))
        (sheet.optionContainer.getChildAt(0) as AppCompatSpinner).setSelection(1) // ivory; row 0 is the hint
        waitUntil { sheet.optionContainer.getChildAt(1).isEnabled }
        (sheet.optionContainer.getChildAt(1) as AppCompatSpinner).let { it.adapter.getDropDownView(1, null, it) }.let { size -> // a size with no extra price and ample stock: its name, no blank lines
            assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.tv_sp_option_price, R.id.tv_sp_option_stock_count).map { size.findViewById<View>(it).visibility })
        }
        (sheet.optionContainer.getChildAt(1) as AppCompatSpinner).setSelection(1) // F
        waitUntil { sheet.optionContainer.childCount == 3 }
        assertEquals("39,000원", sheet.quantityText.text.toString())
        tap(sheet.cancelButton) // the cart button
        waitUntil { cartCount() == cartBefore + 1 }

        shadowOf(detail).clickMenuItem(R.id.basket)
        val basket = open(detail, BasketActivity::class.java)
        val cart = binding<ListScreenBinding>(basket)
        waitUntil { (cart.recyclerView.adapter?.itemCount ?: 0) > 0 }
        val row = (0 until cart.recyclerView.adapter!!.itemCount).firstNotNullOf { position -> // other tests' items may come first
            cart.recyclerView.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            cart.recyclerView.children.mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? ItemBasketProductBinding }
                .firstOrNull { it.discountText.text == "Wool Blend Crew Knit" && it.nameText.text == "ivory/F" }
        }
        assertEquals("선택", row.selectCheckBox.text.toString())
        tap(row.selectCheckBox)
        assertEquals("39,000원", cart.footerText.text.toString())
        tap(cart.rightButton)

        val checkout = open(basket, PurchaseActivity::class.java)
        val form = binding<SectionedToolbarBinding>(checkout)
        waitUntil { form.fourthSection.chipGroup.childCount > 1 && form.secondSection.footerLayout.childCount > 1 }
        assertEquals(listOf("사용할 적립금", "배송 요청사항을 입력해 주세요"), listOf(form.firstSection.quantityInput.hint, form.thirdSection.inputEdit.hint).map { "$it" }) // points, and the memo typed in
        assertTrue(form.fourthSection.run { listOf(confirmInput, memoInput, nameInput) }.none { it.text.isNullOrBlank() }) // the member's latest address fills 받는 분, 우편번호 and 주소
        form.fourthSection.confirmInput.setText("")
        tap(form.secondSection.actionButton)
        assertEquals(checkout.getString(R.string.buy_product_insert_info_please_message), ShadowToast.getTextOfLatestToast())
        tap(form.fourthSection.chipGroup.children.filterIsInstance<TextView>().first { it.text == "hom.." }) // the saved "home" address
        tap(form.secondSection.footerLayout.children.filterIsInstance<TextView>().first { it.text == "신용카드" })
        // the member's coupon "Welcome 10%" (3,900 off 39,000) through the coupon screen, then all points
        val points = members.getOrderPointsSimple().blockingFirst().point
        waitUntil { form.firstSection.buyButton.isEnabled && form.firstSection.nameText.text.isNotEmpty() }
        tap(form.firstSection.addButton)
        val select = open(checkout, CouponSelectActivity::class.java)
        val coupons = binding<SubmitBinding>(select)
        waitUntil { coupons.container.descendants.any { it is SelectionSameItemSpinner } } // the product's row comes with its possible coupons
        val spinner = coupons.container.descendants.filterIsInstance<SelectionSameItemSpinner>().first()
        spinner.setSelection((0 until spinner.count).first { (spinner.getItemAtPosition(it) as? MyCoupon)?.oldDiscountCoupon?.name == "Welcome 10%" })
        waitUntil { coupons.submitButton.text == select.getString(R.string.total_discounted_price_format, "3,900") }
        tap(coupons.submitButton)
        settle()
        assertEquals(listOf("3,900원", "1장 적용"), listOf(form.firstSection.totalText, form.firstSection.sellerText).filter { it.isShown }.map { it.text.toString() }) // the discount and the count of coupons applied
        tap(form.firstSection.buyButton)
        waitUntil { form.firstSection.noticeText.text == "%,d원".format(points) }
        val paidTotal = "%,d원".format(39000 - 3900 - points)
        assertEquals(paidTotal, form.firstSection.colorText.text.toString())
        Screens.touch(form.secondSection.actionButton) // 결제하기, scrolled to

        val pay = open(checkout, PayWebActivity::class.java)
        assertEquals(ordersBefore + 1, orderCount())
        val web = shadowOf(pay.findViewById<WebView>(R.id.webView))
        val payUrl = pay.intent.getStringExtra("pay_url")!!
        assertEquals(payUrl, web.lastLoadedUrl)
        assertEquals("Token member-token-1", web.lastAdditionalHttpHeaders["Authorization"])
        val orderNum = payUrl.substringAfterLast("/")
        environment.preferencesManager.setGender("women") // the knit's store has more women's clothes to recommend with it
        (web.getJavascriptInterface("Android") as PayResultBridge).handlePayMessage(orderNum) // what the payment page calls

        val unpaid = open(pay, PayResultActivity::class.java)
        waitUntil { orderNum in texts(unpaid.window.decorView) }
        assertTrue(unpaid.getString(R.string.pay_result_status_fail) in texts(unpaid.window.decorView))
        assertTrue(paidTotal in texts(unpaid.window.decorView)) // the order's total less the coupon and points
        assertTrue("신용카드" in texts(unpaid.window.decorView)) // the pay method's label that pay_methods pairs with its code
        val together = unpaid.findViewById<RecyclerView>(R.id.productRecyclerView)
        waitUntil { together.childCount > 1 }
        assertTrue("함께 구매한 상품" in texts(unpaid.window.decorView)) // the products bought together under their title, side by side
        assertEquals(together.getChildAt(0).top, together.getChildAt(1).top)
        SharedServer.server.markOrderPaid(orderNum)
        val paid = Robolectric.buildActivity(PayResultActivity::class.java, unpaid.intent).setup().get()
        waitUntil { orderNum in texts(paid.window.decorView) }
        assertTrue(paid.getString(R.string.pay_result_status_success) in texts(paid.window.decorView))
        assertTrue("구매자 정보" in texts(paid.window.decorView)) // the title over 받는분 and 주소
    }

    @Test
    fun theSheetsBuyButtonOpensCheckoutWithNoBlankLine() {
        val detail = openProduct(111L, "Canvas Tote Bag") // 19,000원, in no Basic line: below every coupon's minimum
        tap(binding<StoreDetailBinding>(detail).followButton)
        waitUntil { detail.supportFragmentManager.findFragmentByTag("ProductOptionBottomSheetDialogFragment")?.view != null }
        val sheet = DataBindingUtil.getBinding<ProductOptionSheetBinding>(
            detail.supportFragmentManager.findFragmentByTag("ProductOptionBottomSheetDialogFragment")!!.requireView())!!
        (sheet.optionContainer.getChildAt(0) as AppCompatSpinner).setSelection(1)
        waitUntil { sheet.optionContainer.getChildAt(1).isEnabled }
        (sheet.optionContainer.getChildAt(1) as AppCompatSpinner).setSelection(1)
        waitUntil { sheet.optionContainer.childCount == 3 }
        tap(sheet.confirmButton) // 구매하기
        val form = binding<SectionedToolbarBinding>(open(detail, PurchaseActivity::class.java))
        waitUntil { form.secondSection.footerLayout.childCount > 1 && form.firstSection.nameText.text.isNotEmpty() && form.firstSection.codeText.text.isNotEmpty() } // pay methods, points and the points it earns
        assertEquals(emptyList<String>(), listOf(form.firstSection.topLayout, form.secondSection.rootLayout).flatMap { it.children.toList() } // no coupon to apply, no words under the pay methods: no blank line
            .filter { it is TextView && it !is android.widget.EditText && it.isShown && it.text.isBlank() }.map { it.resources.getResourceEntryName(it.id) })
    }

    @Test
    fun theShareMenuSendsTheProductLinkToTheChosenApp() {
        val detail = openProduct()
        val messenger = ComponentName("com.example.messenger", "com.example.messenger.ShareActivity")
        shadowOf(detail.packageManager).apply { // an installed app that takes a text share
            addActivityIfNotPresent(messenger)
            addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain"), ResolveInfo().apply {
                activityInfo = ActivityInfo().apply {
                    packageName = messenger.packageName
                    name = messenger.className
                    exported = true
                    applicationInfo = ApplicationInfo().apply { packageName = messenger.packageName }
                }
            })
        }
        shadowOf(detail).clickMenuItem(R.id.share)
        waitUntil { detail.supportFragmentManager.findFragmentByTag("ShareBottomSheetDialogFragment")?.view != null }
        val apps = DataBindingUtil.getBinding<ShareBottomSheetBinding>(
            detail.supportFragmentManager.findFragmentByTag("ShareBottomSheetDialogFragment")!!.requireView())!!.shareList
        waitUntil { apps.childCount > 0 }
        tap(apps.getChildAt(0))
        val sent = shadowOf(detail).nextStartedActivity
        assertEquals(messenger, sent.component)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("${NorvoviaUrls.productsUrl}/103"))
    }

    @Test
    fun theDetailTabsShowTheServersProductsReviewsAndQuestionsAndAskOpensTheQuestionScreen() {
        val detail = openProduct()
        fun <T : ViewDataBinding> tab(page: Class<*>): T =
            DataBindingUtil.getBinding(detail.supportFragmentManager.fragments.single { page.isInstance(it) }.requireView())!!
        val info = tab<FragmentProductInfoBinding>(ProductInfoFragment::class.java)
        waitUntil { info.firstProductList.childCount > 0 && info.secondProductList.childCount > 0 }
        assertTrue("Cable Knit Cardigan" in texts(info.bottomProductList)) // similar: the same category
        assertTrue("Pleated Midi Skirt" in texts(info.secondProductList)) // matching: worn with it in a coordi
        assertTrue("Cable Knit Cardigan" in texts(info.firstProductList)) // viewed together
        assertEquals(listOf("비슷한 상품", "같이 입으면 좋아요", "함께 본 상품"), // each product slider's title
            listOf(info.bottomMoreText, info.secondMoreText, info.firstMoreText).map { it.text.toString() })
        val (first, second) = info.secondProductList.let { it.getChildAt(0) to it.getChildAt(1) }
        assertTrue(first.top == second.top && first.right <= second.left) // a slider lays its products side by side
        assertEquals(first.width, first.findViewById<View>(R.id.image).width) // a product's picture takes its cell's width
        assertEquals(listOf("판매자 정보", "상품 정보 제공고시"), // the titles that open and close the info sections
            listOf(info.extraLayoutTitleText, info.bottomTitleText).map { it.text.toString() })
        assertTrue(listOf(info.secondTitleText, info.firstTitleText).none { it.isShown }) // delivery and exchange: nothing fills them, so no toggle stands for them
        assertTrue(listOf(info.thumbnailImage, info.extraLayoutOpenImage, info.bottomOpenImage).all { it.drawable != null }) // each toggle's arrow
        assertTrue(listOf(info.extraContainer, info.bottomContainer).none { it.isShown }) // the seller and notice sections start closed, as the presenter's flags do
        fun box(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        assertTrue(listOf(info.extraLayoutTitleText to info.extraLayoutOpenImage, info.bottomTitleText to info.bottomOpenImage).all { (title, arrow) -> box(title).contains(box(arrow)) }) // each arrow in its title's row, inside what takes the tap
        tap(info.extraLayoutTitleText)
        assertTrue(info.extraContainer.isShown && info.extraLayoutOpenImage.rotation == 180f) // so the first tap opens one
        assertEquals(listOf("상품 정보 더보기"), texts(info.detailLayout))
        tap(info.detailLayout)
        assertEquals(listOf("상품 정보 접기"), texts(info.detailLayout)) // the more button reads what it does next, once
        assertEquals(listOf("위로", "아래로"), listOf(R.id.prevImage, R.id.nextImage).map { detail.findViewById<View>(it).contentDescription }) // the scroll buttons' words
        val reviews = tab<ProductReviewsBinding>(ProductReviewsFragment::class.java)
        waitUntil { "Warm and lovely." in texts(reviews.filterView.recyclerView) }
        fun opened(link: View) = tap(link).let { generateSequence { shadowOf(detail).nextStartedActivity }.last() }
        assertEquals(false, opened(reviews.filterView.viewAllReviews).getBooleanExtra("is_external_review", true))
        assertEquals(true, opened(reviews.filterView.viewAllExternalReviews).getBooleanExtra("is_external_review", false))
        assertEquals(PhotoReviewGridActivity::class.java.name, opened(reviews.summaryView.imageView).component!!.className)
        val questions = tab<ProductQuestionFragmentBinding>(ProductQuestionFragment::class.java)
        waitUntil { "Is the wool itchy?" in texts(questions.questionList) }
        assertEquals(listOf("정보", "리뷰 1", "문의 1"), (0 until 3).map { binding<StoreDetailBinding>(detail).tabLayout.getTabAt(it)!!.text })
        assertEquals("비밀글 제외", questions.secretCheckBox.text.toString()) // checked, the secret questions are left out
        tap(questions.progressContainer) // the ask button
        val write = open(detail, WriteProductQuestionActivity::class.java)
        assertTrue("Wool Blend Crew Knit" in texts(write.window.decorView))
        val (picture, store) = write.findViewById<android.widget.ImageView>(R.id.productImage) to write.findViewById<View>(R.id.storeName)
        assertTrue(picture.drawable != null && store.left >= picture.right && store.top < picture.bottom) // the product's picture beside its store and name: no band of its own
        assertEquals(listOf("상품 문의 전체 보기"), questions.listContainer.children.map { "${(it as TextView).text}" }.toList()) // the more link, shown past five questions
        tap(questions.listContainer)
        assertEquals("비밀글 제외", open(detail, ProductQuestionActivity::class.java).findViewById<TextView>(R.id.excludeSecretQuestionsCheckBox).text.toString())
    }

    @Test
    fun theSellersRefundAccountWithoutABankStartsWithItsAccountNumber() {
        val detail = openProduct()
        val info = detail.supportFragmentManager.fragments.filterIsInstance<ProductInfoFragment>().single()
        val page = DataBindingUtil.getBinding<FragmentProductInfoBinding>(info.requireView())!!
        waitUntil { page.extraContainer.childCount > 0 } // the seller info the server's store gave
        page.extraContainer.removeAllViews()
        info.showStoreInfo(null, Store.RefundInfo(address = "서울 마포구 양화로 1", phoneNumber = "02-000-0001", account = "000-00-000001",
            name = "Urban Closet", collectDeliveryCost = "2500", prepaidDeliveryCost = "2500"), emptyList()) // a store that names no bank
        tap(page.extraLayoutTitleText)
        assertTrue("000-00-000001, Urban Closet" in texts(page.extraContainer))
    }

    @Test
    fun aFingerScrollsEachDetailTabDownToItsLastControlWhichOpens() {
        val detail = openProduct(101L, "Basic Cotton Tee") // its reviews stand taller than its info page
        val screen = binding<StoreDetailBinding>(detail)
        waitUntil { screen.viewPager.childCount == 3 }
        fun <T : ViewDataBinding> page(i: Int): T = DataBindingUtil.getBinding((screen.viewPager.adapter as ProductDetailPagerAdapter).getItem(i).requireView())!!
        val (info, reviews, questions) = Triple(page<FragmentProductInfoBinding>(0), page<ProductReviewsBinding>(1), page<ProductQuestionFragmentBinding>(2))
        waitUntil { info.firstProductList.childCount > 0 && reviews.filterView.externalReviewRecyclerView.childCount > 0 && questions.questionList.childCount > 0 }
        fun bottom(v: View) = IntArray(2).also(v::getLocationInWindow)[1] + v.height
        for ((tab, last, opens) in listOf(Triple(1, reviews.filterView.viewAllExternalReviews, ProductReviewsActivity::class.java),
                Triple(0, info.firstProductList.getChildAt(0), ProductDetailsActivity::class.java), Triple(2, questions.progressContainer, WriteProductQuestionActivity::class.java))) {
            tap(screen.tabLayout.getTabAt(tab)!!.view)
            screen.scrollView.run { scrollTo(0, getChildAt(0).height) } // a finger down to the end of the page
            assertTrue(bottom(last) <= minOf(bottom(screen.viewPager), bottom(screen.scrollView))) // in sight, not cut off by the pager
            tap(last)
            assertTrue(generateSequence { shadowOf(detail).nextStartedActivity }.any { it.component!!.className == opens.name })
        }
        assertEquals(questions.questionList.adapter!!.itemCount, questions.questionList.childCount) // every question's row laid out on its tab
    }

    @Test
    fun theDetailLinksOpenTheStorePageThePointsGuideAndTheBasket() {
        val detail = openProduct()
        val screen = binding<StoreDetailBinding>(detail)
        tap(screen.thumbnailView)
        val store = open(detail, StoreDetailActivity::class.java)
        waitUntil { "Pleated Midi Skirt" in texts(store.window.decorView) } // another product of the store
        assertTrue(screen.stateView.likeImage.drawable != null) // the points guide button shows its mark
        tap(screen.stateView.likeImage) // the points line
        val points = open(detail, PointGuideActivity::class.java)
        waitUntil { "Lv.2" in texts(points.window.decorView) }
        tap(shadowOf(detail).optionsMenu.findItem(R.id.basket).actionView!!)
        open(detail, BasketActivity::class.java)
    }

    @Test
    fun theCouponRowOpensTheProductsCouponsAndOneIsIssued() {
        val detail = openProduct()
        val couponRow = binding<StoreDetailBinding>(detail).stateView.contentLayout
        waitUntil { couponRow.visibility == View.VISIBLE }
        tap(couponRow)
        val coupons = open(detail, IssuableCouponActivity::class.java)
        val list = binding<ActivityIssuableCouponBinding>(coupons).fixedRecyclerView
        var row: IssuableCouponItemBinding? = null
        waitUntil {
            row = list.children.mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? IssuableCouponItemBinding }
                .firstOrNull { it.discountText.text == "3,000 off" }
            row != null
        }
        assertEquals("쿠폰 받기", (row!!.bottomDivider as TextView).text.toString()) // the download area, as large as a finger
        assertTrue(row!!.bottomDivider.height >= 40 * coupons.resources.displayMetrics.density)
        assertTrue(row!!.iconImage.drawable != null) // the download mark on the bar
        tap(row!!.bottomDivider)
        waitUntil { row!!.limitText.visibility == View.VISIBLE }
        settle()
        assertEquals("발급 완료", row!!.limitText.text.toString())
        assertTrue(row!!.limitText.top >= row!!.bottomDivider.top && row!!.limitText.bottom <= row!!.bottomDivider.bottom) // it reads on the bar, now white: no blank band above it
        assertEquals(coupons.getString(R.string.message_coupon_issued), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theRoadAddressSearchHandsTheChosenAddressToCheckout() {
        AccountTestSupport.logIn("tester@example.com", "password1")
        val chosen = mutableListOf<Address>()
        AddressBus.toObservable().subscribe { chosen += it }
        val search = Robolectric.buildActivity(AddressSearchActivity::class.java,
            Intent(environment.applicationContext, AddressSearchActivity::class.java)).setup().get() // as checkout opens it
        val screen = binding<SearchListBinding>(search)
        val bar = search.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        assertEquals(listOf("주소 검색", true), listOf(texts(bar).single(), bar.navigationIcon != null)) // its title, and a back arrow
        assertEquals("도로명, 건물명 또는 지번", "${screen.searchView.queryHint}")
        screen.searchView.setQuery("세종대로", true)
        waitUntil { screen.recyclerView.childCount == 2 }
        tap(screen.recyclerView.getChildAt(0))
        assertEquals(listOf(Address(main = "서울특별시 중구 세종대로 110 (태평로1가)", zipCode = "04524")), chosen)
        assertTrue(search.isFinishing)
    }

    @Test
    fun myCouponsListTheMembersCouponsAndAskAGuestToLogIn() {
        AccountTestSupport.logIn("tester@example.com", "password1")
        val intent = Intent(environment.applicationContext, MyCouponActivity::class.java)
        val mine = Robolectric.buildActivity(MyCouponActivity::class.java, intent).setup().get()
        waitUntil { "Welcome 10%" in texts(mine.window.decorView) }
        assertTrue("10%" in texts(mine.window.decorView)) // its rate
        mine.findViewById<TabLayout>(R.id.tab).getTabAt(1)!!.select() // 쿠폰 받기
        waitUntil { "3,000 off" in texts(mine.window.decorView) } // 쿠폰 받기 lists it, or 보유 쿠폰 once it is issued
        val uncapped = (mine.window.decorView as ViewGroup).descendants.filter { it.id == R.id.title && (it as TextView).text == "3,000 off" }
            .map { (it.parent as View).findViewById<View>(R.id.maxDiscountedPrice) }.toList()
        assertTrue(uncapped.isNotEmpty() && uncapped.none { it.visibility == View.VISIBLE }) // no cap: no blank line under its minimum price
        assertTrue(generateSequence { shadowOf(mine).nextStartedActivity }.none { it.component?.className == LoginActivity::class.java.name })

        environment.currentMember.logout()
        val guest = Robolectric.buildActivity(MyCouponActivity::class.java, intent).setup().get()
        waitUntil { shadowOf(guest).nextStartedActivity?.component?.className == LoginActivity::class.java.name }
    }

    @Test
    fun aCouponsProductsAndItsMdPickAreListed() {
        AccountTestSupport.startAsUser()
        val intent = Intent(environment.applicationContext, CouponProductsActivity::class.java).putExtra("coupon_id", 2) // as a coupon row's link opens it
        val screen = binding<ProductListScreenBinding>(Robolectric.buildActivity(CouponProductsActivity::class.java, intent).setup().get())
        waitUntil { "Cable Knit Cardigan" in texts(screen.relatedProductList) && "Cable Knit Cardigan" in texts(screen.productList) }
        assertEquals(3, screen.relatedProductList.adapter!!.itemCount) // coupon 2 applies to 103, 106 and 114
        assertTrue("(1)" in texts(screen.productList)) // the MD pick shows each product's rating (103 has one review)
        assertEquals(View.GONE, screen.includedHeader.recyclerFrame.visibility) // the skeleton goes once the products are in
        screen.refreshLayout.descendants.filterIsInstance<androidx.core.widget.NestedScrollView>().single().run { scrollTo(0, getChildAt(0).height) } // the page scrolls as one
        val (last, page) = listOf(screen.relatedProductList.let { it.getChildAt(it.childCount - 1) }, screen.refreshLayout).map { IntArray(2).also(it::getLocationInWindow)[1] + it.height }
        assertTrue(last <= page) // down to the coupon's last product
        assertEquals(listOf("MD 추천 상품", "이 쿠폰을 쓸 수 있는 상품 중 MD가 골랐어요"), listOf(screen.countText, screen.titleText).map { it.text.toString() }) // the MD picks' title and what they are
        for (list in listOf(screen.productList, screen.relatedProductList)) { // the MD picks in a sliding row, the coupon's products in a grid
            waitUntil { list.childCount > 1 }
            val (first, second) = list.getChildAt(0) to list.getChildAt(1)
            assertTrue(first.top == second.top && first.right <= second.left) // two products side by side
        }
    }

    @Test
    fun aCouponsProductsFollowTheChosenSortAndFilter() {
        AccountTestSupport.startAsUser()
        val intent = Intent(environment.applicationContext, CouponProductsActivity::class.java).putExtra("coupon_id", 2) // as a coupon row's link opens it
        val activity = Robolectric.buildActivity(CouponProductsActivity::class.java, intent).setup().get()
        val screen = binding<ProductListScreenBinding>(activity)
        fun names() = texts(screen.relatedProductList).filter { it in listOf("Wool Blend Crew Knit", "Pleated Midi Skirt", "Cable Knit Cardigan") }
        waitUntil { names().size == 3 }
        tap(screen.footerText) // the sort
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView).children
            .first { activity.getString(R.string.cheap_product_sort) in texts(it) })
        waitUntil { names() == listOf("Pleated Midi Skirt", "Wool Blend Crew Knit", "Cable Knit Cardigan") } // 29,000, 39,000, 52,000
        tap(screen.subtitleText) // the filter
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        tap(sheet.findViewById(R.id.sortLabel)) // fast delivery only
        tap(sheet.findViewById(R.id.colorLabel)) // apply
        waitUntil { names() == listOf("Wool Blend Crew Knit") } // the one that ships fast
    }
}
