package com.norlanor.norvovia.view_store

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.DiscoveryTestSupport.environment
import com.norlanor.norvovia.DiscoveryTestSupport.signInAsUser
import com.norlanor.norvovia.DiscoveryTestSupport.texts
import com.norlanor.norvovia.DiscoveryTestSupport.waitFor
import com.norlanor.norvovia.R
import com.norlanor.norvovia.api.UserableApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A store page opened as the app opens it (store id), made a favourite, then searched inside through its search screen. */
@RunWith(AppTestRunner::class)
class StorePageTest {
    @Test
    fun storePageListsItsProductsTakesAFavouriteAndSearchesInsideTheStore() {
        signInAsUser()
        val intent = Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity::class.java).putExtra("store_id", 1L)
        val store = Robolectric.buildActivity(StoreDetailActivity::class.java, intent).setup().get()
        val list = store.findViewById<View>(R.id.productRecyclerView)
        assertTrue(waitFor { texts(list).takeIf { it.isNotEmpty() } }.containsAll(listOf("Urban Closet", "Canvas Low Sneakers")))

        shadowOf(store).clickMenuItem(R.id.favorite)
        waitFor { environment.apiManager.getService(UserableApi::class.java).getUserableStoreIds().blockingFirst().body()!!.data!!.ids.takeIf { 1L in it } }

        store.findViewById<View>(R.id.searchView).performClick()
        val started = waitFor { shadowOf(store).nextStartedActivityForResult }
        assertEquals(12312, started.requestCode)
        val search = Robolectric.buildActivity(SearchInStoreDetailActivity::class.java, started.intent).setup().get()
        search.findViewById<EditText>(R.id.searchInput).apply { setText("Tee"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)
        shadowOf(store).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(search).resultIntent)

        val found = waitFor { texts(list).takeIf { !it.contains("Canvas Low Sneakers") && it.isNotEmpty() } }
        assertTrue(found.toString(), found.any { it.endsWith(" Tee") })
    }
}
