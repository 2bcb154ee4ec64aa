/*
 * Shows the outcome of a payment as rows of title/message views, plus a list of recommended
 * products, using a presenter bound through BindToBaseView. The presenter calls showPayResult,
 * which colours the toolbar, status bar and count text blue on success or red on failure. It then
 * appends payment rows and a total price row to bodyLayout and, on success only, user info rows to
 * headerLayout. Rows are only ever appended, so each call adds to what earlier calls left.
 * showProducts refills the lazily built adapter that onCreate has already attached to productList.
 */
package com.norlanor.norvovia.view_pay

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import com.norlanor.norvovia.R
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.customview.TitleMessageView
import com.norlanor.norvovia.databinding.ProductGridToolbarBinding
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.manager.StatusBarHelper
import com.norlanor.norvovia.models.PayResult
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_pay.contract.PayResultContract
import com.norlanor.norvovia.view_pay.presenter.PayResultPresenter
import com.norlanor.norvovia.view_search.adapter.ProductSliderAdapter

@BindToBaseView(PayResultPresenter::class)
class PayResultActivity : ToolbarActivity<PayResultContract.Presenter>(), PayResultContract.View {
    /**
     * Inflates activity_pay_result and exposes it as ProductGridToolbarBinding; every view access
     * below goes through binding.
     */
    private val bindingDelegate = ActivityBindingDelegate<ProductGridToolbarBinding>(R.layout.activity_pay_result)
    private val binding: ProductGridToolbarBinding by bindingDelegate

    /**
     * First read happens in onCreate, so one adapter instance is attached to productList and later
     * refilled by showProducts.
     */
    private val productAdapterLazy = lazy {
        ProductSliderAdapter(AnalyticsEvent.ITEM_CLICK_POINT_PURCHASE_TOGETHER,
                AnalyticsEvent.PURCHASE_POINT_PURCHASE_TOGETHER,
                AnalyticsEvent.PIN_POINT_PURCHASE_TOGETHER,
                AnalyticsEvent.CART_IN_POINT_PURCHASE_TOGETHER,
                0,
                recommended = true)
    }

    override fun showPayResult(payResult: PayResult) {
        val isSuccess = payResult.isSuccess

        with(binding) {
            countText.text = payResult.title

            // onCreate has already set the success title, so this branch is what replaces it with
            // the fail title for a failed payment.
            if (isSuccess) {
                setToolbar(toolbar, R.string.pay_result_status_success, false)
                countText.setTextColor(ContextCompat.getColor(this@PayResultActivity, R.color.blue))
                toolbar.setBackgroundColor(ContextCompat.getColor(this@PayResultActivity, R.color.blue))
                StatusBarHelper.setStatusBarColor(this@PayResultActivity, ContextCompat.getColor(this@PayResultActivity, R.color.blue))
                titleText.visibility = View.VISIBLE
            } else {
                setToolbar(toolbar, R.string.pay_result_status_fail, false)
                countText.setTextColor(ContextCompat.getColor(this@PayResultActivity, R.color.red))
                toolbar.setBackgroundColor(ContextCompat.getColor(this@PayResultActivity, R.color.red))
                StatusBarHelper.setStatusBarColor(this@PayResultActivity, ContextCompat.getColor(this@PayResultActivity, R.color.red))
                titleText.visibility = View.GONE
            }
        }

        addPaymentInfoRows(payResult)

        // totalPrice is read as a title/value pair; addTotalPriceRow ignores any list whose size
        // is not 2.
        if (!payResult.totalPrice.isNullOrEmpty()) {
            addTotalPriceRow(payResult.totalPrice)
        }

        // User info is added only on success, which matches titleText being hidden on
        // failure.
        if (isSuccess) {
            if (!payResult.userInfo.isNullOrEmpty()) {
                addUserInfoRows(payResult.userInfo)
            }
        }
    }

    private fun addPaymentInfoRows(payResult: PayResult) {
        val paymentInfo = payResult.paymentInfo ?: return

        // Only two-element entries become rows, with index 0 as the title and index 1 as the
        // message; entries of any other size are dropped without notice.
        paymentInfo.filter { it.size == 2 }.forEach {
            // The status row turns its message red only when the payment failed and the status
            // text is non-empty; the label is matched against the localized resource string, so
            // any other label falls through to the plain row.
            val titleMessageView = if (it[0] == getString(R.string.payment_status) &&
                    it[1].isNotEmpty() &&
                    !payResult.isSuccess) {
                TitleMessageView(this, title = it[0], message = it[1]).apply {
                    setTextColorAt(1, ContextCompat.getColor(this@PayResultActivity, R.color.red))
                }
            } else if (it[0] == getString(R.string.commodity_price)) {
                // originalPrice becomes a third text at index 2, struck through and greyed, so the
                // paid price shows beside the crossed-out original.
                TitleMessageView(this, title = it[0], message = it[1], subMessage = payResult.originalPrice).apply {
                    setStrikeThru(2)
                    setTextColorAt(2, ContextCompat.getColor(this@PayResultActivity, R.color.text_color_gray_4))
                }
            } else {
                TitleMessageView(this, title = it[0], message = it[1])
            }

            binding.bodyLayout.addView(titleMessageView)
        }
    }

    private fun addTotalPriceRow(totalPrice: List<String>) {
        if (totalPrice.size != 2) return

        val titleMessageView = TitleMessageView(this, title = totalPrice[0], message = totalPrice[1])
        // Both the title at index 0 and the value at index 1 get the same blue, which sets the
        // total apart from the other rows.
        ContextCompat.getColor(this, R.color.blue).let {
            titleMessageView.setTextColorAt(0, it)
            titleMessageView.setTextColorAt(1, it)
        }
        binding.bodyLayout.addView(titleMessageView)
    }

    private fun addUserInfoRows(userInfoList: ArrayList<ArrayList<String>>) {
        userInfoList.filter { it.size == 2 }.forEach {
            // Entries with an empty value are skipped, so a field with no data adds no row to the
            // header.
            if (it[1].isNotEmpty()) {
                val titleMessageView = TitleMessageView(this, title = it[0], message = it[1])
                binding.headerLayout.addView(titleMessageView)
            }
        }
    }

    /**
     * Clearing before appending means repeated calls replace the section instead of stacking a
     * second copy; an empty list clears the adapter and hides both views.
     */
    override fun showProducts(products: List<Product>) {
        if (products.isNotEmpty()) {
            binding.emptyText.visibility = View.VISIBLE
            binding.productList.visibility = View.VISIBLE
            productAdapterLazy.value.run { clearSections(); appendSection(products) }
        } else {
            binding.emptyText.visibility = View.GONE
            binding.productList.visibility = View.GONE
            productAdapterLazy.value.clearSections()
        }
    }

    override fun showMessage(message: String) {
        showToast(message)
    }

    override fun getShowState(): ScreenName {
        return ScreenName.PAY_RESULT
    }

    override fun setLoadingVisible(isVisible: Boolean) {
        loadingDialog.setLoading(isVisible)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.productList.adapter = productAdapterLazy.value
        setToolbar(binding.toolbar, R.string.pay_result_status_success, false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_confirm, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.confirm -> {
                // Confirm only closes this screen and returns to whatever activity is below it.
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
