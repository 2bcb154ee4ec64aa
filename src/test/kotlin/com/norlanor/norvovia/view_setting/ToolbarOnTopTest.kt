/*
 * Checks the layout of five screens opened after logging in. On each screen the toolbar must start
 * at its parent's top edge, and the screen's content view must start at or below the toolbar's
 * bottom. The opened activities are kept in the order they are listed, so the first one is the
 * gender picker. Any screen that has a searchInput field is then checked for bottom padding. Last,
 * the picker's second row is tapped and compared with the first for selection, text colour and
 * drawn background.
 */
package com.norlanor.norvovia.view_setting

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.norlanor.norvovia.AccountTestSupport
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.R
import com.norlanor.norvovia.ScreenDriver
import com.norlanor.norvovia.view_coupon.CouponSelectActivity
import com.norlanor.norvovia.view_coupon.RegisterCouponActivity
import com.norlanor.norvovia.view_mylookpin.CoordiLikeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** These screens have their toolbar on top and their content under it; the gender picker draws the chosen row apart; a text field keeps the room its underline needs. */
@RunWith(AppTestRunner::class)
class ToolbarOnTopTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = AccountTestSupport.pointAtServer()
    }

    @Test
    fun theToolbarIsOnTopTheChosenGenderStandsOutAndTypedTextClearsTheUnderline() {
        // The login happens before any screen is built, so every screen opens with a member signed
        // in.
        AccountTestSupport.logIn("tester@example.com", "password1")
        // mapOf keeps insertion order, so the mapped list holds the activities in the order
        // written, and screens.first() below is GenderCategorySettingsActivity.
        val screens = mapOf(
            GenderCategorySettingsActivity::class.java to R.id.titleText, CoordiLikeActivity::class.java to R.id.contentLayout,
            CouponSelectActivity::class.java to R.id.scrollView, MyProductQuestionActivity::class.java to R.id.recyclerView,
            RegisterCouponActivity::class.java to R.id.searchInput,
        ).map { (screen, content) ->
            val activity = ScreenDriver.open<Activity>(Intent(RuntimeEnvironment.getApplication(), screen))
            val toolbar = activity.findViewById<View>(R.id.toolbar)
            // toolbar.top is measured from the toolbar's parent, so 0 means the toolbar starts at
            // that parent's top edge. The screen's simple name labels any failing assertion.
            assertEquals(screen.simpleName, 0, toolbar.top)
            // bottom > 0 rules out a toolbar laid out with no height, since that would let the
            // content check pass on any top of 0 or more.
            assertTrue(screen.simpleName, toolbar.bottom > 0 && activity.findViewById<View>(content).top >= toolbar.bottom)
            activity
        }

        // mapNotNull with a nullable EditText skips screens that have no searchInput.
        // RegisterCouponActivity names this field as its content view, so at least that screen is
        // checked.
        screens.mapNotNull { it.findViewById<EditText?>(R.id.searchInput) }.forEach { field -> // the code field
            val line = Rect().also { field.background.getPadding(it) }
            // getPadding fills line with the padding the background drawable asks for. A bottom
            // padding at least that large keeps typed text off the drawn underline.
            assertTrue(field.paddingBottom >= line.bottom)
        }

        val picker = screens.first()
        ScreenDriver.tap(picker.findViewById(R.id.actionText)) // 여성
        val (men, women) = listOf(R.id.titleText, R.id.actionText).map { picker.findViewById<TextView>(it) }
        assertTrue(women.isSelected)
        // The text colours are read after the tap, so a picker that styles both rows alike fails
        // here even when the selection itself worked.
        assertNotEquals(men.currentTextColor, women.currentTextColor)
        // current.constantState compares the drawable state each row is showing now. The safe
        // calls let a row without a background compare as null instead of throwing.
        assertNotEquals(men.background?.current?.constantState, women.background?.current?.constantState)
    }
}
