/*
 * Hosts the Compose order detail screen and turns the view model's outputs into Android-side work:
 * dialogs, dial intents, clipboard copies, navigation and fragment sheets. Two view model flows
 * are collected in parallel, one routed to handleAction and the other to handleEffect, each
 * dispatching on the sealed type with unknown cases ignored. The confirm dialogs call back into
 * viewModel.changeOrderStatus, and the review dialog and product sheet receive the view model as
 * their callback, so user choices always flow back to the same view model instance. Collection is
 * started before setContent, so events emitted while the first composition runs are already
 * observed.
 */
package com.norlanor.norvovia.ui.order_detail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.norvovia.model.entity.order.OrderDetailProductsV3Entity
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norvovia.model.enums.OrderFilterEnum
import com.norlanor.norvovia.models.write_review.WriteReviewAfterDialogUiModel
import com.norlanor.norvovia.utils.ClipboardHelper
import fg.OrderEventTracker
import gg.DialogFactory
import kg.ProductNavigator
import kotlinx.coroutines.launch
import we.OrderDetailAction
import we.OrderDetailUiEffect

class OrderDetailComposeActivity : BaseOrderDetailActivity() {
    override val screen: FirebaseScreenEnum
        get() = FirebaseScreenEnum.ORDER_DETAIL

