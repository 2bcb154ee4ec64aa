/*
 * Drives the order screens under Robolectric against the shared server, with the same member
 * logged in before each test. Each test reaches a screen (the My tab, an order's details card, a
 * claim form), taps views through the ScreenDriver helpers, and uses waitUntil for asynchronous
 * loads before it asserts on views, dialogs, toasts, the clipboard or started intents. Several
 * tests change an order on the server and read the change back with orderStatus. On a details
 * card, the test waits for the action row's child count before tapping an action by its index: 1
 * for a single action, or 3 where index 0 confirms, 1 exchanges and 2 returns.
 */
package com.norlanor.norvovia.view_order

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.AccountTestSupport.logIn
import com.norlanor.norvovia.AccountTestSupport.environment
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.R
import com.norlanor.norvovia.Screens
import com.norlanor.norvovia.ScreenDriver.card
import com.norlanor.norvovia.ScreenDriver.next
import com.norlanor.norvovia.ScreenDriver.open
import com.norlanor.norvovia.ScreenDriver.orderStatus
import com.norlanor.norvovia.ScreenDriver.tap
import com.norlanor.norvovia.ScreenDriver.settle
import androidx.core.view.children
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.norlanor.norvovia.ScreenDriver.waitUntil
import com.norlanor.norvovia.ScreenDriver.bindingOf
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.databinding.MyNorvoviaFragmentBinding
import com.norlanor.norvovia.models.requests.OptionIdsBody
import com.norlanor.norvovia.view_mylookpin.MyNorvoviaFragment
import com.norlanor.norvovia.view_mylookpin.MyTabScreenTest
import com.norlanor.norvovia.view.DefaultWebActivity
import com.norlanor.norvovia.view_order.period.PeriodBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.SharedServer

