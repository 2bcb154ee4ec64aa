/*
 * Tests the option sheet's presenter through a recording fake view, and then the real sheet
 * fragment. The product is fetched from the stub server and put in MemoryCache, where the
 * presenter reads it when its view is created. The fake view records every option, total, error
 * and navigation the presenter pushes, and the test feeds its selections back. The cart and
 * purchase actions go to the server. The purchase leaves its product list in MemoryCache, so the
 * test clears that entry before the refused purchase to show that nothing was written.
 */
package com.norlanor.norvovia.view_product

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.R
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.api.ProductApi
import com.norlanor.norvovia.manager.MemoryCache
import com.norlanor.norvovia.models.Member
import com.norlanor.norvovia.models.PartnerProduct
import com.norlanor.norvovia.models.PartnerProductWithSelectedOption
import com.norlanor.norvovia.models.cart_event.PreparedOrderInfo
import com.norlanor.norvovia.models.responses.PartnerProductOptionSpinnerResponse
import com.norlanor.norvovia.view_product.contract.ProductOptionBottomSheetDialogFragmentContract
import com.norlanor.norvovia.view_product.presenter.ProductOptionBottomSheetDialogFragmentPresenter
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The option sheet: picking a colour then a size adds that option at the product's
 * price; "cart" puts it into the member's cart on the server, "buy now" prepares the order and leaves
 * the chosen product for checkout.
 */
@RunWith(AppTestRunner::class)
class OptionSheetTest {

    /**
     * `lifecycleEvents` returns a new subject that never emits, so no lifecycle event ends the
     * presenter's subscriptions.
     */
    private class RecordingView : ProductOptionBottomSheetDialogFragmentContract.View {
        var optionNames: List<String> = emptyList()
        var firstLevel: List<String> = emptyList()
        /**
         * Keyed by spinner position. A later list for the same spinner replaces the earlier one.
         */
        val spinnerOptions = mutableMapOf<Int, List<PartnerProductOptionSpinnerResponse>>()
        /**
         * The same list that `getSelectedOptions` returns, so the presenter reads what
         * `addSelectedOption` appended. The test can change `selectedCount` on it directly.
         */
        val selected = mutableListOf<PartnerProductWithSelectedOption.SelectedOption>()
        var total = 0
        var cartAdded = false
        var orderInfo: PreparedOrderInfo? = null
        var orderOpened = false
        val errors = mutableListOf<Int>()
        override fun lifecycleEvents(): Observable<FragmentEvent> = PublishSubject.create()
        override fun showOptions(optionNames: List<String>, optionDataMap: Map<Int, Map<String, List<String>>>, optionAdditionalInfoHashMap: Map<String, PartnerProduct.Info.Options.OptionsData>) {
            this.optionNames = optionNames
            // Takes the first option's values at level 0 without repeats; a missing key gives an
            // empty list. For example, ["ivory","ivory","navy"] becomes ["ivory","navy"]. It
            // throws if `optionNames` is empty.
            firstLevel = optionDataMap[0]?.get(optionNames[0]).orEmpty().distinct()
        }
        override fun getSelectedOptions() = selected
        override fun setSpinnerPosition(spinnerPosition: Int) {}
        override fun addSelectedOption(key: String, resultName: String, optionPrice: Int, stockCount: Int, optionData: PartnerProduct.Info.Options.OptionsData.Data?, optionId: Int, productPrice: Int) {
            selected += PartnerProductWithSelectedOption.SelectedOption(optionId, selectedCount = 1, data = optionData, optionNameText = resultName)
            // Adds the product price plus the option price, so an option with no extra price adds
            // exactly `product.price`.
            total += productPrice + optionPrice
        }
        override fun setTotalPrice(price: Int) { total = price }
        override fun clearSelectedOptions() {}
        override fun showErrorRes(resId: Int) { errors += resId }
        override fun showMessageRes(resId: Int) {}
        override fun dismissDialog() {}
        /**
         * Returns the running total, as the real sheet does; the last check compares the sheet's
         * `getQuantity` with the product's price.
         */
        override fun getQuantity() = total
        override fun showOptionError() {}
        override fun openOrderPage(preparedOrderInfo: PreparedOrderInfo?) { orderInfo = preparedOrderInfo; orderOpened = true }
        override fun showCartAddedMessage() { cartAdded = true }
        override fun showOptionPrice(optionData: PartnerProduct.Info.Options.OptionsData.Data?, optionId: Int, optionPrice: Int) {}
        override fun setOptionSelection(spinnerPosition: Int, position: Int) {}
        override fun showSpinnerOptions(spinnerPosition: Int, options: List<PartnerProductOptionSpinnerResponse>) { spinnerOptions[spinnerPosition] = options }
    }

