/*
 * Drives store screens through Robolectric against the test server. It covers a store page built
 * from a store_id extra, the in-store search screen that page starts for a result, the pin list's
 * filter dialog, and the store's category and sort sheets. Each test signs in first, then polls
 * with waitFor or ScreenDriver.waitUntil until server answers reach the views. Favourites are read
 * back through the API services from environment.apiManager, not only from the screen.
 */
package com.norlanor.norvovia.view_store

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.ScreenDriver
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.DiscoveryTestSupport.environment
import com.norlanor.norvovia.DiscoveryTestSupport.signInAsUser
import com.norlanor.norvovia.DiscoveryTestSupport.texts
import com.norlanor.norvovia.DiscoveryTestSupport.waitFor
import com.norlanor.norvovia.R
import com.norlanor.norvovia.api.UserableApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A store page opened as the app opens it (store id), made a favourite, then searched inside through its search screen. */
@RunWith(AppTestRunner::class)
class StorePageTest {
    @Test
    fun storePageListsItsProductsTakesAFavouriteAndSearchesInsideTheStore() {
        // Sign-in comes first because the favourite below is read back from this user's own store
        // ids.
        signInAsUser()
        // The store id goes in as a Long extra under store_id, the way the page is opened in the
        // app.
        val intent = Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity::class.java).putExtra("store_id", 1L)
        val store = Robolectric.buildActivity(StoreDetailActivity::class.java, intent).setup().get()
        val list = store.findViewById<View>(R.id.productRecyclerView)
        // waitFor repeats its block until the block returns non-null. takeIf turns an empty text
        // list into null, so the test keeps waiting until the products have loaded.
        assertTrue(waitFor { texts(list).takeIf { it.isNotEmpty() } }.containsAll(listOf("Urban Closet", "Canvas Low Sneakers")))
        // Two laid-out children are needed before the first two cells can be compared by position.
        val (first, second) = waitFor { (list as RecyclerView).takeIf { it.childCount > 1 } }.let { it.getChildAt(0) to it.getChildAt(1) }
        assertTrue(first.top == second.top && first.right <= second.left) // two products side by side

        shadowOf(store).clickMenuItem(R.id.favorite)
        // The favourite only counts once the server's list of this user's store ids contains 1,
        // the id the page was opened with.
        waitFor { environment.apiManager.getService(UserableApi::class.java).getUserableStoreIds().blockingFirst().body()!!.data!!.ids.takeIf { 1L in it } }

        store.findViewById<View>(R.id.searchView).performClick()
        // nextStartedActivityForResult stays null until the page starts the search screen, so
        // waitFor keeps polling for it.
        val started = waitFor { shadowOf(store).nextStartedActivityForResult }
        assertEquals(12312, started.requestCode)
        // The search screen is built three times from the same intent: once to leave without
        // searching, once to search with the control, and once to search with the keyboard.
        val leaving = Robolectric.buildActivity(SearchInStoreDetailActivity::class.java, started.intent).setup().get()
        val toolbar = leaving.findViewById<Toolbar>(R.id.toolbar)
        assertTrue(toolbar.isShown && toolbar.navigationIcon != null) // one arrow: the toolbar's own
        leaving.findViewById<EditText>(R.id.searchInput).setText("Tee")
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        assertTrue(leaving.isFinishing && shadowOf(leaving).resultCode == Activity.RESULT_CANCELED) // leaves without searching

