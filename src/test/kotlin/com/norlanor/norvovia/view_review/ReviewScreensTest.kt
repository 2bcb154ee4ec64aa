package com.norlanor.norvovia.view_review

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.content.ComponentName
import android.content.IntentFilter
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.norlanor.norvovia.AccountTestSupport.logIn
import com.norlanor.norvovia.AccountTestSupport.environment
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.view_login.LoginActivity
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.R
import com.norlanor.norvovia.Screens
import com.norlanor.norvovia.ScreenDriver.bindingOf
import com.norlanor.norvovia.ScreenDriver.card
import com.norlanor.norvovia.ScreenDriver.next
import com.norlanor.norvovia.ScreenDriver.open
import com.norlanor.norvovia.ScreenDriver.orderProduct
import com.norlanor.norvovia.ScreenDriver.orderStatus
import com.norlanor.norvovia.models.requests.OptionIdsBody
import com.norlanor.norvovia.ScreenDriver.settle
import com.norlanor.norvovia.ScreenDriver.tap
import com.norlanor.norvovia.ScreenDriver.waitUntil
import com.norlanor.norvovia.databinding.PhotoMethodChooserBinding
import com.norlanor.norvovia.databinding.ProductReviewsBinding
import com.norlanor.norvovia.databinding.ReviewNormalBinding
import com.norlanor.norvovia.databinding.ViewOrderProductBinding
import com.norlanor.norvovia.databinding.ViewReviewFastBinding
import com.norlanor.norvovia.databinding.ViewSatisfactionRatingBinding
import com.norlanor.norvovia.dialog.PhotoMethodChooserDialog
import com.norlanor.norvovia.view_order.OrderDetailsActivity
import com.norlanor.norvovia.view_product.ProductDetailsActivity
import com.norlanor.norvovia.view_product.ProductReviewsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** On the screens: my reviews, writing a photo review from an order card, a product's reviews and its photo reviews. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class ReviewScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val camera = ComponentName("camera.app", "camera.app.Capture")

    @Before
    fun member() = logIn("tester@example.com", "password1")

    private fun dp(value: Int) = (value * app.resources.displayMetrics.density).toInt()

    /** Where a view is drawn in its window, top edge. */
    private fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]

    /** A frame drawn as the device draws each one: the pager's move to a tapped tab runs in its draw. */
    private fun drawFrame(activity: Activity) = activity.window.decorView.let { it.draw(android.graphics.Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }

    /** Two views drawn side by side on one line. */
    private fun onOneLine(a: View, b: View) = top(a) < top(b) + b.height && top(b) < top(a) + a.height

    /** The words a review's evaluation block shows, row by row. */
    private fun evaluation(block: View) = views(block.findViewById(R.id.tableContainer)).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    private fun views(view: View): List<View> = listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The write screen asks for the satisfaction once, at its top rating with its question, and shows no blank text: an empty view takes no room. */
    private fun assertWriteScreenReads(write: WriteReviewActivity) {
        val shown = views(write.findViewById<View>(R.id.reviewInfoItemView).parent as View).filter { it.isShown }
        assertEquals(1, shown.count { it is android.widget.RatingBar })
        assertEquals("상품은 만족하시나요?", bindingOf<ViewSatisfactionRatingBinding>(write.findViewById(R.id.ratingBarItemView)).ratingTextView.text.toString())
        assertEquals(emptyList<View>(), shown.filter { it is TextView && it !is android.widget.EditText && it.text.isBlank() })
    }

    /** The satisfaction rating at the top of the write screen. */
    private fun topRating(write: WriteReviewActivity) = bindingOf<ViewSatisfactionRatingBinding>(write.findViewById(R.id.ratingBarItemView)).ratingBar

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun myReviewsListWritableOrdersAndWrittenReviews() {
        val api = environment.apiManager // an order not paid yet: nothing to review
        api.getService(MemberApi::class.java).createOrder(OptionIdsBody(mutableListOf(1011))).lift(api.createResponseTransformer()).blockingFirst()
        val screen = open<ReviewActivity>(Intent(app, ReviewActivity::class.java))
        val writable = screen.findViewById<RecyclerView>(R.id.recyclerView)
        val written = screen.findViewById<RecyclerView>(R.id.reviewList)
        waitUntil { writable.childCount > 0 && written.childCount > 0 }
        assertTrue(texts(writable).any { it.contains("20261201-0001") || it.contains("20261202-0002") })
        val nums = texts(writable).mapNotNull { Regex("\\d{8}-\\d{4}-\\d+").find(it)?.value } // delivered only: no cancelled, claimed or unpaid
        assertTrue(nums.isNotEmpty() && nums.all { orderStatus(it) == "ship_done" || orderStatus(it) == "confirm" })
        assertTrue(texts(written).any { it.contains("white / L") }) // the option bought (20261201-0001-1)
        assertTrue(generateSequence { shadowOf(screen).nextStartedActivity }.none { it.component!!.className == LoginActivity::class.java.name })
        val rows = (0 until writable.childCount).map { writable.getChildAt(it) } // an order not yet confirmed shows no blank review buttons
        assertTrue(rows.all { row -> listOf(R.id.fastReviewButton, R.id.normalReviewButton).map { row.findViewById<View>(it) }.all { !it.isShown || texts(it).any(String::isNotBlank) } })

        tap(screen.findViewById<TabLayout>(R.id.tab).getTabAt(1)!!.view) // the written tab: its list fills the page under the tabs
        drawFrame(screen)
        assertEquals(screen.findViewById<View>(R.id.viewPager).height, written.height)
        val row = { written.getChildAt(0) }
        assertEquals("리뷰 수정", row().findViewById<TextView>(R.id.reviewEditTextView).text.toString())
        val block = row().findViewById<View>(R.id.slot_i11) // the evaluation: no line for the body sizes not given nor for its empty date
        assertFalse(block.findViewById<View>(R.id.bodyOptionRow).isShown)
        assertTrue(onOneLine(block.findViewById(R.id.reviewUpdateDateTextView), block.findViewById(R.id.rating)))
        assertTrue(row().findViewById<View>(R.id.reviewLikeBackground).height >= dp(40)) // the like takes a finger on the heart and on its count
        val likes = { row().findViewById<TextView>(R.id.reviewLikeCountTextView).text.toString() }
        val before = likes()
        Screens.touch(row().findViewById(R.id.iv_review_like))
        waitUntil { likes() != before }
        val liked = likes()
        Screens.touch(row().findViewById(R.id.reviewLikeCountTextView))
        waitUntil { likes() != liked }
    }

    @Test
    fun aMemberWithoutOrdersReadsWhyBothReviewListsAreEmpty() {
        logIn("nophone@example.com", "password3")
        val screen = open<ReviewActivity>(Intent(app, ReviewActivity::class.java))
        val writable = screen.findViewById<TextView>(R.id.emptyView)
        waitUntil { writable.isShown }
        assertEquals("작성 가능한 리뷰가 없습니다.", writable.text.toString())
        tap(screen.findViewById<TabLayout>(R.id.tab).getTabAt(1)!!.view)
        drawFrame(screen)
        val written = screen.findViewById<TextView>(R.id.emptyText)
        waitUntil { written.isShown }
        assertEquals("작성한 리뷰가 없습니다.", written.text.toString())
    }

    /** The write screen that an order product's review button opens from its order details, with the member's height and weight typed. */
    private fun writeFromOrderDetails(productOrderNum: String, button: (ViewOrderProductBinding) -> View): WriteReviewActivity {
        val order = open<OrderDetailsActivity>(Intent(app, OrderDetailsActivity::class.java).putExtra("product_order_num", productOrderNum))
        val item = card(order.findViewById(R.id.orderProductItemView))
        waitUntil { item.innerContainer.visibility == View.VISIBLE }
        tap(button(item))
        return next<WriteReviewActivity>(order).also {
            it.findViewById<TextView>(R.id.myHeightEditText).text = "175"
            it.findViewById<TextView>(R.id.myWeightEditText).text = "68"
        }
    }

    @Test
    fun aPhotoReviewNeedsARatingAndGoesUpWithGalleryAndCameraPhotos() {
        val write = writeFromOrderDetails("20261202-0002-3") { it.normalReviewButton }
        val menu = write.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu
        val done = { settle(); menu.findItem(R.id.done).isEnabled }
        val review = bindingOf<ReviewNormalBinding>(write.findViewById(R.id.normalReviewItemView))
        assertWriteScreenReads(write)
        review.contentEdit.setText("Warm knit, the colour is as shown.")
        assertFalse(done())
        topRating(write).rating = 4f
        assertTrue(done())

        val addPhoto = { fromCamera: Boolean, result: Intent? ->
            tap(review.container) // add a photo: the chooser offers the camera and the album
            val chooser = write.supportFragmentManager.fragments.filterIsInstance<PhotoMethodChooserDialog>().single()
            bindingOf<PhotoMethodChooserBinding>(chooser).run { tap(if (fromCamera) descriptionText else titleText) }
            val asked = shadowOf(write).nextStartedActivityForResult.intent
            val picked = asked.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
            (picked?.let { app.contentResolver.openOutputStream(it) } ?: File(app.cacheDir, "picked.png").outputStream()).use {
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            shadowOf(write).receiveResult(asked, Activity.RESULT_OK, result)
            val cropAsked = shadowOf(write).nextStartedActivityForResult.intent
            val crop = open<CropImageActivity>(cropAsked)
            assertEquals("사진 편집", crop.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title) // the crop screen's title, not the app's name
            shadowOf(crop).clickMenuItem(R.id.confirm)
            waitUntil { crop.isFinishing }
            shadowOf(write).receiveResult(cropAsked, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        }
        addPhoto(false, Intent().setData(Uri.fromFile(File(app.cacheDir, "picked.png"))))
        // The camera app (a device) writes the shot to the file the app offered and returns no data.
        shadowOf(app.packageManager).addActivityIfNotPresent(camera)
        shadowOf(app.packageManager).addIntentFilterForActivity(camera, IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        addPhoto(true, null)
        assertEquals(2, review.reviewList.adapter!!.itemCount)

        val points = { environment.apiManager.getService(MemberApi::class.java).getOrderPointsSimple().blockingFirst().point }
        val before = points()
        menu.performIdentifierAction(R.id.done, 0)
        waitUntil { orderProduct("20261202-0002-3").reviewInfo?.existReviewType?.photo == true }
        assertEquals(before + 300 + 500, points()) // content and photo, as the write dialog adds them

        val mine = open<ReviewActivity>(Intent(app, ReviewActivity::class.java)) // 작성한 리뷰: the answers not given take no lines
        tap(mine.findViewById<TabLayout>(R.id.tab).getTabAt(1)!!.view)
        drawFrame(mine)
        val written = mine.findViewById<RecyclerView>(R.id.reviewList)
        waitUntil { texts(written).contains("Warm knit, the colour is as shown.") }
        val block = (0 until written.childCount).map { written.getChildAt(it) }.first { "Warm knit, the colour is as shown." in texts(it) }.findViewById<View>(R.id.slot_i11)
        val option = block.findViewById<View>(R.id.option) // the option is the block's last line
        assertEquals(top(option) + option.height, top(block) + block.height)
    }

    @Test
    fun aFastReviewGoesUpWithTheThreeAnswersTouched() {
        val write = writeFromOrderDetails("20261203-0003-1") { it.fastReviewButton }
        val menu = write.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu
        val fast = bindingOf<ViewReviewFastBinding>(write.findViewById(R.id.fastReviewItemView))
        assertWriteScreenReads(write)
        Screens.touch(fast.dividerView) // the start: the three questions open
        assertWriteScreenReads(write)
        topRating(write).rating = 5f
        listOf(fast.shippingText, fast.contentText, fast.sizeText).forEach { Screens.touch(it) } // one answer to each question
        settle()
        assertTrue(menu.findItem(R.id.done).isEnabled)
        menu.performIdentifierAction(R.id.done, 0)
        waitUntil { orderProduct("20261203-0003-1").reviewInfo?.existReviewType?.simple == true }
        val mine = open<ReviewActivity>(Intent(app, ReviewActivity::class.java)) // 작성한 리뷰: the fast review has no words and takes no blank line for them
        tap(mine.findViewById<TabLayout>(R.id.tab).getTabAt(1)!!.view)
        drawFrame(mine)
        val written = mine.findViewById<RecyclerView>(R.id.reviewList)
        waitUntil { written.childCount > 1 }
        val row = (0 until written.childCount).map { written.getChildAt(it) }.first { "Basic Cotton Tee" in texts(it) && "Soft and fits well." !in texts(it) }
        assertFalse(row.findViewById<View>(R.id.reviewMessage).isShown)
    }

    @Test
    fun aProductsReviewsAreListedALikeIsCountedAndPhotoReviewsOpen() {
        val screen = open<ProductReviewsActivity>(Intent(app, ProductReviewsActivity::class.java)
            .putExtra("product_id", 101L).putExtra("is_external_review", false))
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.childCount > 0 }
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.reviewMessage).text == "A bit large, nice fabric." }
        assertEquals(top(screen.findViewById(R.id.sort)) + screen.findViewById<View>(R.id.sort).height, top(list)) // the list right under its header
        val likes = row.findViewById<TextView>(R.id.reviewLikeCountTextView)
        assertTrue(likes.text.startsWith("좋아요 ") && likes.compoundDrawablesRelative[0] != null) // a heart and its word, as in the other review lists
        assertEquals(listOf("옵션: white / M", "사이즈 크네요", "색상 똑같아요", "배송 괜찮네요"), evaluation(row)) // each answer with its question, as in 작성한 리뷰
        assertTrue(onOneLine(row.findViewById(R.id.reviewUpdateDateTextView), row.findViewById(R.id.rating))) // the date beside the stars
        val before = likes.text.toString().substringAfter("좋아요 ").toInt()
        Screens.touch(likes)
        waitUntil { likes.text.toString() == "좋아요 ${before + 1}" }
        val withPhoto = (0 until list.childCount).map { list.getChildAt(it) } // a photo review's row shows its photo
            .first { it.findViewById<TextView>(R.id.reviewMessage).text == "Soft and fits well." }
        waitUntil { withPhoto.findViewById<RecyclerView>(R.id.reviewPhotosRecyclerView).childCount > 0 }
        val thumbnail = withPhoto.findViewById<RecyclerView>(R.id.reviewPhotosRecyclerView).getChildAt(0) // no blank count line under the photo
        assertEquals(thumbnail.findViewById<View>(R.id.photo).height, thumbnail.height)

        // The product's reviews tab: the photo reviews link shows its arrow and says what it opens.
        val product = open<ProductDetailsActivity>(Intent(app, ProductDetailsActivity::class.java).putExtra("product_id", 101L))
        val tab = DataBindingUtil.getBinding<ProductReviewsBinding>(product.supportFragmentManager.fragments.single { it is ProductReviewsFragment }.requireView())!!
        waitUntil { tab.summaryView.imageView.isShown }
        assertEquals("포토 리뷰", tab.summaryView.descriptionTextView.text.toString())
        assertTrue(tab.summaryView.imageView.drawable != null && tab.summaryView.imageView.contentDescription == "포토 리뷰 전체 보기")
        waitUntil { tab.summaryView.recyclerView.childCount > 0 } // each photo review's thumbnail fills its cell of the slider, a square
        val slide = tab.summaryView.recyclerView.getChildAt(0).findViewById<View>(R.id.photo)
        assertTrue(slide.width == tab.summaryView.recyclerView.getChildAt(0).width && slide.height == slide.width)
        assertFalse(tab.filterView.viewAllPhotoReviews.isShown || tab.filterView.viewAllExternalReviewTitle.isShown) // no blank squares by the section titles
        assertEquals("만족도 자세히 보기", tab.headerView.satisfactionDescText.text.toString()) // the summary's toggle: its words and its arrow
        assertTrue(tab.headerView.arrowImage.drawable != null)
        assertFalse(tab.headerView.oneStarLabel.isShown) // the detailed summary opens and closes with the toggle
        tap(tab.headerView.layout)
        assertTrue(tab.headerView.oneStarLabel.isShown && tab.headerView.satisfactionDescText.text.toString() == "만족도 접기")
        assertFalse(tab.headerView.oneStarProgress.isIndeterminate) // each answer's bar shows its share; an answer no review gave reads 0%
        assertEquals("0%", tab.headerView.fourthOptionCount.text.toString())
        tap(tab.headerView.layout)
        assertFalse(tab.headerView.oneStarLabel.isShown)
        waitUntil { tab.filterView.externalReviewRecyclerView.childCount > 0 } // an external review's row: its like reads as the others do
        val external = tab.filterView.externalReviewRecyclerView.getChildAt(0)
        val externalLike = external.findViewById<TextView>(R.id.countText)
        assertTrue(externalLike.text == "좋아요 3" && externalLike.compoundDrawablesRelative[0] != null && !external.findViewById<View>(R.id.likeText).isShown)
        tap(tab.summaryView.imageView)
        val grid = open<PhotoReviewGridActivity>(generateSequence { shadowOf(product).nextStartedActivity }.first { it.component!!.className == PhotoReviewGridActivity::class.java.name })
        val photos = grid.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { photos.childCount > 0 }
        val close = grid.findViewById<android.widget.ImageButton>(R.id.iv_exit) // the close button in the title's row, its cross drawn with no grey box behind
        assertTrue(onOneLine(close, grid.findViewById(R.id.tv_title)) && close.drawable != null && (close.background as android.graphics.drawable.RippleDrawable).numberOfLayers == 0 && top(photos) >= top(close) + close.height)
        val cell = photos.getChildAt(0) as android.view.ViewGroup // the photo fills its cell, a square
        assertTrue(cell.getChildAt(0).width == cell.width && cell.getChildAt(0).height == cell.width)
        tap(cell.getChildAt(0))
        val detail = next<PhotoReviewDetailActivity>(grid)
        assertFalse(detail.isFinishing)
        val block = detail.findViewById<View>(R.id.slot_i17) // the evaluation: each answer with its question, the date beside the stars, the writer's sizes beside the id
        assertEquals(listOf("옵션: white / L", "사이즈 좋아요", "색상 똑같아요", "배송 빠르네요"), evaluation(block))
        assertTrue(onOneLine(block.findViewById(R.id.reviewUpdateDateTextView), block.findViewById(R.id.rating)))
        assertTrue(onOneLine(detail.findViewById(R.id.tv_review_writer_info), detail.findViewById(R.id.tv_review_writer_id)))
        assertTrue(detail.findViewById<View>(R.id.tv_level_of_review_writer).width < detail.findViewById<View>(R.id.slot_i16).width / 2) // the "Lv.n" badge wraps its words
        val group = detail.findViewById<View>(R.id.groupReview) // the order review's blocks go with their group, as an external review hides them
        group.visibility = View.GONE
        settle()
        assertFalse(listOf(R.id.slot_i16, R.id.slot_i17).any { detail.findViewById<View>(it).isShown })
        group.visibility = View.VISIBLE
        settle()
        val page = detail.findViewById<View>(R.id.toolbar).parent as android.view.ViewGroup // every part of the photo review screen stands apart from the others
        val parts = (0 until page.childCount).map { page.getChildAt(it) }.filter { it.isShown && it.height > 0 && it.id !in listOf(R.id.reviewLikeBackground, R.id.iv_photo_gridview, R.id.iv_previous_photo, R.id.iv_next_photo) }
        val bounds = parts.map { v -> IntArray(2).also { v.getLocationInWindow(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        for (i in parts.indices) for (j in i + 1 until parts.size) assertFalse("${parts[i]} on ${parts[j]}", android.graphics.Rect.intersects(bounds[i], bounds[j]))
        listOf(R.id.iv_photo_gridview, R.id.iv_previous_photo, R.id.iv_next_photo, R.id.iv_review_more).map { detail.findViewById<android.widget.ImageView>(it) }
            .forEach { assertTrue(it.drawable != null && !it.contentDescription.isNullOrBlank() && it.width >= dp(40) && it.height >= dp(40)) } // the photo buttons show their pictures, say what they do and take a finger
        val (gridButton, previous, nextPhoto) = listOf(R.id.iv_photo_gridview, R.id.iv_previous_photo, R.id.iv_next_photo).map { detail.findViewById<View>(it) }
        val picture = detail.findViewById<View>(R.id.vp_photo_review) // the grid button in the toolbar's row, previous and next at the picture's sides: none takes a line of its own
        assertTrue(onOneLine(gridButton, detail.findViewById(R.id.toolbar)) && onOneLine(previous, picture) && onOneLine(nextPhoto, picture) && previous.left < nextPhoto.left)
        assertTrue(detail.findViewById<View>(R.id.reviewLikeBackground).height >= dp(40)) // the like takes a finger on the heart and on its count
        val detailLikes = detail.findViewById<TextView>(R.id.reviewLikeCountTextView)
        val shown = detailLikes.text.toString()
        Screens.touch(detailLikes)
        waitUntil { detailLikes.text.toString() != shown }
        val toggled = detailLikes.text.toString()
        Screens.touch(detail.findViewById(R.id.iv_review_like))
        waitUntil { detailLikes.text.toString() != toggled }
        Screens.touch(gridButton) // the grid button in the toolbar's row takes the finger: back to the grid
        assertTrue(detail.isFinishing)

        // A product whose reviews have no photos and no external reviews says so in both places.
        val other = open<ProductDetailsActivity>(Intent(app, ProductDetailsActivity::class.java).putExtra("product_id", 109L))
        val otherTab = DataBindingUtil.getBinding<ProductReviewsBinding>(other.supportFragmentManager.fragments.single { it is ProductReviewsFragment }.requireView())!!
        waitUntil { otherTab.summaryView.titleTextView.isShown && otherTab.filterView.externalReviewEmptyView.isShown }
        assertEquals("아직 포토 리뷰가 없습니다.", otherTab.summaryView.titleTextView.text.toString())
        assertEquals("아직 외부 리뷰가 없습니다.", otherTab.filterView.externalReviewEmptyView.text.toString())
        assertFalse(otherTab.filterView.viewAllExternalReviews.isShown) // nothing to open: no link to all external reviews
        waitUntil { otherTab.filterView.recyclerView.childCount > 0 } // a review without words takes no blank line for them
        assertFalse(otherTab.filterView.recyclerView.getChildAt(0).findViewById<View>(R.id.reviewMessage).isShown)
    }
}
