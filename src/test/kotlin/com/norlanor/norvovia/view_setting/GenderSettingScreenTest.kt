/*
 * Checks that the gender chosen on GenderCategorySettingsActivity is stored in preferences. It
 * also checks that the My tab opened afterwards shows that gender and that the main screen does
 * not start another activity to ask for it.
 */
package com.norlanor.norvovia.view_setting

import android.widget.TextView
import com.norlanor.norvovia.AccountTestSupport.environment
import com.norlanor.norvovia.AccountTestSupport.startAsUser
import com.norlanor.norvovia.AccountTestSupport.waitUntil
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.R
import com.norlanor.norvovia.Screens
import com.norlanor.norvovia.view_mylookpin.MyTabScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Gender: the choice the main screen asks for is kept; the next start asks no more and the My tab shows it. */
@RunWith(AppTestRunner::class)
class GenderSettingScreenTest {
    /**
     * pointAtServer runs once, before the test.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = com.norlanor.norvovia.AccountTestSupport.pointAtServer()
    }

    @Test
    fun theChosenGenderIsKept() {
        startAsUser()
        val settings = Screens.open(GenderCategorySettingsActivity::class.java)
        assertFalse(settings.findViewById<android.view.View>(R.id.counterText).isShown) // no blank line under the two choices
        Screens.tap(settings, R.id.actionText) // women
        // The choice is saved from the options menu's done item, and the screen finishes after it.
        shadowOf(settings).clickMenuItem(R.id.done)
        waitUntil { settings.isFinishing }
        assertEquals("women", environment.preferencesManager.gender)

        val (main, myTab) = MyTabScreenTest.openMyTab()
        // No activity started by the main screen means it did not ask for a gender again.
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals(main.getString(R.string.title_women_clothes), myTab.findViewById<TextView>(R.id.genderSettingTextView).text.toString())
    }
}
