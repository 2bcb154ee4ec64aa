package com.norlanor.norvovia.view_today

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.descendants
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norlanor.norvovia.AccountTestSupport
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.DiscoveryTestSupport.environment
import com.norlanor.norvovia.DiscoveryTestSupport.next
import com.norlanor.norvovia.DiscoveryTestSupport.openMain
import com.norlanor.norvovia.DiscoveryTestSupport.tapTab
import com.norlanor.norvovia.DiscoveryTestSupport.texts
import com.norlanor.norvovia.DiscoveryTestSupport.waitFor
import com.norlanor.norvovia.R
import com.norlanor.norvovia.Screens
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.api.ProductApi
import com.norlanor.norvovia.api.UserableApi
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.models.requests.SignUpBody
import com.norlanor.norvovia.view_main.MainActivity
import com.norlanor.norvovia.view_product.ProductDetailsActivity
import com.norlanor.norvovia.view_search.SearchWithTextActivity
import com.norlanor.norvovia.view_today.adapter.ProductAdapter
import com.norlanor.norvovia.view_today.holder.RankViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The screens the Today tab opens, run from the app's start. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, so the rows lay out
class TodayScreensTest {
    /** A view of the Today tab's rows: by id, or the text a user reads on it, the rows swiped up until it shows. */
    private fun MainActivity.todayRow(id: Int = 0, text: String? = null): View {
        tapTab(2)
        val tab = supportFragmentManager.fragments.first { it is TodayTabFragment }
        return waitFor {
            val rows = tab.view ?: return@waitFor null
            val found = if (text == null) rows.findViewById(id) else ArrayList<View>().also { rows.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull()
            found?.takeIf { it.isShown } ?: null.also { rows.findViewById<RecyclerView>(R.id.recyclerView)?.scrollBy(0, 100) }
        }
    }

    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)) // the app's click debounce
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun ids(list: RecyclerView) = (list.adapter as ProductAdapter).getProducts().map { it.id }

    @Test
    fun theSpecialPriceRowsSheetKeepsTheChosenTopicsOnTheServer() {
        AccountTestSupport.startAsUser()
        val email = "special${System.nanoTime()}@example.com"
        environment.apiManager.getService(MemberApi::class.java)
            .signUp(SignUpBody(email, "secret123", "secret123", "01077778888", false)).blockingFirst()
        AccountTestSupport.logIn(email, "secret123")
        tap(openMain().todayRow(R.id.subscribe))

        val sheet = ShadowDialog.getLatestDialog() as SubscribeSpecialPriceSheet
        val stores = sheet.findViewById<LinearLayout>(R.id.storeContainer)!!
        waitFor { stores.getChildAt(1) }.performClick() // the first store
        assertEquals(listOf("전체", "전체"), listOf(R.id.allStores, R.id.allCategories).map { sheet.findViewById<CheckBox>(it)!!.text.toString() }) // the boxes that choose every store, every category
        sheet.findViewById<CheckBox>(R.id.allCategories)!!.performClick()
        tap(sheet.findViewById(R.id.done)!!)

        val kept = waitFor {
            environment.apiManager.getService(MemberApi::class.java).getSpecialPriceNotificationTopics(environment.preferencesManager.gender)
                .blockingFirst().body()!!.data!!.payload.takeIf { it.isSubscribed }
        }
        assertEquals(listOf("Urban Closet"), kept.storeTopics.filter { it.isSelected }.map { it.text })
        assertTrue(kept.categoryTopics.all { it.isSelected })
        waitFor { environment.preferencesManager.getBooleanWithDefault("is_special_price_subscribed", false).takeIf { it } } // set once the answer is back
    }

    @Test
    fun aRowsListTakesCategoryFilterSortAndPinAsTheServerComputesThem() {
        AccountTestSupport.startAsUser()
        val main = openMain()
        tap(main.todayRow(text = "New today")) // the row's header
        val screen = next(main, TodayTabProductListActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.productList)
        val api = environment.apiManager.getService(ProductApi::class.java)
        fun server(name: String?, shipping: String? = null, order: String = "newest") =
            api.todayNew(environment.preferencesManager.gender, 1, 25, name, shipping, order = order)
                .blockingFirst().body()!!.data!!.products.map { it.id }
        waitFor { ids(list).takeIf { it == server(null) } } // opened on "전체", the server's first main category
        // a cell: its picture takes the cell's width, and the slots this list leaves empty (rank, brand and new labels) take no room
        val cell = waitFor { list.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { it.width > 0 } }
        assertEquals(cell.width.toFloat(), cell.findViewById<View>(R.id.image).width.toFloat(), cell.width * 0.1f)
        assertEquals(listOf(0, 0, 0), listOf(R.id.rank, R.id.brandLabel, R.id.newLabel).map { cell.findViewById<View>(it).height })

        // category: the third main category (its sub-categories open on "all"), then one of them
        val categories = screen.findViewById<RecyclerView>(R.id.listView)
        tap(waitFor { categories.findViewHolderForAdapterPosition(2)?.itemView })
        val bottom = server("bottom")
        waitFor { ids(list).takeIf { it == bottom } }
        val subs = screen.findViewById<RecyclerView>(R.id.filterList)
        tap(waitFor { subs.findViewHolderForAdapterPosition(2)?.itemView })
        val slacks = server("slacks")
        waitFor { ids(list).takeIf { it == slacks } }
        tap(subs.findViewHolderForAdapterPosition(0)!!.itemView) // back to "all" of the category
        waitFor { ids(list).takeIf { it == bottom } }

        // sort: rising
        tap(screen.findViewById(R.id.emptyText))
        val sorts = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
        tap(waitFor { sorts.findViewHolderForAdapterPosition(2)?.itemView })
        val rising = server("bottom", order = "rising")
        waitFor { ids(list).takeIf { it == rising } }

        // filter: fast delivery only
        tap(screen.findViewById(R.id.countText))
        val filter = ShadowDialog.getLatestDialog()
        tap(filter.findViewById(R.id.sortLabel))
        tap(filter.findViewById(R.id.colorLabel))
        val fast = server("bottom", "only_excellent", "rising")
        waitFor { ids(list).takeIf { it == fast } }
        assertTrue(slacks != bottom && rising != bottom && fast != rising) // each step changed what the server lists

        // pin the first product
        tap(waitFor { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.pin) }) // its pin icon
        waitFor {
            environment.apiManager.getService(UserableApi::class.java).getUserableProductIds()
                .blockingFirst().body()!!.data!!.ids.takeIf { fast.first() in it }
        }
        // the Today tab's pinned row: the user's pins only, the new one among them
        val pinned = environment.apiManager.getService(UserableApi::class.java).getUserableProductIds().blockingFirst().body()!!.data!!.ids
        val shown = server(null).count { it in pinned } // of this gender
        val today = main.supportFragmentManager.fragments.first { it is TodayTabFragment }
        Glide.with(main).pauseRequests() // the pictures are still on their way (a cell is bound before it joins the list, so its requests are the screen's)
        today.requireView().findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(3)
        val pinTitle = main.todayRow(text = "Pinned")
        val pinRow = generateSequence(pinTitle) { it.parent as? View }.first { it.parent is RecyclerView } as ViewGroup
        val pins = pinRow.descendants.filterIsInstance<RecyclerView>().first()
        val (titleY, pinsY) = listOf(pinTitle, pins).map { view -> IntArray(2).also { view.getLocationInWindow(it) }[1] }
        assertTrue(titleY + pinTitle.height <= pinsY) // the row's title above its pins
        waitFor { pins.adapter!!.itemCount.takeIf { it == minOf(shown, 10) } }
        val pin = waitFor { pins.getChildAt(0)?.takeIf { it.width > 0 } }
        assertEquals(pin.findViewById<View>(R.id.productImage).width, pin.width) // a picture, not a strip across the row
        assertNotNull(pin.findViewById<ImageView>(R.id.productImage).drawable) // the grey placeholder until the picture comes
        Glide.with(main).resumeRequests()
    }

    @Test
    fun theSpecialPriceRowOpensTheServersSpecialPriceProducts() {
        AccountTestSupport.startAsUser()
        val main = openMain()
        tap(main.todayRow(R.id.headerContainer))
        val screen = next(main, SpecialPriceProductsActivity::class.java)
        val expected = environment.apiManager.getService(ProductApi::class.java)
            .getTodaySpecialPriceProducts(environment.preferencesManager.gender, 1, 25)
            .blockingFirst().body()!!.data!!.products.map { it.id }
        assertTrue(expected.isNotEmpty())
        waitFor { ids(screen.findViewById(R.id.recyclerView)).takeIf { it == expected } }
        val card = waitFor { screen.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0)?.takeIf { it.width > 0 } }
        assertEquals(card.width, card.findViewById<View>(R.id.image).width) // its picture takes the card's width
    }

    @Test
    fun theRankingRowSlidesItsSixProductsWithinAScreenAndOpensThem() {
        AccountTestSupport.startAsUser()
        val main = openMain()
        val title = main.todayRow(text = "Ranking")
        val row = generateSequence(title) { it.parent as? View }.first { it.parent is RecyclerView } as ViewGroup
        assertTrue(row.height < main.window.decorView.height) // a screen at most, so the rows under it are reached
        main.todayRow(text = "Fast delivery")
        val ranks = row.descendants.filterIsInstance<RecyclerView>().first()
        assertEquals(6, ranks.adapter!!.itemCount)
        ranks.scrollToPosition(5)
        tap(waitFor { ranks.findViewHolderForAdapterPosition(5)?.itemView }) // the sixth, slid into sight
        next(main, ProductDetailsActivity::class.java)
    }

    @Test
    fun aRankingCellBoundToAProductWithoutPictureDropsThePreviousPicture() {
        AccountTestSupport.startAsUser()
        val main = openMain()
        val title = main.todayRow(text = "Ranking")
        val row = generateSequence(title) { it.parent as? View }.first { it.parent is RecyclerView } as ViewGroup
        val ranks = row.descendants.filterIsInstance<RecyclerView>().first()
        val cell = waitFor { ranks.findViewHolderForAdapterPosition(0) } as RankViewHolder
        val image = cell.itemView.findViewById<ImageView>(R.id.image)
        image.setImageDrawable(ColorDrawable(Color.RED)) // the picture of the product it showed before
        cell.bindProduct("today:rank", Product(id = 1, name = "No picture yet"), null) // the cell reused for a product without one
        assertNull(image.drawable)
    }

    @Test
    fun theSpecialRowsCountdownStopsOnceTheRowLeavesTheScreen() {
        AccountTestSupport.startAsUser()
        val main = openMain()
        val seconds = main.todayRow(R.id.seconds) as TextView
        val rows = main.supportFragmentManager.fragments.first { it is TodayTabFragment }.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { seconds.takeIf { !it.isAttachedToWindow } ?: null.also { rows.scrollBy(0, 500) } } // swiped up out of sight
        seconds.text = "--"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("--", seconds.text.toString()) // no timer writes into the row any more
    }

    /** What a screen marks selected draws apart from the rest: the touched category, the search
     * button once a word is typed, the store name of a sold-out product. */
    @Test
    fun aTouchedCategoryTheSearchButtonAndASoldOutProductDrawApart() {
        AccountTestSupport.startAsUser()
        val main = openMain()
        tap(main.todayRow(text = "New today"))
        val screen = next(main, TodayTabProductListActivity::class.java)
        val categories = screen.findViewById<RecyclerView>(R.id.listView)
        fun name(position: Int) = categories.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.name)
        Screens.touch(waitFor { categories.findViewHolderForAdapterPosition(2)?.itemView })
        waitFor { name(2).takeIf { it.isSelected && !name(1).isSelected } }
        assertNotEquals(name(1).currentTextColor, name(2).currentTextColor)
        val subs = screen.findViewById<RecyclerView>(R.id.filterList) // its "all" is the chosen one
        val sub = waitFor { subs.findViewHolderForAdapterPosition(1)?.itemView as? TextView }
        assertNotEquals((subs.findViewHolderForAdapterPosition(0)!!.itemView as TextView).currentTextColor, sub.currentTextColor)

        tap(main.todayRow(R.id.searchView))
        val search = next(main, SearchWithTextActivity::class.java)
        val button = search.findViewById<TextView>(R.id.tv_product_search)
        val empty = button.currentTextColor
        search.findViewById<SearchView>(R.id.searchView).setQuery("Denim", true)
        assertNotEquals(empty, button.currentTextColor)
        val list = search.findViewById<RecyclerView>(R.id.productRecyclerView)
        val storeColours = mutableMapOf<String, Int>() // of the product on sale and the sold-out one, scrolled into sight
        waitFor {
            list.children.forEach { cell -> texts(cell).firstOrNull { it.startsWith("Straight") || it.startsWith("Denim Trucker") }?.let { storeColours[it] = cell.findViewById<TextView>(R.id.storeName).currentTextColor } }
            list.scrollBy(0, 300)
            storeColours.takeIf { it.size == 2 }
        }
        assertNotEquals(storeColours["Straight Fit Denim"], storeColours["Denim Trucker Jacket"])
    }
}
