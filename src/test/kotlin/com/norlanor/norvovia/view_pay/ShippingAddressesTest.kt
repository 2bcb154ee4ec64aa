/*
 * Walks a new member through the checkout's address section against the shared stub server. The
 * member adds aliases, hits the two-alias limit, deletes one, edits one and pays with it. After
 * each change the screen is checked, and the server's alias list is read back through the member
 * API. Each call to checkout adds the knit to the cart again and opens a fresh basket and
 * checkout, so the second call sees the address the paid order left.
 */
package com.norlanor.norvovia.view_pay

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.descendants
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.norlanor.norvovia.AccountTestSupport.environment
import com.norlanor.norvovia.AccountTestSupport.logIn
import com.norlanor.norvovia.AccountTestSupport.startAsUser
import com.norlanor.norvovia.AccountTestSupport.waitUntil
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.R
import com.norlanor.norvovia.Screens
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.databinding.ListScreenBinding
import com.norlanor.norvovia.databinding.SectionedToolbarBinding
import com.norlanor.norvovia.models.requests.OptionIdsBody
import com.norlanor.norvovia.models.requests.SignUpBody
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.SharedServer
import java.time.Duration

/**
 * The checkout's saved addresses: a new member adds aliases from the latest-address
 * chip (all fields needed, two at most), deletes one from its chip, edits one and pays with it, and
 * the next checkout opens with the address of that order.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class ShippingAddressesTest {

    private val members get() = environment.apiManager.getService(MemberApi::class.java)
    /**
     * Reads the server's saved aliases as "alias detail" strings, in the server's order. The !!
     * fails the test if the answer carries no data.
     */
    private fun aliases() = members.getShippingInfos().lift(environment.apiManager.createResponseTransformer())
        .blockingFirst().data!!.shippingInfosSet.aliases.map { "${it.infoAlias} ${it.address?.detail}" }

    private fun tap(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    /** Basket → checkout with the knit, as the member goes there. */
    private fun checkout(): Pair<Activity, SectionedToolbarBinding> {
        // Option 1031 is the knit, and each call adds it once more.
        members.addToCart(OptionIdsBody().apply { addOptionId(1031) }).blockingFirst()
        val basket = Screens.open(BasketActivity::class.java)
        val cart = DataBindingUtil.findBinding<ListScreenBinding>(basket.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        waitUntil { cart.recyclerView.descendants.any { it is CheckBox } }
        // Checks the first row only, so checkout holds one product.
        tap(cart.recyclerView.descendants.first { it is CheckBox })
        tap(cart.rightButton)
        val checkout = Screens.open(PurchaseActivity::class.java, Screens.next(basket))
        val form = DataBindingUtil.findBinding<SectionedToolbarBinding>(checkout.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        // Waits for the address chips and for more than one pay method, since the steps below tap
        // both.
        waitUntil { form.fourthSection.chipGroup.childCount > 0 && form.secondSection.footerLayout.childCount > 1 }
        return checkout to form
    }

    /**
     * first throws if no chip has that exact text, which fails the test.
     */
    private fun chip(form: SectionedToolbarBinding, text: String) =
        form.fourthSection.chipGroup.children.filterIsInstance<TextView>().first { it.text == text }

    /**
     * The inputs are filled, in order, with recipient, road address, postcode, detail and alias.
     * The last two are what each alias differs by.
     */
    private fun fill(form: SectionedToolbarBinding, detail: String, alias: String) = form.fourthSection.run {
        confirmInput.setText("Lee Member")
        nameInput.setText("Teheran-ro 1") // what the road-address search leaves
        memoInput.setText("06236")
        emailInput.setText(detail)
        passwordInput.setText(alias)
    }

    @Test
    fun aliasesAreAddedDeletedEditedAndTheLatestComesBack() {
        startAsUser()
        // A fresh member, so the alias list starts empty and the limit below is reached at exactly
        // two.
        val email = "addresses${System.nanoTime()}@example.com"
        members.signUp(SignUpBody(email, "secret123", "secret123", "01077778888", false)).blockingFirst()
        logIn(email, "secret123")
        val (checkout, form) = checkout()
        // This text view acts as the add or delete button, and its text shows which.
        val add = form.fourthSection.errorText
        assertEquals(checkout.getString(R.string.add_address), add.text)

        // An empty alias is refused with a toast and nothing is saved.
        fill(form, "1F", "")
        tap(add)
        assertEquals(checkout.getString(R.string.add_address_please_input_all_field), Screens.toast())
        fill(form, "1F", "home")
        tap(add)
        // Two chips: the latest-address chip and home.
        waitUntil { form.fourthSection.chipGroup.childCount == 2 }
        assertEquals(checkout.getString(R.string.delete_address), add.text) // the new alias is chosen
        // Tapping the latest-address chip drops the chosen alias, so the next tap adds again
        // instead of deleting.
        tap(chip(form, checkout.getString(R.string.latest_shipping_address)))
        fill(form, "5F", "office")
        tap(add)
        waitUntil { form.fourthSection.chipGroup.childCount == 3 }
        tap(chip(form, checkout.getString(R.string.latest_shipping_address)))
        fill(form, "7F", "gym")
        tap(add)
        // A third alias is refused, and the server still holds only the first two.
        assertEquals(checkout.getString(R.string.add_address_limited_counts, 2), Screens.toast())
        assertEquals(listOf("home 1F", "office 5F"), aliases())

        // A chip shows an alias's first three letters followed by "..". Choosing one fills in its
        // detail and turns the button into delete.
        tap(chip(form, "off.."))
        assertEquals("5F", form.fourthSection.emailInput.text.toString())
        tap(add)
        waitUntil { form.fourthSection.chipGroup.childCount == 2 }
        assertEquals(checkout.getString(R.string.delete_address_success), Screens.toast())
        assertEquals(listOf("home 1F"), aliases())

        tap(chip(form, "hom.."))
        // The chosen alias's detail is changed before paying. Then credit card is picked and the
        // order is sent.
        form.fourthSection.emailInput.setText("2F")
        tap(form.secondSection.footerLayout.children.filterIsInstance<TextView>().first { it.text == "신용카드" })
        tap(form.secondSection.actionButton)
        waitUntil { shadowOf(checkout).nextStartedActivity?.component?.className == PayWebActivity::class.java.name }
        // The server's alias takes the edited detail once the order is placed.
        waitUntil { aliases() == listOf("home 2F") }

        val (_, next) = checkout()
        // The next checkout fills in the order's address and leaves the alias field empty.
        assertEquals(listOf("Lee Member", "Teheran-ro 1", "2F", ""), next.fourthSection.run {
            listOf(confirmInput, nameInput, emailInput, passwordInput).map { it.text.toString() } })
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun pointAtSharedServer() = SharedServer.pointAppAtServer()
    }
}