    /**
     * Polls for up to 20 seconds. It returns silently on timeout, and the following assertion then
     * fails.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // Advances the main looper's clock by 50 ms so that posted results are delivered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20) // requests run on Rx io threads
        }
    }

    @Test
    fun aChosenOptionGoesToTheCartOrToCheckout() {
        val environment = (RuntimeEnvironment.getApplication() as NorvoviaApplication).appComponent.environment
        // Logs in with a member parsed by Gson, and its token goes with each request.
        environment.currentMember.login(Gson().fromJson("""{"id":1,"email":"tester@example.com","token":"member-token-1"}""", Member::class.java))
        val members = environment.apiManager.getService(MemberApi::class.java)
        // Reads the total from the response's meta, or 0 if there is none.
        fun cartCount() = members.getCartsWithMeta(1, 50).lift(environment.apiManager.createResponseTransformer()).blockingFirst().data?.meta?.totalCount ?: 0
        val product = environment.apiManager.getService(ProductApi::class.java)
            .getPartnerProduct(101).lift(environment.apiManager.createResponseTransformer()).blockingFirst().data!!.payload!!
        MemoryCache.put("selected_partner_product", product) // what the detail screen leaves for the sheet
        // Counted first, so the check after adding is relative to items that other tests left in
        // the cart.
        val cartBefore = cartCount()

        val view = RecordingView()
        val presenter = ProductOptionBottomSheetDialogFragmentPresenter(view, environment)
        // `onCreate` must come before `onViewCreated`, which reads the cached product and calls
        // `showOptions`.
        presenter.onCreate()
        presenter.onViewCreated()
        assertEquals(2, view.optionNames.size)

        // Colour, then the first size offered for it; row 0 of each spinner is its hint.
        presenter.onOptionSelected(1, 0, PartnerProductOptionSpinnerResponse(view.firstLevel[0], 0, 0, false))
        // Row 1 of the size list that the presenter pushed after the colour was chosen. `getValue`
        // throws if no list was shown.
        presenter.onOptionSelected(1, 1, view.spinnerOptions.getValue(1)[1])
        assertEquals(1, view.selected.size)
        assertEquals(product.price, view.total)

        presenter.onCartClicked()
        waitFor { view.cartAdded }
        assertEquals(cartBefore + 1, cartCount())

        // One more than the option's stock is refused, and nothing is left for checkout.
        val chosen = view.selected.single()
        // One more than the option's stock, so a stock of 5 gives 6. With no option data the count
        // becomes 0 + 1 = 1.
        chosen.selectedCount = (chosen.data?.stockCount ?: 0) + 1
        // Cleared first, so a null entry afterwards proves the refused purchase wrote nothing.
        MemoryCache.delete("selected_partner_product_list")
        // Cleared so that only this purchase's errors are compared.
        view.errors.clear()
        presenter.onPurchaseClicked()
        assertEquals(listOf(R.string.pay_error_message_buy), view.errors)
        assertNull(MemoryCache.get("selected_partner_product_list"))
        // Restored so that the next purchase passes the stock check.
        chosen.selectedCount = 1

        presenter.onPurchaseClicked()
        waitFor { view.orderOpened }
        assertNotNull(view.orderInfo)
        val forCheckout = MemoryCache.get("selected_partner_product_list") as ArrayList<*>
        // The cached product carries the same option id that the sheet selected.
        assertTrue((forCheckout.single() as PartnerProductWithSelectedOption).selectedOptions.single().id == view.selected.single().id)

        // A product sold by quantity alone: the sheet opens with one unit at the product's price.
        product.info!!.options!!.type = "single"
        MemoryCache.put("selected_partner_product", product)
        val sheet = ProductOptionBottomSheetDialogFragment.newInstance()
        sheet.show(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().supportFragmentManager, "sheet")
        // Runs the queued work so the sheet creates its view and selects the single unit.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1), sheet.getSelectedOptions().map { it.selectedCount })
        assertEquals(product.price, sheet.getQuantity())
    }
}