        val search = Robolectric.buildActivity(SearchInStoreDetailActivity::class.java, started.intent).setup().get()
        val field = search.findViewById<EditText>(R.id.searchInput)
        // backIcon is the id of the search control here. Its contentDescription is checked against
        // button_search.
        val searchControl = search.findViewById<View>(R.id.backIcon)
        assertEquals(search.getString(R.string.button_search), searchControl.contentDescription)
        assertTrue(searchControl.isShown && searchControl.left >= field.right) // the search control at the field's end
        assertTrue(field.paddingBottom >= android.graphics.Rect().also { field.background.getPadding(it) }.bottom) // typed text clears the field's underline
        field.setText("Tee")
        // Tapping the control after typing must put a result intent on the screen, with the typed
        // word under the extra keyword.
        searchControl.performClick()
        assertEquals("Tee", shadowOf(search).resultIntent.getStringExtra("keyword"))
        val byKeyboard = Robolectric.buildActivity(SearchInStoreDetailActivity::class.java, started.intent).setup().get()
        // The field's own imeOptions, masked with IME_MASK_ACTION, give the action passed to
        // onEditorAction. So the key tested is whichever action the layout declares.
        byKeyboard.findViewById<EditText>(R.id.searchInput).apply { setText("Tee"); onEditorAction(imeOptions and EditorInfo.IME_MASK_ACTION) } // the keyboard's own key
        // The safe call turns a missing result intent into a failed comparison rather than a
        // crash.
        assertEquals("Tee", shadowOf(byKeyboard).resultIntent?.getStringExtra("keyword"))
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)
        // receiveResult hands the search screen's result intent back to the store page as the
        // answer to the started intent.
        shadowOf(store).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(search).resultIntent)

        // The search is known to have taken effect when a product from the unfiltered list is gone
        // while the list is still not empty.
        val found = waitFor { texts(list).takeIf { !it.contains("Canvas Low Sneakers") && it.isNotEmpty() } }
        // found.toString() is the failure message, so a failure shows what was listed when no text
        // ends with the searched word.
        assertTrue(found.toString(), found.any { it.endsWith(" Tee") })
    }

    @Test
    fun sheetsShowTheChosenRowAndTheirCloseWordAndASoldOutPinIsGreyed() {
        // A fresh sign-up follows, with an email made unique by nanoTime. This gives a new member
        // whose pins start from the two added below.
        com.norlanor.norvovia.AccountTestSupport.startAsUser()
        val email = "sheets${System.nanoTime()}@example.com"
        environment.apiManager.getService(com.norlanor.norvovia.api.MemberApi::class.java)
            .signUp(com.norlanor.norvovia.models.requests.SignUpBody(email, "secret123", "secret123", "01066665555", false)).blockingFirst()
        com.norlanor.norvovia.AccountTestSupport.logIn(email, "secret123")
        // The two products are pinned through the API before the pin screen opens. Later counts
        // show that one of them is hidden unless sold-out pins are shown.
        listOf(101L, 116L).forEach { environment.apiManager.getService(com.norlanor.norvovia.api.UserApi::class.java).addUserPin(com.norlanor.norvovia.models.requests.PinBody(it)).blockingFirst() }
        val pins = ScreenDriver.open<com.norlanor.norvovia.view_mylookpin.MyProductsActivity>(Intent(RuntimeEnvironment.getApplication(), com.norlanor.norvovia.view_mylookpin.MyProductsActivity::class.java))
        ScreenDriver.tap(pins.findViewById(R.id.detailFilterTextView)) // the filter: show sold-out pins too
        // bindingOf reads the filter dialog's view binding. The same binding is tapped after each
        // later opening of the filter.
        val filter = ScreenDriver.bindingOf<com.norlanor.norvovia.databinding.ProductFilterDialogBinding>(ShadowDialog.getLatestDialog())
        ScreenDriver.tap(filter.soldOutCheckBox)
        // Tapping resetText after checking the box is what brings the hidden pin in, which gives
        // two rows.
        ScreenDriver.tap(filter.resetText)
        val list = pins.findViewById<RecyclerView>(R.id.recyclerView).also { l -> ScreenDriver.waitUntil { l.childCount == 2 } }
        val storeNames = (0..1).map { list.getChildAt(it).findViewById<TextView>(R.id.storeName) }
        // Exactly one of the two store names is selected, and its text colour must differ from the
        // other one's.
        assertEquals(1, storeNames.count { it.isSelected })
        assertNotEquals(storeNames[0].currentTextColor, storeNames[1].currentTextColor)
        ScreenDriver.tap(pins.findViewById(R.id.detailFilterTextView))
        ScreenDriver.tap(filter.applyText) // reset: the sold-out box is cleared
        // After applyText clears the box, the list drops back to one pin.
        ScreenDriver.waitUntil { list.childCount == 1 }
        ScreenDriver.tap(pins.findViewById(R.id.detailFilterTextView))
        ScreenDriver.tap(filter.resetText) // apply with the box left clear
        // settle runs pending main-thread work first, so the count below reflects the filter as
        // just applied.
        ScreenDriver.settle()
        assertEquals(1, list.childCount) // the sold-out pin stays hidden

        val store = ScreenDriver.open<StoreDetailActivity>(Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity::class.java).putExtra("store_id", 1L))
        for (opener in listOf(R.id.category, R.id.sort)) { // the category sheet, then the sort sheet
            ScreenDriver.tap(store.findViewById(opener))
            val sheet = ShadowDialog.getLatestDialog()
            // More than one row is needed so there are unselected rows to compare against the
            // chosen one.
            val rows = sheet.findViewById<RecyclerView>(R.id.recyclerView).also { l -> ScreenDriver.waitUntil { l.childCount > 1 } }
            val names = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.name) }
            val (chosen, others) = names.partition { it.isSelected }
            // single() also fails unless exactly one row is selected. Every other row must differ
            // from it in text colour.
            assertTrue(others.none { it.currentTextColor == chosen.single().currentTextColor })
            val close = sheet.findViewById<TextView>(R.id.cancel)
            assertEquals(store.getString(R.string.popup_close), close.text.toString())
            assertNotEquals(close.backgroundTintList!!.defaultColor, close.currentTextColor) // the word shows on the dark bar
            ScreenDriver.tap(close)
        }
    }

    @Test
    fun aStorePageKeepsItsStarWhenAnotherStoreIsStarredOrUnstarred() {
        signInAsUser()
        // Each call builds a separate page for the given id. The first page stays alive, so its
        // star can be checked again after the second store changes.
        val open = { id: Long -> Robolectric.buildActivity(StoreDetailActivity::class.java, Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity::class.java).putExtra("store_id", id)).setup().get() }
        val star = { page: StoreDetailActivity -> page.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.favorite) }
        val settle = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) } // the star is set 250 ms after the answer
        val first = open(3L)
        // settle runs on each poll, so both the product load and the star, which is set after a
        // delay, get to run before the texts are read.
        val loaded = { page: StoreDetailActivity -> waitFor { settle(); texts(page.findViewById(R.id.productRecyclerView)).takeIf { it.isNotEmpty() } } } // its products follow its star
        loaded(first)
        settle()
        // firstStarred records store 3's star as it loaded, so the test works whichever state the
        // server holds.
        val firstStarred = star(first).isChecked
        val second = open(4L)
        loaded(second)
        settle()
        val turn = {
            val before = star(second).isChecked
            second.onOptionsItemSelected(star(second)) // the star as tapped, with its own checked state
            waitFor { settle(); (star(second).isChecked != before).takeIf { it } }
        }
        // turn flips the second page's star once, through onOptionsItemSelected, then waits until
        // isChecked actually changes.
        turn()
        // Example: the first page is starred and the second starts unstarred. One turn stars the
        // second too, so a second turn unstars it. If the second had started starred, one turn
        // would already leave it unlike the first.
        if (star(second).isChecked == firstStarred) turn() // the other store ends up unlike the first
        settle()
        // After the second store changed at least once, the first page must still show its loaded
        // value.
        assertEquals(firstStarred, star(first).isChecked)
    }
}
