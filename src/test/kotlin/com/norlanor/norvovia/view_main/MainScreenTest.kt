/*
 * Opens MainActivity through Robolectric's full lifecycle, as it starts after the splash, and
 * checks three launch behaviours against the stub server. These are the cart badge with the
 * settings item that depends on the tab, the redirect of a user without a gender to gender
 * settings, and the launch popups. Those popups' dismissals must outlast the activity, so a second
 * launch shows none. Each test sets up account state before openMain, because the activity reads
 * it while starting. Asynchronous results are awaited with waitUntil or by idling the main looper.
 */
package com.norlanor.norvovia.view_main

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.norlanor.norvovia.AccountTestSupport
import com.norlanor.norvovia.AccountTestSupport.waitUntil
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.R
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.api.UserApi
import com.norlanor.norvovia.models.requests.PublishUserTokenBody
import com.norlanor.norvovia.dialog.PermissionsNoticeDialog
import com.norlanor.norvovia.dialog.PopupNoticeDialogFragment
import com.norlanor.norvovia.dialog.PopupSliderDialogFragment
import com.norlanor.norvovia.view_setting.GenderCategorySettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The main screen as the splash opens it, and its launch popups. */
@RunWith(AppTestRunner::class)
class MainScreenTest {

    private fun openMain(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // setup() takes the activity through create, start and resume to visible, so the requests
        // it makes on resume are already under way when this returns.
        return Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
    }

    @Test
    fun tabsSwitchBadgeShowsTheCartCountAndSettingsSitOnMyTab() {
        AccountTestSupport.logIn("tester@example.com", "password1")
        // A page size of 1 is enough, because only meta.totalCount is read. The badge must show
        // that total, not the size of one page.
        val carts = AccountTestSupport.environment.apiManager.getService(MemberApi::class.java)
            .getCartsWithMeta(page = 1, pageSize = 1).blockingFirst().body()!!.data!!.meta!!.totalCount
        val main = openMain()
        val badge = main.findViewById<TextView>(R.id.badge)
        // The badge is filled by an asynchronous request, so the test waits for non-empty text
        // before comparing.
        waitUntil { badge.text.isNotEmpty() }
        assertEquals(carts.toString(), badge.text.toString())
        (badge.parent as android.view.View).performClick()
        // nextStartedActivity removes the intent it returns, so the later check sees only the
        // settings launch.
        assertEquals("com.norlanor.norvovia.view_pay.BasketActivity", shadowOf(main).nextStartedActivity.component!!.className)

        // The menu item is looked up once, and its visibility is read again after each tab switch.
        val settings = main.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.settings)
        main.findViewById<android.view.View>(R.id.sale).performClick()
        // Sale is page 3 of the pager and myNorvovia is page 4. Only page 4 shows the settings
        // item.
        assertEquals(3, main.findViewById<ViewPager>(R.id.viewPager).currentItem)
        assertFalse(settings.isVisible)
        main.findViewById<android.view.View>(R.id.myNorvovia).performClick()
        assertEquals(4, main.findViewById<ViewPager>(R.id.viewPager).currentItem)
        assertTrue(settings.isVisible)
        settings.let { main.onOptionsItemSelected(it) }
        assertEquals("com.norlanor.norvovia.view_setting.SettingActivity", shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun aUserWithoutGenderIsAskedForOne() {
        val env = AccountTestSupport.environment
        // This is set before the device token is read for publishUserToken, so the token published
        // below is taken after the change.
        android.provider.Settings.Secure.putString(env.applicationContext.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "no-gender-yet") // a new device
        env.currentUser.authToken = env.apiManager.getService(UserApi::class.java)
            .publishUserToken(PublishUserTokenBody(env.deviceManager.getDeviceToken(env.applicationContext))).blockingFirst()
        // The activity starts with this refreshed user, so the gender check runs on the server's
        // current record.
        env.currentUser.refreshUser(env.apiManager.getService(UserApi::class.java).getUser().blockingFirst().body()!!.data!!.user!!) // as the splash does
        val main = openMain()
        // The redirect comes asynchronously. peekNextStartedActivity leaves the intent in place
        // for the assertion below.
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(GenderCategorySettingsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun launchPopupsShowOnResumeAndRememberTheirDismissals() {
        AccountTestSupport.startAsUser()
        val fm = openMain().supportFragmentManager
        // Only the permissions notice is awaited. The slider and notice are then looked up without
        // waiting, so both must already be added by then.
        waitUntil { fm.findFragmentByTag(PermissionsNoticeDialog::class.simpleName) != null }
        val slider = fm.findFragmentByTag(PopupSliderDialogFragment::class.simpleName) as DialogFragment
        assertEquals(1, slider.requireView().findViewById<ViewPager>(R.id.viewPager).adapter!!.count) // the launch banner
        val notice = fm.findFragmentByTag(PopupNoticeDialogFragment::class.simpleName) as DialogFragment
        for (popup in listOf(slider, notice)) { // each popup's rows fit inside it
            val content = popup.requireView() as android.view.ViewGroup
            // width > 0 keeps an unlaid-out popup from passing: with width 0 and every child's
            // right at 0, the all() check alone would hold.
            assertTrue(content.width > 0 && content.children.all { it.right <= content.width })
        }

        slider.requireView().findViewById<View>(R.id.notShowWeeklyButton).performClick()
        notice.requireView().findViewById<View>(R.id.neverSeeAgain).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        (fm.findFragmentByTag(PermissionsNoticeDialog::class.simpleName) as DialogFragment).dialog!!.findViewById<View>(R.id.confirm).performClick()
        // Idling runs the work the dismissals posted, so it finishes before the second launch.
        shadowOf(Looper.getMainLooper()).idle()

        val again = openMain().supportFragmentManager
        // Advancing the looper clock, sleeping for background threads, then idling again lets the
        // launch responses arrive and their popups be posted, if any were still due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) // the launch requests answer
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idle()
        // Comparing against an empty list makes a failure print whichever dialogs came back.
        assertEquals(listOf<Fragment>(), again.fragments.filterIsInstance<DialogFragment>())
    }
}
