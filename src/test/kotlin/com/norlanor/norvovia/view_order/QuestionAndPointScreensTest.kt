/*
 * Robolectric tests that drive the order and product question screens, the question type sheet and
 * the points guide as a logged-in member would, against the app's test environment and its stub
 * server. Each test opens a screen through an intent or a tap, waits for the server's answer to be
 * drawn, and then checks the text, layout or next screen. Before every test the first member is
 * logged in, so one test switches members by logging out first. The `texts` helper collects each
 * TextView's text, and the tests use it to find rows the server returned.
 */
package com.norlanor.norvovia.view_order

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.core.view.descendants
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.norlanor.norvovia.AccountTestSupport.environment
import com.norlanor.norvovia.AccountTestSupport.logIn
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.R
import com.norlanor.norvovia.ScreenDriver.card
import com.norlanor.norvovia.ScreenDriver.next
import com.norlanor.norvovia.ScreenDriver.open
import com.norlanor.norvovia.ScreenDriver.settle
import com.norlanor.norvovia.ScreenDriver.tap
import com.norlanor.norvovia.ScreenDriver.waitUntil
import com.norlanor.norvovia.api.ConfigVarsApi
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.view_login.LoginActivity
import com.norlanor.norvovia.view_product.ProductQuestionActivity
import org.robolectric.Shadows.shadowOf
import com.norlanor.norvovia.manager.ReviewPointManager
import com.norlanor.norvovia.view_setting.MyOrderQuestionActivity
import com.norlanor.norvovia.view_setting.MyProductQuestionActivity
import com.norlanor.norvovia.view_setting.WriteProductQuestionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import wi.QuestionTypeBottomSheetDialog