    /**
     * viewModels() creates the instance lazily on first access and keeps it across configuration
     * changes, so the flows below survive rotation.
     */
    override val viewModel: OrderDetailComposeActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // repeatOnLifecycle(CREATED) starts collecting once the activity reaches CREATED and
        // cancels collection when it is destroyed; each flow gets its own launch because collect
        // suspends and would otherwise block the second flow.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.eventFlow
                    .collect {
                        handleAction(it)
                    }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.viewState
                    .collect {
                        handleEffect(it)
                    }
            }
        }

        // The composable reads its state from outside this activity; this call only installs it
        // inside the app theme.
        setContent {
            NorvoviaTheme {
                OrderDetailScreen()
            }
        }
    }

    /**
     * Actions without a branch fall through to else and are dropped, so a new action type does
     * nothing here until a branch is added.
     */
    private fun handleAction(action: OrderDetailAction) {
        when (action) {
            is OrderDetailAction.DialPhone -> dialPhone(action.storeName, action.phoneNumber)
            is OrderDetailAction.ClaimConfirm -> showClaimConfirmDialog(action)
            is OrderDetailAction.ShipDoneConfirm -> showCancelConfirmDialog(action)
            is OrderDetailAction.CopyProductNumber -> copyProductNumber(action)
            is OrderDetailAction.CopyAccountNumber -> copyAccountNumber(action)
            is OrderDetailAction.OpenProduct -> ProductNavigator.openProduct(this, action.productId)
            is OrderDetailAction.OpenLink -> ProductNavigator.openLink(this, action.url, action.title)
            else -> Unit
        }
    }

    /**
     * Same dispatch pattern as handleAction: each branch opens a dialog or sheet, and unmatched
     * effects are silently ignored.
     */
    private fun handleEffect(effect: OrderDetailUiEffect) {
        when (effect) {
            is OrderDetailUiEffect.ShowExitDialog -> showExitDialog()
            is OrderDetailUiEffect.ShowMessage -> showMessageDialog(effect.message)
            is OrderDetailUiEffect.ShowNoticeDialog -> showNoticeDialog()
            is OrderDetailUiEffect.ShowProductSheet -> showProductSheet(effect.data)
            is OrderDetailUiEffect.ShowReviewDialog -> showReviewDialog(effect.bundle)
            else -> Unit
        }
    }

    /**
     * setCancelable(false) disables back-press and outside-tap dismissal, so the only way out of
     * the dialog is confirm, which finishes the activity.
     */
    private fun showExitDialog() {
        AlertDialog.Builder(this)
            .setMessage(ye.StringRes.exit_message)
            .setCancelable(false)
            .setPositiveButton(ye.StringRes.confirm) { _, _ ->
                finish()
            }
            .show()
    }

    private fun dialPhone(
        storeName: String,
        phoneNumber: String
    ) {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call; a
        // phoneNumber of 0212345678 yields the URI tel:0212345678.
        val intent = Intent(
            Intent.ACTION_DIAL,
            Uri.parse("tel:$phoneNumber")
        )
        // resolveActivity returns null when no installed app handles the dial intent, and calling
        // startActivity then would throw, so the fallback dialog shows the store name and number
        // for manual dialing instead.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            showAppNotFoundDialog(storeName, phoneNumber)
        }
    }

    private fun showAppNotFoundDialog(storeName: String, phoneNumber: String) {
        val title = getString(ye.StringRes.app_not_found)
        val msg = getString(ye.StringRes.store_phone_number_message, storeName, phoneNumber)
        DialogFactory.createDialogBuilder(this, title, msg)
            .setPositiveButton(ye.StringRes.confirm) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * The negative button has a null listener and just dismisses; only the positive button sends
     * SHIP_DONE with the order, its product id and the product's current status.
     */
    private fun showCancelConfirmDialog(event: OrderDetailAction.ShipDoneConfirm) {
        AlertDialog.Builder(this)
            .setTitle(ye.StringRes.ship_done_confirm_title)
            .setMessage(ye.StringRes.ship_done_confirm_message)
            .setNegativeButton(ye.StringRes.cancel, null)
            .setPositiveButton(ye.StringRes.confirm) { _, _ ->
                viewModel.changeOrderStatus(
                    orderFilter = OrderFilterEnum.SHIP_DONE,
                    order = event.order,
                    orderProductId = event.orderProductId,
                    status = event.orderProduct.status
                )
            }.show()
    }

    /**
     * The text is copied first, then a success message is shown through the inherited showMessage.
     */
    private fun copyProductNumber(event: OrderDetailAction.CopyProductNumber) {
        ClipboardHelper.copyText(this, event.productNumber)
        val msg = getString(ye.StringRes.product_num_copy_success)
        showMessage(msg)
    }

    private fun copyAccountNumber(event: OrderDetailAction.CopyAccountNumber) {
        ClipboardHelper.copyText(this, event.accountNumber)
        val msg = getString(ye.StringRes.account_copy_success)
        showMessage(msg)
    }

    private fun showMessageDialog(message: String) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(ye.StringRes.confirm, null)
            .show()
    }

    private fun showNoticeDialog() {
        AlertDialog.Builder(this)
            .setTitle(ye.StringRes.notice)
            .setMessage(ye.StringRes.notice_message)
            .setPositiveButton(ye.StringRes.confirm, null)
            .show()
    }

    /**
     * getParcelable returns null when the key is missing or holds another type; data?.run then
     * skips showing the dialog entirely.
     */
    private fun showReviewDialog(dataBundle: Bundle) {
        val data: WriteReviewAfterDialogUiModel? = dataBundle.getParcelable(
            "com_norlanor_norvovia_review_after_dialog_data"
        )
        data?.run {
            com.norlanor.norvovia.ui.review_dialog.ReviewAfterDialog()
                .setData(this)
                .setCallback(viewModel)
                .showDialog(supportFragmentManager)
        }
    }

    private fun showProductSheet(data: OrderDetailProductsV3Entity) {
        // The tracking call runs before the sheet is shown and is always tagged SHIP_DONE,
        // whatever the product's status.
        OrderEventTracker.track(data.orderProductNum, OrderFilterEnum.SHIP_DONE)
        mj.OrderProductBottomSheet()
            .setProduct(data)
            .setCallback(viewModel)
            .showSheet(supportFragmentManager)
    }

    /**
     * The dialog message comes from the product's action; if action is null, the dialog shows only
     * its title and buttons, and confirming sends CLAIM with the current status.
     */
    private fun showClaimConfirmDialog(event: OrderDetailAction.ClaimConfirm) {
        AlertDialog.Builder(this)
            .setTitle(ye.StringRes.notice)
            .setMessage(event.orderProduct.action?.message)
            .setNegativeButton(ye.StringRes.cancel, null)
            .setPositiveButton(ye.StringRes.confirm) { _, _ ->
                viewModel.changeOrderStatus(
                    orderFilter = OrderFilterEnum.CLAIM,
                    order = event.order,
                    orderProductId = event.orderProductId,
                    status = event.orderProduct.status
                )
            }.show()
    }
}
