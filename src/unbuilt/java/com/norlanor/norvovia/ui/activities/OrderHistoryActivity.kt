/*
 * Shows the user's order list using a presenter. onCreate connects the five status tiles, the
 * period and sort controls, and pull-to-refresh to the presenter. The presenter then sends back
 * summary counts, tile highlighting, header text, loading state and order rows through the view
 * methods. Rows are drawn by a lazily built adapter that is passed this activity. Every review
 * screen starts through one result launcher, and a successful return can open a follow-up dialog
 * and then asks the presenter to reload. The presenter is started only after all views and
 * listeners are connected.
 */
package com.norlanor.norvovia.ui.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.norvovia.model.entity.OrderProductsEntity
import com.norvovia.model.entity.OrderSummaryEntity
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norvovia.model.enums.OrderFilterEnum
import com.norvovia.model.enums.OrderStatusEnum
import com.norlanor.norvovia.base.ToolbarActivity
import com.norlanor.norvovia.contracts.OrderHistoryContract
import com.norlanor.norvovia.databinding.ActivityOrderHistoryBinding
import com.norlanor.norvovia.models.order_confirm.OrderConfirmIntentModel
import com.norlanor.norvovia.models.write_review.WriteReviewAfterDialogUiModel
import com.norlanor.norvovia.models.write_review.WriteReviewIntentModel
import com.norlanor.norvovia.presenters.OrderHistoryPresenter
import com.norlanor.norvovia.ui.account.LoginV2Activity
import com.norlanor.norvovia.ui.review_dialog.ReviewAfterDialog
import com.norlanor.norvovia.ui.widgets.OrderProductItemView
import com.norlanor.norvovia.ui.write_review.WriteReviewV2Activity
import adapters.OrderListAdapter
import analytics.AmplitudeManager
import dagger.hilt.android.AndroidEntryPoint
import decorations.SpaceDecoration
import dialogs.ListDialog
import dialogs.SortDialog
import display.DensityUtils
import com.norlanor.norvovia.onClick
import extensions.toast
import formatters.PriceFormatter
import java.util.Locale
import javax.inject.Inject
import bs.Logger
import mvp.RequirePresenter
import orderstatus.OrderStatusDialog
import refresh.RefreshHelper
import com.norlanor.norvovia.R
import sorting.SortOption
import com.norlanor.norvovia.databinding.viewBinding

