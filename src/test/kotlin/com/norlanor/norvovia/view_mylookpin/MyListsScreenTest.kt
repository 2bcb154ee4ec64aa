package com.norlanor.norvovia.view_mylookpin

import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.norlanor.norvovia.AccountTestSupport.environment
import com.norlanor.norvovia.AccountTestSupport.logIn
import com.norlanor.norvovia.AccountTestSupport.startAsUser
import com.norlanor.norvovia.AccountTestSupport.waitUntil
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.DiscoveryTestSupport.texts
import com.norlanor.norvovia.R
import com.norlanor.norvovia.Screens
import com.norlanor.norvovia.api.CoordiApi
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.api.ProductApi
import com.norlanor.norvovia.api.UserApi
import com.norlanor.norvovia.api.UserableApi
import com.norlanor.norvovia.manager.PinIdCache
import com.norlanor.norvovia.ScreenDriver
import com.norlanor.norvovia.view_product.ProductDetailsActivity
import com.norlanor.norvovia.models.requests.LikeCoordiBody
import com.norlanor.norvovia.models.requests.PinBody
import com.norlanor.norvovia.models.requests.SignUpBody
import com.norlanor.norvovia.view_order.OrderHistoryActivity
import android.view.View
import androidx.core.view.descendants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** The My tab's other lists: recently viewed products, favourite stores, liked coordis, the service centre. */
@RunWith(AppTestRunner::class)
class MyListsScreenTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = com.norlanor.norvovia.AccountTestSupport.pointAtServer()
    }

    /** A member new to the app, signed in, who has made store 2 a favourite. */
    private fun newMemberWithAFavouriteStore(name: String, phone: String) {
        startAsUser()
        val email = "$name${System.nanoTime()}@example.com"
        environment.apiManager.getService(MemberApi::class.java)
            .signUp(SignUpBody(email, "secret123", "secret123", phone, false)).blockingFirst()
        logIn(email, "secret123")
        environment.apiManager.getService(UserApi::class.java).addUserStore(JsonObject().apply { addProperty("store_id", 2) }).blockingFirst()
    }

    @Test
    fun eachListShowsWhatTheMemberKept() {
        newMemberWithAFavouriteStore("lists", "01066665555")
        environment.apiManager.getService(ProductApi::class.java).getPartnerProduct(103).blockingFirst()
        environment.apiManager.getService(CoordiApi::class.java).likeCoordi(LikeCoordiBody(1)).blockingFirst()
        environment.apiManager.getService(UserApi::class.java).addUserPin(PinBody(115)).blockingFirst()

        val (main, tab) = MyTabScreenTest.openMyTab()
        MyTabScreenTest.dismissGuide(main)
        // The liked look and the favourite store are new to the member: their icons take the accent; the empty cart's stays grey.
        waitUntil { listOf(R.id.coordiCount, R.id.favoritesCount).all { tab.findViewById<android.widget.TextView>(it).text.toString() == "1" } }
        assertEquals(listOf(R.color.text_color_gray_6, R.color.colorAccent, R.color.colorAccent).map(main::getColor), MyTabScreenTest.collectionIconColours(tab))
        fun open(entry: Int, list: Int): RecyclerView {
            Screens.touch(main.findViewById(entry)) // below the fold: the My tab scrolls to it
            val screen = Screens.open(Class.forName(Screens.next(main).component!!.className).asSubclass(android.app.Activity::class.java))
            return screen.findViewById<RecyclerView>(list).also { waitUntil { it.adapter!!.itemCount > 0 } }
        }
        val recent = open(R.id.recentlyProductsContainer, R.id.productRecyclerView)
        waitUntil { recent.childCount > 0 } // the recently viewed products stand two to a row
        assertTrue(recent.getChildAt(0).width <= recent.width / 2)
        val pins = open(R.id.pinContainer, R.id.recyclerView)
        waitUntil { pins.childCount > 0 } // MY 핀: the pin's price reads with its unit, as the other cells' do
        assertTrue(texts(pins.getChildAt(0)).joinToString("").contains("42,000원"))
        assertEquals(1, open(R.id.favoritesContainer, R.id.recyclerView).adapter!!.itemCount)
        val looks = open(R.id.coordiContainer, R.id.recyclerView)
        assertEquals(1, looks.adapter!!.itemCount)
        waitUntil { looks.childCount > 0 } // the liked look: image above the title, its tags in a row under it, none drawn over another
        val rect = { v: View -> android.graphics.Rect().also { v.getGlobalVisibleRect(it) } }
        val look = looks.getChildAt(0) as android.view.ViewGroup
        val tags = look.findViewById<android.view.ViewGroup>(R.id.coordiTags).let { box -> (0 until box.childCount).map { box.getChildAt(it) }.filterIsInstance<android.widget.TextView>() }
        val parts = listOf(look.findViewById<View>(R.id.image), look.findViewById(R.id.title)) + tags
        assertTrue(tags.size > 1 && rect(parts[0]).bottom <= rect(parts[1]).top)
        assertEquals(listOf(look.width, look.width), parts[0].let { listOf(it.width, it.height) }) // the picture fills its row's width
        parts.forEachIndexed { i, a -> parts.drop(i + 1).forEach { b -> assertFalse(android.graphics.Rect.intersects(rect(a), rect(b))) } }
        assertFalse(look.findViewById<View>(R.id.iv_coordi_like_edit_check).isShown) // chosen only in delete mode

        Screens.tap(main, R.id.contactUsTextView)
        val serviceCentre = Screens.open(ServiceCenterActivity::class.java, Screens.next(main))
        // Each line has its words: the guide says where an ordered product's question goes, above 주문 내역 보기.
        val lines = (serviceCentre.window.decorView as android.view.ViewGroup).descendants.filterIsInstance<android.widget.TextView>().filter { it.isShown }.toList()
        assertEquals(emptyList<String>(), lines.filter { it.text.isBlank() }.map { serviceCentre.resources.getResourceEntryName(it.id) })
        assertEquals(serviceCentre.getString(R.string.service_center_product_inquiry_guide), serviceCentre.findViewById<android.widget.TextView>(R.id.productInquiryGuideTextView).text.toString())
        Screens.tap(serviceCentre, R.id.goProductInquiryButton)
        assertEquals(OrderHistoryActivity::class.java.name, Screens.next(serviceCentre).component!!.className)
    }

    @Test
    fun aStoreWhoseDeleteIsTouchedInDeleteModeLeavesTheFavourites() {
        newMemberWithAFavouriteStore("unfav", "01066665556")

        val (main, _) = MyTabScreenTest.openMyTab()
        Screens.tap(main, R.id.favoritesContainer)
        val stores = Screens.open(FavoriteStoresActivity::class.java, Screens.next(main))
        val list = stores.findViewById<RecyclerView>(R.id.recyclerView).also { waitUntil { it.adapter!!.itemCount == 1 } }
        Screens.tap(stores, R.id.delete) // 삭제: delete mode
        Screens.touch(list.getChildAt(0).findViewById<View>(R.id.btn_store_favorites_delete_check)) // the touch must reach the row's handler
        Screens.tap(stores, R.id.delete) // 완료: the chosen stores are deleted
        waitUntil { list.adapter!!.itemCount == 0 }

        Screens.tap(main, R.id.coordiContainer) // no liked look yet: 좋아요한 코디 says so
        val looks = Screens.open(CoordiLikeActivity::class.java, Screens.next(main))
        waitUntil { looks.findViewById<View>(R.id.divider).isShown }
        assertTrue(texts(looks.window.decorView).contains(looks.getString(R.string.coordi_like_empty)))
    }

    @Test
    fun aProductOnALaterPageOfTheRecentlyViewedShowsThePinGivenOnItsPage() {
        newMemberWithAFavouriteStore("recentpin", "01066665557")
        val products = environment.apiManager.getService(ProductApi::class.java)
        listOf(101L, 103L).forEach { products.getPartnerProduct(it).blockingFirst() }
        val recent = Screens.open(RecentlyViewedProductsActivity::class.java)
        val list = recent.findViewById<RecyclerView>(R.id.productRecyclerView).also { waitUntil { it.adapter!!.itemCount == 2 } }
        // The product seen next comes on a further page, as the list's pager hands one on past its first 25.
        products.getPartnerProduct(106).blockingFirst()
        recent.showProducts(environment.apiManager.getService(UserableApi::class.java).getRecentProducts(1, 25)
            .lift(environment.apiManager.createResponseTransformer()).blockingFirst().data!!.products.filter { it.id == 106L })
        val pin = { list.findViewHolderForAdapterPosition(2)?.itemView?.findViewById<View>(R.id.pin) }
        ScreenDriver.waitUntil { pin() != null }
        val pinned = pin()!!.isSelected
        ScreenDriver.tap(list.findViewHolderForAdapterPosition(2)!!.itemView) // its page opens, and its pin there is touched
        val detail = Screens.open(ProductDetailsActivity::class.java, Screens.next(recent))
        ScreenDriver.settle()
        Screens.tap(detail, R.id.container)
        waitUntil { PinIdCache.containsPinId(106) != pinned }
        ScreenDriver.waitUntil { pin()!!.isSelected != pinned }
    }
}
