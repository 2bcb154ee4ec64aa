/*
 * Hosts the basket screen: it binds a BasketViewModel obtained through ViewModelLazy, follows list
 * scrolling to update a pinned store label, and turns four LiveData streams from the view model
 * into dialogs or a price recompute. The dialog buttons call back into the view model to delete
 * selected products, move to purchase or restart, so apart from the lazily built delete
 * confirmation the activity keeps no basket state of its own.
 */
package com.norlanor.norvovia.ui.basket

import com.norlanor.norvovia.base.ViewModelActivity
import com.norlanor.norvovia.databinding.BasketBinding
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norlanor.norvovia.base.ViewModelFactoryProvider
import com.norlanor.norvovia.base.ViewModelStoreProvider
import com.norlanor.norvovia.manager.DialogManager as DialogFactory
import common.LoginNavigator
import extensions.setVisible
import com.norlanor.norvovia.R

class BasketV2Activity: ViewModelActivity<BasketViewModel, BasketBinding>(R.layout.basket) {

    override val viewModel: BasketViewModel by ViewModelLazy(
        BasketViewModel::class,
        ViewModelStoreProvider(this),
        ViewModelFactoryProvider(this)
    )
    override val firebaseScreen = FirebaseScreenEnum.BASKET

    /**
     * Built on first use and then reused, so every emission from getSelectedIdCount reopens the
     * same confirmation, and only its positive button deletes the selected products.
     */
    private val dialog: AlertDialog by lazy {
        DialogFactory.createDialog(
            this,
            R.string.title,
            R.string.message
        )
            .setPositiveButton(R.string.ok) { _, _ ->
                viewModel.deleteSelectedProducts()
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Passes the first visible row, or -1 when the layout manager is not a
                // LinearLayoutManager; updatePinVisibility ignores -1.
                updatePinVisibility(
                    (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1
                )
            }
        })
        viewModel.run {
            // The emitted value is unused, and any emission opens the delete confirmation.
            getSelectedIdCount().observe(this@BasketV2Activity) { dialog.show() }
            observeSelectedCount().observe(this@BasketV2Activity) { viewModel.recomputePrices() }
            getUnavailableCount().observe(this@BasketV2Activity) { showBuyErrorDialog(it) }
            // The emitted value is used as a string resource id for the message, not as a count.
            getSelectableCount().observe(this@BasketV2Activity) { showMessageDialog(it) }
        }
    }

    private fun updatePinVisibility(position: Int) {
        // Negative positions, from an empty list or a non-linear layout, return before the view
        // model is touched.
        if (position < 0) return
        viewModel.updateStoreName(position)
        // The pin is hidden only while the first row is at the top: position 0 hides it and
        // position 3 shows it.
        when (position) {
            0 -> binding.tvPin.setVisible(false)
            else -> binding.tvPin.setVisible(true)
        }
    }

    /**
     * The invalid count is formatted into the message. OK continues to purchase despite the
     * unavailable items, and cancel calls start() on the view model.
     */
    private fun showBuyErrorDialog(invalidItemCount: Int) {
        DialogFactory.createDialog(
            this,
            getString(R.string.basketTitle),
            getString(R.string.buyErrorMessage, invalidItemCount)
        )
            .setPositiveButton(
                R.string.ok,
                { _, _ -> viewModel.moveToPurchase() }
            )
            .setNegativeButton(
                R.string.cancel,
                { _, _ -> viewModel.start() }
            )
            .show()
    }

    fun showMessageDialog(stringRes: Int) {
        AlertDialog.Builder(this)
            .setMessage(stringRes)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
                // Only the login-required message routes to login after the dialog is dismissed;
                // any other message just closes it.
                if (stringRes == R.string.loginRequired) LoginNavigator.navigate(this)
            }
            .show()
    }
}
