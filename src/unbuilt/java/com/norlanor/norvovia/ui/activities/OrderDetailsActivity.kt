/*
 * Displays one order's details. The presenter named in PresentedBy pushes data into the View
 * methods: the header order, the product list, the count, loading state, and load or empty errors.
 * Clicks from the order item view come back through the delegate callbacks and open either the
 * write-review screen or a PurchaseDecisionDialog. Write-review launches go through
 * resultLauncher, so their results return to handleActivityResult, which can then show a
 * ReviewAfterDialog.
 */
package com.norlanor.norvovia.ui.activities

import adapters.OrderDetailsAdapter
import analytics.AmplitudeManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import annotations.PresentedBy
import com.norvovia.model.entity.OrderProductsEntity
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norvovia.model.enums.OrderFilterEnum
import com.norvovia.model.enums.OrderStatusEnum
import com.norlanor.norvovia.base.ToolbarActivity
import com.norlanor.norvovia.contracts.OrderDetailsContract
import com.norlanor.norvovia.databinding.ActivityOrderDetailsBinding
import com.norlanor.norvovia.models.order_confirm.OrderConfirmIntentModel
import com.norlanor.norvovia.models.write_review.WriteReviewAfterDialogUiModel
import com.norlanor.norvovia.models.write_review.WriteReviewIntentModel
import com.norlanor.norvovia.presenters.OrderDetailsPresenter
import com.norlanor.norvovia.ui.account.LoginV2Activity
import com.norlanor.norvovia.ui.review_dialog.ReviewAfterDialog
import com.norlanor.norvovia.ui.widgets.OrderProductItemView
import com.norlanor.norvovia.ui.write_review.WriteReviewV2Activity
import com.norlanor.norvovia.databinding.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import decorations.SpaceItemDecoration
import dialogs.PurchaseDecisionDialog
import com.norlanor.norvovia.R.string as StringRes
import tracking.TrackingHelper
import utils.DensityUtils
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
@PresentedBy(OrderDetailsPresenter::class)
class OrderDetailsActivity :
    ToolbarActivity<OrderDetailsContract.Presenter>(),
    OrderDetailsContract.View, OrderProductItemView.OrderProductItemDelegate, PurchaseDecisionDialog.Listener, ReviewAfterDialog.Listener {

    override val binding: ActivityOrderDetailsBinding by viewBinding(ActivityOrderDetailsBinding::inflate)

    /**
     * The adapter is built lazily on first use. onCreate and the show methods all share this one
     * instance.
     */
    private val adapter by lazy { OrderDetailsAdapter(FAenums.POINT_VALUE_ORDER_DETAIL, this) }

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, and a property
     * initializer meets that rule. Both write-review paths launch through this launcher.
     */
    private val resultLauncher = registerForActivityResult(StartActivityForResult()) { handleActivityResult(it) }
    
    @Inject
    lateinit var amplitudeManager: AmplitudeManager

    /**
     * Only RESULT_OK results are handled. The dialog appears only when the returned intent carries
     * a review-after-dialog model, but tracking runs on every OK result, with or without that
     * model.
     */
    private fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data: WriteReviewAfterDialogUiModel? =
                result.data?.getParcelableExtra("com_norlanor_norvovia_review_after_dialog_data")
            if (data != null) {
                ReviewAfterDialog()
                    .setUiModel(data)
                    .setListener(this)
                    .show(supportFragmentManager)
            }
            TrackingHelper.track("", OrderFilterEnum.SHIP_DONE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding) {
            setupToolbar(toolbar, StringRes.orderDetailsTitle)

            recyclerView.run {
                layoutManager = LinearLayoutManager(context)
                adapter = this@OrderDetailsActivity.adapter
                // 16dp is converted to pixels for this device's density before it is used as the
                // gap between list items.
                val spacing = DensityUtils.dpToPx(context, 16f)
                addItemDecoration(SpaceItemDecoration(spacing))
                // This stops the RecyclerView from dispatching nested scroll events to a scrolling
                // parent.
                isNestedScrollingEnabled = false
            }
        }
    }

    /**
     * Binds the single order to the header item view and to the status and summary widgets. The
     * item view reports its clicks back to this activity as its delegate.
     */
    override fun showOrderProduct(orderProduct: OrderProductsEntity) {
        with(binding) {
            with(orderProductItem) {
                setClickPoint(FAenums.POINT_VALUE_ORDER_DETAIL)
                setDelegate(this@OrderDetailsActivity)
                bindData(false, orderProduct)
            }
            orderStatus.setOrderStatus(orderProduct)
            orderSummary.setOrderInfo(orderProduct)
        }
    }

    override fun showOrderProducts(orderProducts: List<OrderProductsEntity>) {
        adapter.setOrderProducts(orderProducts)
        // No change positions are known here, so the whole list is redrawn.
        adapter.notifyDataSetChanged()
    }

    override fun showProductCount(count: Int) {
        binding.orderSummary.setTotalOrderProductsCount(count)
    }

    override val firebaseScreen: FirebaseScreenEnum
        get() = FirebaseScreenEnum.ORDER_DETAIL

    override fun showOrderLoadError() {
        // Showing a dialog on a finishing or destroyed activity fails, so the dialog is skipped
        // then. The dialog cannot be cancelled, which means confirming, and so closing the screen,
        // is the only way out.
        if (!isDestroyed && !isFinishing) {
            AlertDialog.Builder(this)
                .setMessage(StringRes.orderLoadErrorMessage)
                .setCancelable(false)
                .setPositiveButton(StringRes.confirm) { _, _ ->
                    finish()
                }
                .show()
        }
    }

    override fun showEmptyOrder() {
        adapter.showEmpty()
    }

    override fun setLoading(isLoading: Boolean) {
        // Callers may run on any thread. View changes must happen on the main thread, so off-main
        // calls are posted to it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadingIndicator.setVisible(isLoading)
        } else {
            runOnUiThread { loadingIndicator.setVisible(isLoading) }
        }
    }

    /**
     * Skips the request when the review kind asked for already exists. A final SNS request is
     * skipped when a simple review exists. Any other request is skipped only when both a content
     * and a photo review exist. For example, isFinalSnsReview false with content true and photo
     * false opens the screen. A null reviewInfo makes both checks false, so the screen opens.
     */
    override fun onReviewRequested(isFinalSnsReview: Boolean, order: OrderProductsEntity) {
        if (isFinalSnsReview && order.reviewInfo?.existReviewType?.simple == true) {
            return
        }
        if (!isFinalSnsReview && order.reviewInfo?.existReviewType?.content == true
            && order.reviewInfo?.existReviewType?.photo == true) {
            return
        }
        openWriteReview(
            WriteReviewIntentModel(order, isFinalSnsReview)
        )
    }

    override fun openWriteReview(model: WriteReviewIntentModel) {
        val intent = Intent(this, WriteReviewV2Activity::class.java).apply {
            putExtra("com_norlanor_norvovia_write_review_data", model)
            putExtra("req_code", 4104)
        }
        resultLauncher.launch(intent)
    }

    /**
     * Tracks only when the order number is non-null and non-empty.
     */
    override fun onShipDone(order: OrderProductsEntity) {
        order.productOrderNum?.let {
            if (it.isNotEmpty()) {
                TrackingHelper.track(it, OrderFilterEnum.SHIP_DONE)
            }
        }

        // The status is lowercased with the default locale before mapping. SHIP_ING, SHIP_DONE and
        // RE_SHIP map to the shipping, completion and cancellation points. A null or any other
        // status gives NOT_SET, which skips the analytics event, but the dialog is shown either
        // way.
        val functionEnum = when (OrderStatusEnum.from(order.currentStatus?.status?.lowercase(Locale.getDefault()))) {
            OrderStatusEnum.SHIP_ING -> FAenums.POINT_VALUE_ORDER_LIST_SHIPPING_DETAIL
            OrderStatusEnum.SHIP_DONE -> FAenums.POINT_VALUE_ORDER_LIST_COMPLETION_DETAIL
            OrderStatusEnum.RE_SHIP -> FAenums.POINT_VALUE_ORDER_LIST_CANCELLATION_DETAIL
            else -> FAenums.NOT_SET
        }
        if (functionEnum != FAenums.NOT_SET) {
            amplitudeManager.send(FAenums.PURCHASE_DECISION_CLICK) {
                set(FAenums.PARAM_POINT, functionEnum)
            }
        }
        PurchaseDecisionDialog()
            .setOrder(order)
            .setListener(this)
            .show(supportFragmentManager)
    }

    /**
     * Works like openWriteReview, except the confirm model is first wrapped in a
     * WriteReviewIntentModel.
     */
    override fun openWriteReviewFromConfirm(model: OrderConfirmIntentModel) {
        val intent = Intent(this, WriteReviewV2Activity::class.java).apply {
            putExtra("com_norlanor_norvovia_write_review_data", WriteReviewIntentModel(model))
            putExtra("req_code", 4104)
        }
        resultLauncher.launch(intent)
    }

    override fun hideLoading() {
        startActivityForResult(Intent(this, LoginV2Activity::class.java), 4096)
    }
}
