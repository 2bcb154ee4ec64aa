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
import org.junit.Assert.assertEquals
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
            val tab = main.supportFragmentManager.fragments.filterIsInstance<MyNorvoviaFragment>().single()
            return main to tab.requireView()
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

        Screens.tap(main, R.id.myOrderQnATextView)
        assertEquals(MyOrderQuestionActivity::class.java.name, Screens.next(main).component!!.className)
        Screens.tap(main, R.id.myProductQnAContainer)
        assertEquals(MyProductQuestionActivity::class.java.name, Screens.next(main).component!!.className)
        Screens.tap(main, R.id.pointClickArea)
        assertEquals(1, Screens.next(main).getIntExtra("scheme_page", -1)) // the points page of the point guide
        Screens.tap(main, R.id.payContainer)
        assertEquals(OrderStatus.OrderStatusGroup.PAY.label, Screens.next(main).getStringExtra("status_group"))

        Screens.tap(main, R.id.genderSettingTextView)
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.women).performClick()
        waitUntil { tab.findViewById<TextView>(R.id.genderSettingTextView).text.toString() == main.getString(R.string.title_women_clothes) }
        assertEquals("women", environment.preferencesManager.gender)
    }
}