@AndroidEntryPoint
@RequirePresenter(OrderHistoryPresenter::class)
class OrderHistoryActivity : ToolbarActivity<OrderHistoryContract.Presenter>(),
    OrderHistoryContract.View, OrderProductItemView.OrderProductItemDelegate, OrderStatusDialog.Listener,
    ReviewAfterDialog.Listener {

    /**
     * Stays null until setSortOptions builds it, so the null-aware calls in showLoading do nothing
     * before then.
     */
    private var sortDialog: SortDialog? = null

    @Inject
    lateinit var amplitudeManager: AmplitudeManager

    override val binding: ActivityOrderHistoryBinding by viewBinding(ActivityOrderHistoryBinding::inflate)


    /**
     * Wrapped in lazy so the adapter, which receives this activity, is created the first time
     * value is read in onCreate rather than during construction. Every later read returns the same
     * instance.
     */
    private val orderAdapter = lazy{
        OrderListAdapter(FAenums.POINT_VALUE_ORDER_LIST,this)
    }

    /**
     * Registered as a property initializer because the Activity Result API needs registration
     * before the activity is started. All three review entry points launch through this one
     * launcher.
     */
    private val reviewLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            Logger.log("ReviewResult ${result.resultCode}")
            // Only a RESULT_OK return does anything here. A cancelled review screen shows no
            // dialog and does not reload.
            if (result.resultCode == RESULT_OK) {
                // API 33 added the typed getParcelable overload. Older releases fall back to the
                // untyped call.
                val reviewAfterInfo: WriteReviewAfterDialogUiModel? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    result.data?.extras?.getParcelable("com_norlanor_norvovia_review_after_dialog_data", WriteReviewAfterDialogUiModel::class.java)
                }else{
                    result.data?.extras?.getParcelable("com_norlanor_norvovia_review_after_dialog_data")
                }
                // The follow-up dialog is optional. A successful result without this extra still
                // reaches the refresh below.
                if (reviewAfterInfo != null){
                    val reviewAfterDialog = ReviewAfterDialog().withModel(reviewAfterInfo).withListener(this)
                    reviewAfterDialog.showIn(supportFragmentManager)
                }
                // Reloads whether or not the dialog was shown.
                presenter.onRefresh()
            }
        }

    /**
     * Must run on the main thread, because it touches the activity helper's progress indicator.
     * setLoading makes sure of this.
     */
    private fun applyRefreshing(isRefreshing: Boolean) {
        getActivityHelper().setProgressVisible(isRefreshing)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.let { setToolbar(it, R.string.mypage_delivery_order_list_title) }
        // Pull-to-refresh is handed straight to the presenter with no local handling.
        RefreshHelper.setup(binding.refreshLayout, object : RefreshHelper.Listener {
            override fun onRefresh() {
                presenter.onRefresh()
            }
        })
        // 16 dp of spacing is converted to pixels for the screen density. For example, at density
        // 3.0 it becomes 48 px.
        binding.recyclerView.addItemDecoration(SpaceDecoration(DensityUtils.toPx(this, 16f)))
        binding.recyclerView.adapter = orderAdapter.value

        // Each tile only passes its own filter to the presenter. Highlighting is not changed here
        // but in setSelectedFilter.
        binding.dashboardContainer.payContainer.onClick {
            presenter.onStatusClicked(OrderFilterEnum.PAY)
        }

        binding.dashboardContainer.shipWaitContainer.onClick {
            presenter.onStatusClicked(OrderFilterEnum.SHIP_WAIT)
        }

        binding.dashboardContainer.shipIngContainer.onClick {
            presenter.onStatusClicked(OrderFilterEnum.SHIP_ING)
        }

        binding.dashboardContainer.shipDoneContainer.onClick {
            presenter.onStatusClicked(OrderFilterEnum.SHIP_DONE)
        }

        binding.dashboardContainer.claimContainer.onClick {
            presenter.onStatusClicked(OrderFilterEnum.CLAIM)
        }

        binding.period.onClick {
            presenter.onPeriodClicked()
        }

        binding.sort.onClick {
            presenter.onSortClicked()
        }

        // Called last so that the presenter's first callbacks find the bindings, adapter and
        // listeners already in place.
        presenter.start(intent)
    }


    /**
     * Counts are formatted with PriceFormatter, so they get the same number formatting as prices.
     */
    override fun setSummary(summary: OrderSummaryEntity) {
        binding.dashboardContainer.payCount.text = PriceFormatter.format(this, summary.pay)
        binding.dashboardContainer.shipWaitCount.text = PriceFormatter.format(this, summary.shipWait)
        binding.dashboardContainer.shipIngCount.text = PriceFormatter.format(this, summary.shipIng)
        binding.dashboardContainer.shipDoneCount.text = PriceFormatter.format(this, summary.shipDone)
        binding.dashboardContainer.claimCount.text = PriceFormatter.format(this, summary.claim)

    }

    /**
     * At most one tile ends up selected. A null status clears all five.
     */
    override fun setSelectedFilter(status: OrderFilterEnum?) {
        binding.dashboardContainer.payContainer.setSelected(status == OrderFilterEnum.PAY)
        binding.dashboardContainer.shipWaitContainer.setSelected(status == OrderFilterEnum.SHIP_WAIT)
        binding.dashboardContainer.shipIngContainer.setSelected(status == OrderFilterEnum.SHIP_ING)
        binding.dashboardContainer.shipDoneContainer.setSelected(status == OrderFilterEnum.SHIP_DONE)
        binding.dashboardContainer.claimContainer.setSelected(status == OrderFilterEnum.CLAIM)
    }

    /**
     * A null or unmatched status shows the total title and removes the icon instead of leaving the
     * previous one.
     */
    override fun setSelectedFilterHeader(status: OrderFilterEnum?) {
        when(status){
            OrderFilterEnum.PAY -> {
                binding.filterIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_mypage_order_history_item_pay))
                binding.filterTitle.setText(R.string.mypage_delivery_order_list_item_pay)
            }
            OrderFilterEnum.SHIP_WAIT -> {
                binding.filterIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_mypage_order_history_item_wait))
                binding.filterTitle.setText(R.string.mypage_delivery_order_list_item_wait)
            }
            OrderFilterEnum.SHIP_ING -> {
                binding.filterIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_mypage_order_history_item_ing))
                binding.filterTitle.setText(R.string.mypage_delivery_order_list_item_ing)
            }
            OrderFilterEnum.SHIP_DONE -> {
                binding.filterIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_mypage_order_history_item_done))
                binding.filterTitle.setText(R.string.mypage_delivery_order_list_item_done)
            }
            OrderFilterEnum.CLAIM -> {
                binding.filterIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_mypage_order_history_item_cancel))
                binding.filterTitle.setText(R.string.mypage_delivery_order_list_item_cancel)
            }
            else -> {
                binding.filterTitle.setText(R.string.mypage_delivery_order_list_item_total)
                binding.filterIcon.setImageDrawable(null)
            }
        }
    }


    override fun getRecyclerView(): RecyclerView {
        return binding.recyclerView
    }

    override fun setPeriodText(resId: Int) {
        binding.period.setText(resId)
    }

    override fun setSortText(resId: Int) {
        binding.sort.setText(resId)
    }

    /**
     * The presenter must implement ListDialog.Listener to receive the chosen item, otherwise this
     * cast throws ClassCastException.
     */
    override fun showListDialog(dialogId: Int) {
        ListDialog(this, dialogId, presenter as ListDialog.Listener).show()
    }

    override fun setEmptyViewVisible(visible: Boolean) {
        binding.emptyView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Can be called from any thread. On the main looper the change is applied at once; otherwise
     * it is posted with runOnUiThread.
     */
    override fun setLoading(loading: Boolean) {
        if(Looper.myLooper() == Looper.getMainLooper()){
            applyRefreshing(loading)
        }else{
            runOnUiThread{
                applyRefreshing(loading)
            }
        }
    }

    /**
     * Clears the rows and returns to the top, so reloaded results are seen from their first row.
     */
    override fun resetList() {
        orderAdapter.value.clearItems()
        binding.recyclerView.scrollToPosition(0)
    }

    /**
     * The list may contain null entries; how they are drawn is up to the adapter.
     */
    override fun showOrders(orders: MutableList<OrderProductsEntity?>) {
        orderAdapter.value.setItems(orders)
    }

    override fun getFirebaseScreen(): FirebaseScreenEnum = FirebaseScreenEnum.ORDER_HISTORY

    /**
     * Stops without opening the screen in two cases: isReviewReview is true and a simple review
     * exists, or isReviewReview is false and both content and photo reviews exist. For example,
     * content=true, photo=false and isReviewReview=false still opens it.
     */
    override fun onReviewRequested(isReviewReview: Boolean, order: OrderProductsEntity) {
        if (isReviewReview && order.reviewInfo?.existReviewType?.simple == true) {
            return
        }

        if (!isReviewReview
            && order.reviewInfo?.existReviewType?.content == true
            && order.reviewInfo?.existReviewType?.photo == true
        ) {
            return
        }
        val intent = Intent(this, WriteReviewV2Activity::class.java)
            .also {
                it.putExtra(
                    "com_norlanor_norvovia_write_review_data",
                    WriteReviewIntentModel(order, isReviewReview)
                )
                // The same two extras are used by all three review launches in this class.
                it.putExtra("req_code", 4104)
            }
        reviewLauncher.launch(intent)
    }

    /**
     * Unlike onReviewRequested, no check for an existing review is made here; the caller's model
     * is sent as is.
     */
    override fun openWriteReview(model: WriteReviewIntentModel) {
        val intent = Intent(this, WriteReviewV2Activity::class.java)
            .also {
                it.putExtra(
                    "com_norlanor_norvovia_write_review_data",
                    model
                )
                it.putExtra("req_code", 4104)
            }
        reviewLauncher.launch(intent)
    }

    /**
     * Wraps the confirmation model in a WriteReviewIntentModel, so the review screen gets the same
     * extra key and type as the other entry points.
     */
    override fun openReviewFromConfirm(model: OrderConfirmIntentModel) {
        val intent = Intent(this, WriteReviewV2Activity::class.java)
            .also {
                it.putExtra(
                    "com_norlanor_norvovia_write_review_data",
                    WriteReviewIntentModel(model)
                )
                it.putExtra("req_code", 4104)
            }
        reviewLauncher.launch(intent)
    }

    override fun showMessage(message: String) {
        toast(message)
    }

    /**
     * Uses the older startActivityForResult, so the login result arrives through onActivityResult
     * with request code 4096, not through reviewLauncher.
     */
    override fun openLogin() {
        startActivityForResult(
            Intent(this, LoginV2Activity::class.java),
            4096
        )
    }


    /**
     * Runs three steps in order. First it records SHIP_DONE for the order number, then it sends an
     * analytics event chosen from the order's current status, and finally it opens the status
     * dialog with this activity as listener.
     */
    override fun onShipDone(order: OrderProductsEntity) {
        // A null or empty order number skips the status update, but the rest of the method still
        // runs.
        order.productOrderNum?.let {
            if(it.isNotEmpty()) OrderTracker.updateStatus(it, OrderFilterEnum.SHIP_DONE)
        }
        // The status text is lowercased with the default locale before the lookup. A status that
        // maps to SHIP_ING gives the shipping point value. A null or unmapped status gives
        // NOT_SET.
        val fAenums =  when(OrderStatusEnum.from(order.currentStatus?.status?.lowercase(Locale.getDefault()))){
            OrderStatusEnum.SHIP_ING -> FAenums.POINT_VALUE_ORDER_LIST_SHIPPING
            OrderStatusEnum.SHIP_DONE -> FAenums.POINT_VALUE_ORDER_LIST_COMPLETION
            OrderStatusEnum.RE_SHIP -> FAenums.POINT_VALUE_ORDER_LIST_CANCELLATION
            else -> FAenums.NOT_SET
        }

        // NOT_SET sends no event, but the dialog below still opens.
        if(fAenums != FAenums.NOT_SET){
            amplitudeManager.send(FAenums.PURCHASE_DECISION_CLICK) {
                put(FAenums.PARAM_POINT,fAenums)
            }
        }

        OrderStatusDialog().withOrder(order).withListener(this).showIn(supportFragmentManager)
    }

    /**
     * Builds a new dialog on every call and replaces any earlier one. The presenter must implement
     * SortDialog.Listener or the cast throws.
     */
    override fun setSortOptions(sorts: List<SortOption>, defaultSort: SortOption) {
        sortDialog = SortDialog(this, sorts, defaultSort, getFirebaseScreen()).also {
            it.setListener(presenter as SortDialog.Listener)
        }
    }

    /**
     * Redraws every row without replacing the item list.
     */
    override fun notifyDataChanged() {
        orderAdapter.value.notifyDataSetChanged()
    }

    /**
     * Nothing is shown while the activity is finishing. Because isShowing == false is false for a
     * null dialog, nothing happens before setSortOptions runs.
     */
    override fun showLoading() {
        if (!isFinishing) {
            if (sortDialog?.isShowing == false) sortDialog?.show()
        }
    }

}