/** On the screens: order and product questions, then the points and levels guide. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class QuestionAndPointScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before every test, so each test starts as the first member. A test that needs another
     * member logs out and then logs in again.
     */
    @Before
    fun member() = logIn("tester@example.com", "password1")

    /**
     * Walks the tree depth first with no visibility check, so hidden views are included. EditTexts
     * and buttons count as TextViews, so typed text is included too.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun anOrderInquiryNeedsATypeAndIsThenListedUnderMyOrderQuestions() {
        val order = open<OrderDetailsActivity>(Intent(app, OrderDetailsActivity::class.java).putExtra("product_order_num", "20261201-0001-2"))
        val item = card(order.findViewById(R.id.orderProductItemView))
        // The row's name fills in only after the order loads. A tap before then would reach a row
        // that is not bound yet.
        waitUntil { item.productName.text.isNotEmpty() }
        tap(item.thirdInfoText)
        // Takes the question screen that the tap started from the started-activity queue.
        val ask = next<WriteOrderQuestionActivity>(order)
        val types = ask.findViewById<Spinner>(R.id.spinner)
        // More than one entry means at least one real type has loaded besides row 0. Row 0 is the
        // unchosen position, and it makes the first confirm fail.
        waitUntil { types.adapter.count > 1 }
        assertEquals("문의 내용을 입력해 주세요.", "${ask.findViewById<EditText>(R.id.inputText).hint}")
        ask.findViewById<EditText>(R.id.inputText).setText("Can the knit come before Friday?")
        // There is text but no type yet, so the screen refuses with the type message instead of
        // sending.
        tap(ask.findViewById(R.id.confirmButton))
        assertEquals(ask.getString(R.string.order_product_contact_us_typeof_message), ShadowToast.getTextOfLatestToast())
        types.setSelection(1)
        tap(ask.findViewById(R.id.confirmButton))
        // The screen finishes only once the server has accepted the inquiry.
        waitUntil { ask.isFinishing }
        assertEquals("문의가 접수되었습니다.", ShadowToast.getTextOfLatestToast()) // the server's answer as text

        val mine = open<MyOrderQuestionActivity>(Intent(app, MyOrderQuestionActivity::class.java))
        // The list loads asynchronously, so this waits for the new inquiry to appear instead of
        // checking once.
        waitUntil { "Can the knit come before Friday?" in texts(mine.findViewById<RecyclerView>(R.id.recyclerView)) }
    }

    @Test
    fun anOrderInquiryNamesAStoreWithAPercentSignAsItIsCalled() {
        val ask = open<WriteOrderQuestionActivity>(Intent(app, WriteOrderQuestionActivity::class.java)
            .putExtra("product_order_num", "20261201-0001-2").putExtra("store_name", "100% Cotton"))
        // The "%" in the name must show unchanged. A name used as a format pattern rather than as
        // an argument would be read as a format specifier and fail or be altered.
        assertEquals("100% Cotton에 문의합니다.", "${ask.findViewById<TextView>(R.id.errorText).text}")
    }

    @Test
    fun aProductQuestionNeedsATypeAndIsThenListedUnderMyProductQuestions() {
        // What the splash does: the question types come with the config vars.
        ReviewPointManager.setConfigVars(environment.apiManager.getService(ConfigVarsApi::class.java).getConfigVars().blockingFirst())
        val ask = open<WriteProductQuestionActivity>(Intent(app, WriteProductQuestionActivity::class.java)
            .putExtra("partner_product_id", 101L).putExtra("partner_product_name", "Basic Cotton Tee").putExtra("store_name", "Daily Basic"))
        // The menu is captured once, and the done item's state is read from it after each change.
        val menu = ask.findViewById<Toolbar>(R.id.toolbar).menu
        assertEquals(listOf("문의 유형", "문의 내용", "문의 내용을 입력해 주세요."), listOf( // the type's and the text's titles, the text's hint
            ask.findViewById<TextView>(R.id.writeProductTypeSelectTitle).text, ask.findViewById<TextView>(R.id.writeProductQuestionHead).text,
            ask.findViewById<EditText>(R.id.inquiryEditText).hint).map { "$it" })
        val guide = ask.findViewById<TextView>(R.id.writeProductQuestionTypeSelectGuide).text as android.text.Spanned
        assertTrue("주문 내역" in "$guide") // the guide's link to the order history, drawn in its grey
        // Applies the single ClickableSpan's draw state to a fresh TextPaint to read the colour it
        // draws. `single()` fails if the guide has no link or more than one.
        val paint = android.text.TextPaint().also { p -> guide.getSpans(0, guide.length, android.text.style.ClickableSpan::class.java).single().updateDrawState(p) }
        assertEquals(ask.getColor(R.color.text_color_gray_7_8), paint.color)
        ask.findViewById<EditText>(R.id.inquiryEditText).setText("Is the white one see-through?")
        settle()
        // There is text but no type, so done stays disabled. `settle` lets the screen's listeners
        // run before the check.
        assertFalse(menu.findItem(R.id.done).isEnabled)
        ask.findViewById<Spinner>(R.id.productQnATypeSelectSpinner).setSelection(1)
        settle()
        assertTrue(menu.findItem(R.id.done).isEnabled)
        // Runs the activity's menu handling for done, as a tap on the item would.
        menu.performIdentifierAction(R.id.done, 0)
        waitUntil { ask.isFinishing }

        val mine = open<MyProductQuestionActivity>(Intent(app, MyProductQuestionActivity::class.java))
        waitUntil { "Is the white one see-through?" in texts(mine.findViewById<RecyclerView>(R.id.recyclerView)) }
    }

    @Test
    fun theProductsQuestionsLeaveOutTheSecretOnesWhenAsked() {
        val all = open<ProductQuestionActivity>(Intent(app, ProductQuestionActivity::class.java).putExtra("partner_product_id", 101L)) // as the product's Q&A tab opens it
        val box = all.findViewById<CheckBox>(R.id.excludeSecretQuestionsCheckBox)
        assertEquals("비밀글 제외", "${box.text}")
        waitUntil { "When is black L back?" in texts(all.findViewById(R.id.recyclerView)) } // the member's own secret question
        tap(box)
        // Both conditions are needed, because a list emptied during the reload would satisfy the
        // first one alone.
        waitUntil { "When is black L back?" !in texts(all.findViewById(R.id.recyclerView)) && "Does M fit 175cm?" in texts(all.findViewById(R.id.recyclerView)) }
    }

    @Test
    fun anotherMembersSecretQuestionShowsItsLockOnTheLineOfTheBodyItCannotRead() {
        // Undoes the login from the @Before method, so the secret question belongs to someone
        // else.
        environment.currentMember.logout()
        logIn("second@example.com", "password2")
        val list = open<ProductQuestionActivity>(Intent(app, ProductQuestionActivity::class.java).putExtra("partner_product_id", 101L)).findViewById<RecyclerView>(R.id.recyclerView)
        // `isShown` is true only when the view and all its ancestors are visible and attached.
        fun locked(row: View) = row.findViewById<View>(R.id.hiddenQuestionImageView).isShown
        waitUntil { list.childCount > 1 && list.children.any(::locked) } // tester's secret question, and second's own
        settle()
        // Splits the rows by the lock. `single()` requires exactly one locked row, and the first
        // unlocked row serves as the height reference.
        val (secret, plain) = list.children.partition(::locked).let { (s, p) -> s.single() to p.first() }
        val (lock, body) = secret.findViewById<ImageView>(R.id.hiddenQuestionImageView) to secret.findViewById<TextView>(R.id.questionBodyTextView)
        // The lock must lie vertically within the body's bounds, so it sits on that line.
        assertTrue(lock.drawable != null && lock.top >= body.top && lock.bottom <= body.bottom) // the lock shows, on the body's line
        assertEquals(listOf(body), (secret as ViewGroup).descendants.filter { it is TextView && it.isShown && it.text.isBlank() }.toList()) // no other empty line: the reply waits under 답변
        assertTrue(secret.height <= plain.height) // and 답변 stands in the reply line's place
    }

    @Test
    fun theQuestionTypeSheetOutlivesTheScreenBeingRecreated() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        QuestionTypeBottomSheetDialog(listOf("배송", "교환"), "배송", object : QuestionTypeBottomSheetDialog.Listener {
            override fun onQuestionTypeSelected(questionType: String) {}
        }).show(screen.get().supportFragmentManager, "QuestionTypeBottomSheetDialog")
        // Lets the fragment transaction from `show` commit before the host is recreated.
        settle()
        // The fragment manager re-creates the sheet through its no-argument constructor. Kotlin
        // provides that constructor because every parameter has a default, so the restored sheet
        // has no types and no listener.
        screen.recreate() // a rotation: the system makes the sheet anew
        assertTrue(screen.get().supportFragmentManager.findFragmentByTag("QuestionTypeBottomSheetDialog") is QuestionTypeBottomSheetDialog)
    }

    @Test
    fun pointGuideShowsTheLevelAndThePointHistory() {
        val guide = open<PointGuideActivity>(Intent(app, PointGuideActivity::class.java).putExtra("scheme_page", 1))
        val history = guide.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { history.childCount > 0 }
        assertEquals("Lv.2", guide.findViewById<TextView>(R.id.tv_order_point_my_level_title).text.toString())
        assertEquals(listOf("보유 적립금", "레벨 점수는 최근 2년간 구매금액으로 산정됩니다.", "적립금 내역"), // the balance's, the level score's and the history's titles
            listOf(R.id.tv_order_point_title, R.id.tv_order_point_level_score_formula, R.id.tv_order_point_history_title).map { "${guide.findViewById<TextView>(it).text}" })
        // The expected amount comes from the same API the screen uses, so the check follows the
        // server's data rather than a fixed number.
        val spent = environment.apiManager.getService(MemberApi::class.java).getOrderPointsDetail().blockingFirst().lastTwoYearsPrice
        // `%,d` groups thousands with the default locale's separator, so 1234567 becomes
        // "1,234,567원".
        assertTrue(spent > 0 && texts(guide.window.decorView).any { "%,d원".format(spent) in it }) // bought in the last 2 years
        // Drains the started-activity queue until it returns null. No LoginActivity in it means
        // the guide accepted the logged-in member.
        assertTrue(generateSequence { shadowOf(guide).nextStartedActivity }.none { it.component!!.className == LoginActivity::class.java.name })
        guide.findViewById<TabLayout>(R.id.tab).getTabAt(1)!!.select() // tapping the shown tab again refreshes it
        settle()
    }
}