/**
 * On the screens: order history as the My tab opens it, a card's actions, and a claim.
 * The plain layouts give their lists room only on a tall screen.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class OrderScreensTest {
    /**
     * A getter, so each use reads the application of the test that is running instead of one kept
     * from an earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Every test starts signed in as this member, and the screens below load that member's orders
     * and questions.
     */
    @Before
    fun member() = logIn("tester@example.com", "password1")

    /**
     * Opens the details screen for one product order number, carried in the product_order_num
     * extra. The number is an order number, a dash and an item index: a pay URL ending in "/ABC"
     * gives "ABC-1" in the cancel tests below.
     */
    private fun details(productOrderNum: String): OrderDetailsActivity =
        open(Intent(app, OrderDetailsActivity::class.java).putExtra("product_order_num", productOrderNum))

    @Test
    fun theMyTabOpensTheOrderHistoryAndARowOpensItsDetails() {
        // openMyTab returns a pair; only its first element, the main activity, is used here.
        val main = MyTabScreenTest.openMyTab().first
        // single() fails the test if the main activity hosts no My tab fragment or more than one.
        val myTab = main.supportFragmentManager.fragments.filterIsInstance<MyNorvoviaFragment>().single()
        tap(bindingOf<MyNorvoviaFragmentBinding>(myTab).layout8) // the orders title opens the whole history
        // The history screen that the tap on the orders title started.
        val history = next<OrderHistoryActivity>(main)
        val list = history.findViewById<RecyclerView>(R.id.recyclerView)
        // Both counts are needed: itemCount counts the rows bound to data, and childCount counts
        // the cards laid out, which getChildAt below reads.
        waitUntil { (list.adapter?.itemCount ?: 0) >= 4 && list.childCount > 0 } // the cards fill the screen before all rows show
        tap(history.findViewById(R.id.period))
        // The period control opens a dialog, and the newest dialog must be the period bottom
        // sheet.
        assertTrue(ShadowDialog.getLatestDialog() is PeriodBottomSheet)

        // The last card that is laid out, not the last order, because only attached children are
        // reachable through getChildAt.
        val row = list.getChildAt(list.childCount - 1)
        tap(card(row).orderDetails)
        val shown = next<OrderDetailsActivity>(history)
        // The details load asynchronously, and the product name stays empty until they arrive. The
        // comparison on the next line would be meaningless before that.
        waitUntil { card(shown.findViewById(R.id.orderProductItemView)).productName.text.isNotEmpty() }
        assertEquals(card(row).productName.text, card(shown.findViewById(R.id.orderProductItemView)).productName.text)

        // autoRefresh triggers the same reload as a pull by hand.
        history.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh() // a pull empties the list, then refills it into recycled cards
        settle()
        // Scrolls half a list height at a time, at most four times, until a laid-out card shows
        // three actions. If none appears, first on the next line throws NoSuchElementException and
        // the test fails there.
        repeat(4) { if (list.children.none { card(it).outerContainer.childCount == 3 }) { list.scrollBy(0, list.height / 2); settle() } }
        tap(card(list.children.first { card(it).outerContainer.childCount == 3 }).outerContainer.getChildAt(0)) // delivered: confirm
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The lookup runs again on each poll, so it reads the newest dialog, which carries the
        // confirmation message, rather than the guide dialog just accepted.
        waitUntil { ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)?.text == history.getString(R.string.message_buying_confirmed) }
    }

    @Test
    fun cardActionsCopyTrackAskAndConfirm() {
        val screen = details("20261202-0002-2")
        val item = card(screen.findViewById(R.id.orderProductItemView))
        // The three actions appear only once the order has loaded, so they are awaited before any
        // of them is tapped.
        waitUntil { item.outerContainer.childCount == 3 }
        tap(item.copyOrderNum)
        // The copy action puts the order number on the system clipboard as the first clip item.
        assertEquals("20261202-0002-2", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        tap(item.actionButton)
        // nextStartedActivity removes the intent it returns, so each check below reads the
        // activity started by its own tap.
        assertEquals(DefaultWebActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        tap(item.thirdInfoText)
        // The third info line starts a screen that is handed the same product order number.
        assertEquals("20261202-0002-2", shadowOf(screen).nextStartedActivity.getStringExtra("product_order_num"))

        tap(item.outerContainer.getChildAt(0)) // confirm purchase, then OK in the guide dialog
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The confirmation is checked through the server's record of the order, not through the
        // screen.
        waitUntil { orderStatus("20261202-0002-2") == "confirm" }
    }

    @Test
    fun aReturnOfAVirtualAccountOrderAsksForAReasonThenARefundAccount() {
        val screen = details("20261202-0002-1")
        val item = card(screen.findViewById(R.id.orderProductItemView))
        waitUntil { item.outerContainer.childCount == 3 }
        // Index 2 of the three actions.
        tap(item.outerContainer.getChildAt(2)) // return
        val claim = next<ClaimActivity>(screen)
        // Labels of the two collection choices, read in layout order.
        assertEquals(listOf("수거 요청", "직접 발송"), listOf(R.id.acrb_please_collect, R.id.acrb_send_it_directly).map { "${claim.findViewById<TextView>(it).text}" })
        assertEquals("판매처에 사유를 알려주세요.", "${claim.findViewById<EditText>(R.id.tiet_claim_message).hint}") // the message field shows the claim's hint
        // Submitting while the spinner still sits at its first position is refused with a toast.
        tap(claim.findViewById(R.id.btn_claim_receipt))
        assertEquals(claim.getString(R.string.claim_reason_select_please), ShadowToast.getTextOfLatestToast())

        // Position 1 moves the spinner off the position the refusal above was made with.
        claim.findViewById<Spinner>(R.id.sp_claim).setSelection(1)
        // The agreement is ticked before the second submit.
        tap(claim.findViewById(R.id.v_refund_agree_background))
        tap(claim.findViewById(R.id.btn_claim_receipt))
        // For this order, submitting opens a refund account screen instead of finishing the claim.
        val account = next<ClaimVirtualAccountActivity>(claim)
        assertEquals(listOf("환불 계좌 정보", "계좌 인증", "계좌번호", "예금주", "이 계좌를 환불 계좌로 저장"), listOf( // the title, the check button before a check, the fields' hints, the save box
            account.findViewById<TextView>(R.id.tv_refund_account_info_title).text,
            account.findViewById<TextView>(R.id.btn_account_auth).text, account.findViewById<EditText>(R.id.tiet_claim_refund_account_info).hint,
            account.findViewById<EditText>(R.id.tiet_claim_refund_user_name).hint, account.findViewById<TextView>(R.id.accb_main_refund_account_save).text).map { "$it" })
        assertTrue(account.findViewById<TextView>(R.id.tv_main_refund_account_save_guide).text.isNotEmpty())
        assertEquals(listOf(false, 0), listOf(account.findViewById<View>(R.id.tv_account_auth_result_message).isShown, account.findViewById<View>(R.id.iv_claim_policy).height)) // before a check no result line, without a policy photo no box: no blank band
        val receipt = account.findViewById<View>(R.id.btn_claim_receipt)
        // The background's current drawable is kept so it can be compared once the account check
        // has passed.
        val unchecked = receipt.background?.current
        // Bank at position 1, then an account number and a holder name, all filled before the
        // check button is tapped.
        account.findViewById<Spinner>(R.id.sp_banks).setSelection(1)
        account.findViewById<EditText>(R.id.tiet_claim_refund_account_info).setText("123-456-789012")
        account.findViewById<EditText>(R.id.tiet_claim_refund_user_name).setText("Tester")
        tap(account.findViewById(R.id.btn_account_auth))
        // The result line shows auth_ok only after the account check answers.
        waitUntil { account.findViewById<TextView>(R.id.tv_account_auth_result_message).text == account.getString(R.string.auth_ok) }
        assertTrue(receipt.isSelected) // the check passed: 신청하기 draws apart from before
        assertNotEquals(unchecked, receipt.background?.current)
        tap(receipt)
        // Submitting from the account screen moves the order to refund_wait on the server.
        waitUntil { orderStatus("20261202-0002-1") == "refund_wait" }

        val returned = card(details("20261202-0002-1").findViewById(R.id.orderProductItemView)) // 반품철회: a plain dialog that asks the step, no reason
        // After the return request, the card shows one action in place of three.
        waitUntil { returned.outerContainer.childCount == 1 }
        tap(returned.outerContainer.getChildAt(0))
        // The dialog message is read directly, which shows that no form opens for this step.
        assertEquals("반품 신청을 철회하시겠습니까?", "${ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text}")
    }

    @Test
    fun theMarkedOrderGroupTheAgreementAndALikedReviewDrawApartFromTheRest() {
        val main = MyTabScreenTest.openMyTab().first
        // The five order-stage groups on the My tab, in layout order.
        val groups = listOf(R.id.payContainer, R.id.shipWaitContainer, R.id.shipIngContainer, R.id.shipDoneContainer, R.id.claimContainer)
            .map { main.findViewById<android.view.ViewGroup>(it) }
        waitUntil { groups.any { it.isSelected } } // the group of the latest order
        // The colour of a group is the text colour of its first child, which must be a TextView.
        val colour = { group: android.view.ViewGroup -> (group.getChildAt(0) as TextView).currentTextColor }
        // single() on the marked side also asserts that exactly one group is selected.
        val (marked, others) = groups.partition { it.isSelected }
        assertTrue(others.none { colour(it) == colour(marked.single()) })

        tap(main.findViewById(R.id.myReviewsTextView)) // my reviews, the written tab: a like fills the heart
        val reviews = next<com.norlanor.norvovia.view_review.ReviewActivity>(main)
        // Tab index 1 of the reviews screen.
        tap(reviews.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab).getTabAt(1)!!.view)
        // The first review row, once the list has laid out at least one.
        val review = reviews.findViewById<RecyclerView>(R.id.reviewList).also { list -> waitUntil { list.childCount > 0 } }.getChildAt(0)
        val heart = review.findViewById<android.widget.ImageView>(R.id.iv_review_like)
        // current follows the drawable's state, so it is compared before and after the like.
        val unliked = heart.drawable?.current
        tap(review.findViewById(R.id.reviewLikeBackground))
        // The like is sent asynchronously, and the heart turns selected when the answer comes
        // back.
        waitUntil { heart.isSelected }
        assertNotEquals(unliked, heart.drawable?.current)

        val screen = details("20261201-0001-1") // a return: the agreement box fills when touched
        val item = card(screen.findViewById(R.id.orderProductItemView))
        waitUntil { item.outerContainer.childCount == 3 }
        tap(item.outerContainer.getChildAt(2))
        val claim = next<ClaimActivity>(screen)
        // Gathers the entry names of the siblings of the spinner that are shown, are TextViews but
        // not EditTexts, and have blank text. Buttons are TextViews, so a word-less button is
        // caught too, and an empty list means none was found.
        assertEquals(emptyList<String>(), (claim.findViewById<View>(R.id.sp_claim).parent as android.view.ViewGroup).children // the form's parts: no blank band or word-less control
            .filter { it is TextView && it !is EditText && it.isShown && it.text.isBlank() }.map { claim.resources.getResourceEntryName(it.id) }.toList())
        assertEquals("안내 사항을 확인했으며 신청에 동의합니다.", "${claim.findViewById<TextView>(R.id.tv_refund_agree).text}") // what the box agrees to
        val agreement = claim.findViewById<View>(R.id.iv_refund_agree)
        val unagreed = agreement.background?.current
        Screens.touch(agreement) // the box takes a finger where it is drawn
        assertTrue(agreement.isSelected)
        assertNotEquals(unagreed, agreement.background?.current)
        val collect = claim.findViewById<CompoundButton>(R.id.acrb_please_collect) // a delivered product: 회수 방법 offers 수거 요청, chosen, or 직접 발송
        val send = claim.findViewById<CompoundButton>(R.id.acrb_send_it_directly)
        // The collection title shows, collection is shown and checked, and sending it yourself is
        // shown as the other choice.
        assertEquals(listOf("회수 방법", "true", "true", "true"), listOf(claim.findViewById<TextView>(R.id.tv_transmission_method_title).text, collect.isShown, collect.isChecked, send.isShown).map { "$it" })
        tap(send) // the two ways back are one choice, and the pick-up address goes with 수거 요청; no policy photo: no blank box
        // After the tap, only the send choice stays checked, and the pick-up address is hidden
        // along with collection.
        assertEquals(listOf(false, true, false, 0), listOf(collect.isChecked, send.isChecked, claim.findViewById<View>(R.id.tv_claim_refund_address).isShown, claim.findViewById<View>(R.id.iv_claim_policy).height))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun anExchangeFormWithALongMessageScrollsToItsAgreementAndSubmitOnAPhone() {
        val screen = details("20261201-0001-1") // delivered: 교환신청 opens the form with the pick-up guide and address
        val item = card(screen.findViewById(R.id.orderProductItemView))
        waitUntil { item.outerContainer.childCount == 3 }
        // Index 1 of the three actions.
        tap(item.outerContainer.getChildAt(1))
        val claim = next<ClaimActivity>(screen)
        claim.findViewById<EditText>(R.id.tiet_claim_message).setText("다른 색으로 교환하고 싶습니다.\n".repeat(30)) // a message of thirty lines
        // Lets the form lay out again at its new height before the box is reached.
        settle()
        val agreement = claim.findViewById<View>(R.id.iv_refund_agree)
        Screens.touch(agreement) // below the long message, scrolled to, the box takes a finger
        assertTrue(agreement.isSelected)
        Screens.touch(claim.findViewById(R.id.btn_claim_receipt)) // and 신청하기 too: it asks for the reason first
        // The toast shows that the touch reached the submit button's handler.
        assertEquals(claim.getString(R.string.claim_reason_select_please), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anUnpaidOrderIsCancelledThroughTheStatusChangeDialog() {
        // An order is created directly through the API, for option 1011, and its number is taken
        // from the pay URL the server returns.
        val api = environment.apiManager
        val url = api.getService(MemberApi::class.java).createOrder(OptionIdsBody(mutableListOf(1011)))
            .lift(api.createResponseTransformer()).blockingFirst().data!!.payload.url
        // The last path segment of the URL is the order number, and "-1" selects its first item.
        val productOrderNum = url.substringAfterLast('/') + "-1"
        val screen = details(productOrderNum)
        val item = card(screen.findViewById(R.id.orderProductItemView))
        // A new, unpaid order's card shows one action.
        waitUntil { item.outerContainer.childCount == 1 }
        assertEquals("주문취소", (item.outerContainer.getChildAt(0) as TextView).text) // the action, not the state it leads to
        tap(item.outerContainer.getChildAt(0)) // cancel: a plain dialog, no form, that asks no reason
        assertEquals("주문을 취소하시겠습니까?", "${ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text}")
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Accepting the dialog cancels the order on the server, where its status becomes
        // cancel_done.
        waitUntil { orderStatus(productOrderNum) == "cancel_done" }
    }

    @Test
    fun aPaidOrdersCancelFormOffersNoPickUp() {
        val api = environment.apiManager
        val orderNum = api.getService(MemberApi::class.java).createOrder(OptionIdsBody(mutableListOf(1011)))
            .lift(api.createResponseTransformer()).blockingFirst().data!!.payload.url.substringAfterLast('/')
        // The order is marked paid on the server without going through the payment page, so its
        // single action becomes the cancel request that opens the claim form.
        SharedServer.server.markOrderPaid(orderNum)
        val screen = details("$orderNum-1")
        val item = card(screen.findViewById(R.id.orderProductItemView))
        waitUntil { item.outerContainer.childCount == 1 }
        tap(item.outerContainer.getChildAt(0)) // 취소신청: the claim form
        val claim = next<ClaimActivity>(screen)
        // Lists the entry names of the collection and address views that are shown; an empty list
        // means all four are hidden.
        assertEquals(emptyList<String>(), listOf(R.id.tv_transmission_method_title, R.id.acrb_please_collect, R.id.acrb_send_it_directly, R.id.tv_claim_refund_address)
            .filter { claim.findViewById<View>(it).isShown }.map { claim.resources.getResourceEntryName(it) }) // nothing shipped: no way back to choose, no pick-up address
    }
}
