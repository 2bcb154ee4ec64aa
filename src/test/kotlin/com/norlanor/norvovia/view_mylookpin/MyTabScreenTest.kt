package com.norlanor.norvovia.view_mylookpin

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norlanor.norvovia.AccountTestSupport.environment
import com.norlanor.norvovia.AccountTestSupport.logIn
import com.norlanor.norvovia.AccountTestSupport.waitUntil
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.R
import com.norlanor.norvovia.Screens
import com.norlanor.norvovia.analytics.OrderStatus
import com.norlanor.norvovia.view_main.MainActivity
import com.norlanor.norvovia.view_setting.MyOrderQuestionActivity
import com.norlanor.norvovia.view_setting.MyProductQuestionActivity
import androidx.core.view.descendants
import com.norlanor.norvovia.DiscoveryTestSupport.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** The My tab of the main screen, logged in as the seeded member. */
@RunWith(AppTestRunner::class)
class MyTabScreenTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = com.norlanor.norvovia.AccountTestSupport.pointAtServer()

        /** The main screen with its My tab chosen, as a tap on the bottom bar does. */
        fun openMyTab(): Pair<MainActivity, View> {
            val main = Screens.open(MainActivity::class.java)
            main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.myNorvovia
            // The pager slides to the tab on the frames it draws, which the test host does not draw: they are run out here.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            main.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).computeScroll()
            val tab = main.supportFragmentManager.fragments.filterIsInstance<MyNorvoviaFragment>().single()
            return main to tab.requireView()
        }

        /** The gender guide that a first visit of the My tab lays over it goes with a touch. */
        fun dismissGuide(main: MainActivity) =
            (main.window.decorView as android.view.ViewGroup).descendants.filterIsInstance<GuideView>().toList().forEach { Screens.touch(it) }

        /** The colours the cart, liked coordis and favourite stores icons are drawn in (null where one has no icon). */
        fun collectionIconColours(tab: View) = listOf(R.id.basketImage, R.id.coordiImage, R.id.favoritesImage).map { id ->
            tab.findViewById<android.widget.ImageView>(id).let { icon -> icon.drawable?.let { icon.imageTintList?.getColorForState(icon.drawableState, 0) } }
        }
    }

    @Test
    fun theMyTabShowsTheMemberAndOpensItsEntries() {
        logIn("tester@example.com", "password1")
        val (main, tab) = openMyTab()
        waitUntil { tab.findViewById<TextView>(R.id.email).text.toString() == "tester@example.com" }
        waitUntil { tab.findViewById<TextView>(R.id.point).text.toString() != "-" }
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.loggedInMessageContainer).visibility)
        assertEquals(View.GONE, tab.findViewById<View>(R.id.loggedOutMessage).visibility)
        // Once the counts are in, every line the tab shows has its words, and no image stands there showing nothing
        // (an empty band, or a grey button without its icon).
        val loaded = listOf(R.id.couponCount, R.id.pay, R.id.shipDone, R.id.claim, R.id.basketCount, R.id.coordiCount, R.id.favoritesCount).map { tab.findViewById<TextView>(it) }
        waitUntil { loaded.all { it.text.isNotBlank() } && tab.findViewById<android.widget.ImageView>(R.id.levelBackground).drawable != null }
        val blank = (tab as android.view.ViewGroup).descendants.filter { it.isShown }.filter {
            it is TextView && it.text.isBlank() || it is android.widget.ImageView && it.drawable == null && (it.background == null || it.isClickable)
        }
        assertEquals(emptyList<String>(), blank.map { if (it.id > 0) main.resources.getResourceEntryName(it.id) else it.javaClass.simpleName }.toList())
        // The cart, liked coordis and favourite stores show their icons: in the accent while the list holds something new for the member (the tab marks it selected), grey otherwise.
        val shades = listOf(R.id.basketImage, R.id.coordiImage, R.id.favoritesImage).map { main.getColor(if (tab.findViewById<View>(it).isSelected) R.color.colorAccent else R.color.text_color_gray_6) }
        assertEquals(shades, collectionIconColours(tab))

        Screens.tap(main, R.id.myOrderQnATextView)
        assertEquals(MyOrderQuestionActivity::class.java.name, Screens.next(main).component!!.className)
        Screens.tap(main, R.id.myProductQnAContainer)
        assertEquals(MyProductQuestionActivity::class.java.name, Screens.next(main).component!!.className)
        dismissGuide(main)
        val points = tab.findViewById<View>(R.id.pointClickArea)
        assertEquals(listOf(main.getString(R.string.my_tab_point), tab.findViewById<TextView>(R.id.point).text.toString()), texts(points)) // the tap area holds its title and amount
        Screens.touch(points)
        assertEquals(1, Screens.next(main).getIntExtra("scheme_page", -1)) // the points page of the point guide
        Screens.tap(main, R.id.payContainer)
        assertEquals(OrderStatus.OrderStatusGroup.PAY.label, Screens.next(main).getStringExtra("status_group"))

        Screens.tap(main, R.id.genderSettingTextView)
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.women).performClick()
        waitUntil { tab.findViewById<TextView>(R.id.genderSettingTextView).text.toString() == main.getString(R.string.title_women_clothes) }
        assertEquals("women", environment.preferencesManager.gender)
    }

    @Test
    fun aMembersPinsSlideInOneRowAndTheProductsSeenLastLieTwoToARow() {
        com.norlanor.norvovia.AccountTestSupport.startAsUser()
        val email = "rows${System.nanoTime()}@example.com"
        environment.apiManager.getService(com.norlanor.norvovia.api.MemberApi::class.java)
            .signUp(com.norlanor.norvovia.models.requests.SignUpBody(email, "secret123", "secret123", "01066665553", false)).blockingFirst()
        logIn(email, "secret123")
        for (id in listOf(101L, 103L, 106L)) {
            environment.apiManager.getService(com.norlanor.norvovia.api.UserApi::class.java).addUserPin(com.norlanor.norvovia.models.requests.PinBody(id)).blockingFirst()
            environment.apiManager.getService(com.norlanor.norvovia.api.ProductApi::class.java).getPartnerProduct(id).blockingFirst() // as opening its page does
        }
        val (_, tab) = openMyTab()
        for (list in listOf(R.id.pinRecyclerView, R.id.recentProductsRecyclerView).map { tab.findViewById<androidx.recyclerview.widget.RecyclerView>(it) }) {
            waitUntil { list.childCount > 1 }
            val (first, second) = list.getChildAt(0) to list.getChildAt(1)
            assertTrue(first.top == second.top && first.right <= second.left) // two products side by side
        }
    }
}
