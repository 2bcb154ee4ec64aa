package com.norlanor.norvovia.view_mylookpin

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipGroup
import com.norlanor.norvovia.AccountTestSupport.environment
import com.norlanor.norvovia.AccountTestSupport.logIn
import com.norlanor.norvovia.AccountTestSupport.startAsUser
import com.norlanor.norvovia.AccountTestSupport.waitUntil
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.R
import com.norlanor.norvovia.Screens
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.api.UserApi
import com.norlanor.norvovia.models.requests.PinBody
import com.norlanor.norvovia.models.requests.SignUpBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import android.widget.TextView
import java.time.Duration

/** The member's pinned products — a category chip filters them, edit mode deletes the selected one. */
@RunWith(AppTestRunner::class)
class MyProductsScreenTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = com.norlanor.norvovia.AccountTestSupport.pointAtServer()
    }

    private fun topOf(view: android.view.View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
    private fun bottomOf(view: android.view.View) = topOf(view) + view.height

    @Test
    fun aMemberWithoutPinsIsToldSo() {
        startAsUser()
        val email = "nopins${System.nanoTime()}@example.com"
        environment.apiManager.getService(MemberApi::class.java)
            .signUp(SignUpBody(email, "secret123", "secret123", "01066665554", false)).blockingFirst()
        logIn(email, "secret123")
        val screen = Screens.open(MyProductsActivity::class.java)
        val empty = screen.findViewById<android.view.View>(R.id.emptyView).also { v -> waitUntil { v.isShown } }
        assertEquals(listOf(screen.getString(R.string.my_products_empty)), com.norlanor.norvovia.DiscoveryTestSupport.texts(empty))
    }

    @Test
    fun filterByCategoryThenDeleteAPin() {
        startAsUser()
        val email = "pinscreen${System.nanoTime()}@example.com"
        environment.apiManager.getService(MemberApi::class.java)
            .signUp(SignUpBody(email, "secret123", "secret123", "01066665555", false)).blockingFirst()
        logIn(email, "secret123")
        listOf(101L, 104L).forEach { environment.apiManager.getService(UserApi::class.java).addUserPin(PinBody(it)).blockingFirst() }

        val screen = Screens.open(MyProductsActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.adapter!!.itemCount == 2 }
        // The header sums the pins' prices (12,900 + 45,000) right under the toolbar; 삭제 reads so before any use.
        val count = screen.findViewById<TextView>(R.id.pinProductCountTextView)
        assertEquals("핀 2개 · 57,900원", count.text.toString())
        assertEquals(bottomOf(screen.findViewById(R.id.toolbar)), topOf(count))
        assertEquals(screen.getString(R.string.delete), screen.findViewById<TextView>(R.id.deleteButton).text.toString())
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); list.childCount > 0 }
        val cell = list.getChildAt(0)
        assertEquals(listOf(cell.width, cell.width), cell.findViewById<android.view.View>(R.id.image).let { listOf(it.width, it.height) }) // the picture fills its cell

        Screens.tap(screen, R.id.detailFilterTextView)
        val sheet = ShadowDialog.getLatestDialog()
        // The sheet's title, the box and the categories' title say what they are; the price bar the sheet never reads is not shown.
        assertEquals(listOf("필터", "품절 상품 보기", "카테고리"), listOf(R.id.filterTitleTextView, R.id.filterSeeSoldOutProductCheckBox, R.id.categoryFilterTitleTextView)
            .map { "${sheet.findViewById<android.widget.TextView>(it).text}" })
        assertEquals(List(3) { false }, listOf(R.id.tv_detail_filter_price_title, R.id.priceFilterTextView, R.id.priceSeekBar).map { sheet.findViewById<android.view.View>(it).isShown })
        sheet.findViewById<ChipGroup>(R.id.categoryChipGroup).findViewWithTag<android.view.View>("bottom").performClick()
        Screens.touch(sheet.findViewById(R.id.detailFilterAcceptTextView)) // a finger reaches it where it is drawn
        waitUntil { list.adapter!!.itemCount == 1 }

        Screens.tap(screen, R.id.deleteButton) // edit mode
        // The row is laid out on a frame and shows its checkbox once the list is reloaded in edit mode.
        waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            list.getChildAt(0)?.findViewById<android.view.View>(R.id.productSelectedCheckBox)?.visibility == android.view.View.VISIBLE
        }
        assertEquals("0개 선택", count.text.toString()) // in delete mode the header counts the chosen pins
        val box = list.getChildAt(0).findViewById<TextView>(R.id.productSelectedCheckBox)
        assertTrue(box.text.isNotBlank())
        Screens.touch(box) // a touch on the row's box selects the row
        Screens.tap(screen, R.id.deleteButton)
        // The pin is gone on the server and the screen leaves edit mode.
        waitUntil { !screen.findViewById<android.view.View>(R.id.deleteButton).isSelected }
        waitUntil {
            environment.apiManager.getService(com.norlanor.norvovia.api.UserableApi::class.java)
                .getPinProducts(1, 15).blockingFirst().body()!!.data!!.products.map { it.id } == listOf(101L)
        }
    }
}
