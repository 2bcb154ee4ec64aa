/*
 * Shows the cart's products grouped under string keys, with a select-all checkbox, delete and
 * purchase buttons, and a footer showing totals. Clicks and pull-to-refresh are forwarded to the
 * presenter, which pushes results back through the contract methods: totals, check states, grouped
 * products and dialogs. Checkout runs presenter.onPurchaseClicked, may pass through
 * showNotForSaleDialog, and ends in showOrderPrepared, which opens PurchaseActivity. Whether the
 * empty layout or the list is shown depends on setCheckAllVisible.
 */
package com.norlanor.norvovia.view_pay

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.ViewTreeObserver
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.ListScreenBinding
import com.norlanor.norvovia.manager.DialogManager
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.models.PartnerProductWithSelectedOption
import com.norlanor.norvovia.models.cart_event.PreparedOrderInfo
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_login.LoginActivity
import com.norlanor.norvovia.view_pay.adapters.BasketAdapter
import com.norlanor.norvovia.view_pay.contract.BasketContract
import com.norlanor.norvovia.view_pay.presenter.BasketPresenter

@BindToBaseView(BasketPresenter::class)
class BasketActivity : ToolbarActivity<BasketContract.Presenter>(), BasketContract.View {

    private val binding by ActivityBindingDelegate<ListScreenBinding>(R.layout.activity_basket)

    /**
     * Created lazily on first use in onCreate and given the presenter directly.
     */
    private val adapter by lazy { BasketAdapter(presenter) }

    //region Activity Callback
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setToolbar(binding.toolbar, getString(R.string.basket_title))
        binding.recyclerView.adapter = adapter

        // The footer's height is known only after layout. The list gets bottom padding equal to
        // that height so its last rows can scroll clear of the footer. The listener removes itself
        // after the first pass, so later footer height changes are not reapplied.
        binding.footerLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.recyclerView.setPadding(0, 0, 0, binding.footerLayout.height)

                binding.footerLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // The title shows the undiscounted total with strike-through. It starts as 0 in
        // price_format until showTotalPrice replaces it.
        binding.titleText.paintFlags = binding.titleText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        binding.titleText.text = NumberFormatter.formatWithPattern(
            0,
            getString(R.string.price_format)
        )

        bindClickListeners()
    }

    //endregion

    //region View Contract
    override fun getShowState(): ScreenName = ScreenName.BASKET

    override fun setCheckAll(isChecked: Boolean) {
        adapter.setAllSelected(isChecked)
    }

    override fun updateProductChecked(item: PartnerProductWithSelectedOption, isChecked: Boolean) {
        adapter.setItemSelected(item, isChecked)
    }

    /**
     * For example, withDiscountPrice 9000 and withoutDiscountPrice 10000 show 9000 in the footer
     * and a struck-through 10000 in the title.
     */
    override fun showTotalPrice(withDiscountPrice: Int, withoutDiscountPrice: Int) {
        binding.footerText.text = NumberFormatter.formatWithPattern(
            withDiscountPrice,
            getString(R.string.price_format)
        )
        binding.titleText.text = NumberFormatter.formatWithPattern(
            withoutDiscountPrice,
            getString(R.string.price_format)
        )
    }

    override fun updateCheckAllState(checkedCount: Int, totalCount: Int, isChecked: Boolean) {
        binding.checkBox.run {
            // The checked and total counts fill the label; for example, 2 and 5 are formatted into
            // basket_message_all_select.
            text = getString(R.string.basket_message_all_select, checkedCount, totalCount)
            this.isChecked = isChecked
        }
    }

    /**
     * The map's string keys group the product lists. The adapter takes the new map, then the whole
     * list is redrawn.
     */
    override fun showProductsByPartner(productsMap: Map<String, List<PartnerProductWithSelectedOption>>): Unit = adapter.run {
        setProducts(productsMap)
        notifyDataSetChanged()
    }

    /**
     * Called by the presenter. It does not reload anything itself; it starts the login screen for
     * a result.
     */
    override fun refreshBasket() {
        // 12292: request code of the login screen
        startActivityForResult(Intent(this, LoginActivity::class.java), 12292)
    }

    /**
     * Despite its name, this asks for confirmation to delete. OK calls requestDeleteBasketItem,
     * and cancel only closes the dialog.
     */
    override fun showEmptyView() {
        DialogManager.showConfirmDialogRes(
            this,
            R.string.basket_title_delete,
            R.string.basket_message_delete
        ).setPositiveButton(R.string.common_dialog_ok) { _, _ ->
            presenter.requestDeleteBasketItem()
        }.setNegativeButton(R.string.button_cancel, null)
            .show()
    }

    /**
     * preparedOrderInfo may be null and is passed as is. Both extra keys must match the ones the
     * receiving screen reads.
     */
    override fun showOrderPrepared(preparedOrderInfo: PreparedOrderInfo?) {
        startActivity(
            Intent(this, PurchaseActivity::class.java).apply {
                putExtra("bigdata_id", "selected_partner_product_list")
                putExtra("prepared_order_info", preparedOrderInfo)
            }
        )
    }

    override fun showEmptyCart() = adapter.run {
        clearSections()
    }

    /**
     * notForSaleProductCount fills the message. OK continues to order preparation anyway, and
     * cancel reloads the cart.
     */
    override fun showNotForSaleDialog(
        notForSaleProductCount: Int,
        onlySaleStatusCheckedProductCount: ArrayList<PartnerProductWithSelectedOption>
    ) {
        DialogManager.showConfirmDialog(
            this,
            getString(R.string.basket_title),
            getString(R.string.basket_error_message_buy, notForSaleProductCount)
        ).setPositiveButton(R.string.common_dialog_ok) { _, _ ->
            presenter.requestOrderIsPrepared()
        }
            .setNegativeButton(R.string.button_cancel) { _, _ ->
                presenter.reqGetCarts(true)
            }
            .show()
    }

    /**
     * True means the cart is empty: the content, footer and purchase button are hidden and the
     * empty layout is shown; false does the reverse.
     */
    override fun setCheckAllVisible(isVisible: Boolean) = binding.run {
        contentLayout.isGone = isVisible
        footerLayout.isGone = isVisible
        rightButton.isGone = isVisible
        emptyLayout.isVisible = isVisible
    }

    override fun showLoading(isLoading: Boolean) {
        loadingDialog.setLoading(isLoading)
    }

    override fun showMessage(message: String) {
        showToast(message)
    }

    override fun showMessageRes(resId: Int) {
        showToast(resId)
    }

    //endregion

    //region View Click Listeners
    private fun bindClickListeners() = binding.run {
        refreshLayout.setOnRefreshListener {
            presenter.reqGetCarts(true)
            // The refresh indicator stops right after the request is sent, without waiting for the
            // cart data to arrive.
            it.finishRefresh()
        }

        checkBox.onClick {
            // Sends the checkbox's new state to the presenter; updateCheckAllState can later
            // overwrite the box's checked state.
            presenter.onCheckAllClicked(checkBox.isChecked)
        }

        leftButton.onClick {
            presenter.onDeleteClicked()
        }

        rightButton.onClick {
            presenter.onPurchaseClicked()
        }
    }

    //endregion
}
