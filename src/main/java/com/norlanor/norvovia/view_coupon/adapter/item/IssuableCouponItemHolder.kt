/*
 * Shows one issuable coupon with a download area that can be in one of three states: a black
 * download button, a white issued state with a red usable-until date, or a closing message once
 * issuing has ended. bindData fills the texts from a (Coupon?, String?) pair and remembers the
 * coupon and its id. It then calls updateDownloadState, which asks CouponCacheManager whether the
 * user already holds the coupon. Tapping the download area shows a loading dialog and asks the
 * presenter to issue the coupon. The result comes back through showIssuedCoupon or
 * hideIssueButton, and both dismiss that dialog.
 */
package com.norlanor.norvovia.view_coupon.adapter.item

import android.view.View
import androidx.core.content.ContextCompat
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.IssuableCouponItemBinding
import com.norlanor.norvovia.dialog.LoadingDialog
import com.norlanor.norvovia.appComponent
import com.norlanor.norvovia.getString
import com.norlanor.norvovia.manager.CouponCacheManager
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.models.Coupon
import com.norlanor.norvovia.models.MyCoupon
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.toDateTime
import com.norlanor.norvovia.utils.CouponTextUtils
import com.norlanor.norvovia.utils.DateFormatter
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view_coupon.contract.IssuableCouponItemHolderContract
import com.norlanor.norvovia.view_coupon.presenter.IssuableCouponItemHolderPresenter

@BindToBaseView(IssuableCouponItemHolderPresenter::class)
class IssuableCouponItemHolder(itemView: View) : BaseViewHolder<IssuableCouponItemHolderContract.Presenter>(itemView),
    IssuableCouponItemHolderContract.View {

    private val binding: IssuableCouponItemBinding = IssuableCouponItemBinding.bind(itemView)
    /**
     * These aliases name each view's role in this row, not its layout id; for example, the coupon
     * name goes into discountText.
     */
    private val title = binding.discountText
    private val message = binding.subtitleText
    private val priceLimitGte = binding.titleText
    private val discountLimit = binding.dateText
    private val issuableTime = binding.statusText
    private val description = binding.couponTitleText
    private val downloadIcon = binding.iconImage
    private val successLabel = binding.limitText
    private val downloadBackground = binding.bottomDivider
    private val downloadDivider = binding.topDivider
    private val closingMessage = binding.conditionText
    /**
     * Set by bindData and read by hideIssueButton when the download button is restored.
     */
    private var couponId: Int? = null
    /**
     * Created on first use, so a dismiss before any show still constructs the dialog.
     */
    private val loadingDialog by lazy { LoadingDialog(itemView.context) }
    private var coupon: Coupon? = null

    /**
     * Restores the download button: the icon becomes visible, the background turns black, and a
     * tap issues couponId, passing 0 when none is bound. For a known id, updateDownloadState then
     * runs and may switch the row back to the issued state from the cache.
     */
    override fun hideIssueButton() {
        loadingDialog.dismiss()
        successLabel.visibility = View.GONE
        downloadIcon.visibility = View.VISIBLE
        downloadBackground.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                android.R.color.black
            )
        )
        downloadBackground.onClick {
            loadingDialog.show()
            presenter.reqIssueCoupon(couponId ?: 0)
        }
        couponId?.let { updateDownloadState(it) }
    }

    override fun showIssuedCoupon(coupon: MyCoupon?) {
        loadingDialog.dismiss()
        if (coupon != null) {
            showToast(R.string.message_coupon_issued)
            successLabel.visibility = View.VISIBLE
            downloadIcon.visibility = View.GONE
            // Removes the tap handler, so this row cannot request the coupon again until the next
            // bind.
            downloadBackground.setOnClickListener(null)
            downloadBackground.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    android.R.color.white
                )
            )
            // The date now comes from the issued coupon's usableAtLimitLte instead of the
            // issuable-until date that bindData set.
            issuableTime.text = getString(
                R.string.date_format_usable_limit_lte_coupon,
                DateFormatter.formatDate(coupon.usableAtLimitLte.toDateTime())
            )
            issuableTime.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.red
                )
            )
            // Reports the issue with the oldDiscountCoupon's id and name and the product-detail
            // point value from AnalyticsEvent.
            resolveEnvironment().analyticsManager.sendCouponIssuedEvent(
                coupon.oldDiscountCoupon.id,
                coupon.oldDiscountCoupon.name,
                AnalyticsEvent.POINT_VALUE_PRODUCT_DETAIL.value
            )
        } else {
            // A null result restores the download button so the row can be tapped again.
            hideIssueButton()
        }
    }

    override fun showMessage(message: String) {
        showToast(message)
    }

    override fun bindData(data: Any?) {
        // Unchecked cast: at runtime only the Pair type is verified, not its type arguments.
        data as kotlin.Pair<Coupon?, String?>
        // A null coupon leaves the texts from the previous bind in place; only the second element
        // is applied.
        if (data.first != null) {
            coupon = data.first
            couponId = data.first?.id
            title.text = data.first?.name
            data.first?.let {
                CouponTextUtils.setDiscountText(message, it)
                if (it.description.isEmpty()) {
                    description.visibility = View.GONE
                } else {
                    description.visibility = View.VISIBLE
                    description.text = it.description
                }
                // Null and 0 both hide the row, while a limit of 5000 shows the formatted minimum
                // price.
                if ((it.usablePriceLimitGte ?: 0) > 0) {
                    priceLimitGte.visibility = View.VISIBLE
                    priceLimitGte.text = NumberFormatter.getUsablePriceLimitText(itemView.context, it)
                } else {
                    priceLimitGte.visibility = View.GONE
                }
                if ((it.discountPriceLimitLte ?: 0) > 0) {
                    discountLimit.visibility = View.VISIBLE
                    discountLimit.text = getString(
                        R.string.message_coupon_discount_price_limit_lte,
                        NumberFormatter.formatNumber(it.discountPriceLimitLte ?: 0)
                    )
                } else {
                    discountLimit.visibility = View.GONE
                }
                // Default state before the cache check; updateDownloadState may replace this text
                // and colour with the red usable-until date.
                issuableTime.text = getString(
                    R.string.date_format_coupon,
                    DateFormatter.formatDate(it.issuableTimeLte.toDateTime())
                )
                issuableTime.setTextColor(ContextCompat.getColor(itemView.context, R.color.blue))
                // Runs before the not_issuable check below, which has to come later so it can hide
                // the views this call makes visible again.
                updateDownloadState(it.id)
                downloadBackground.onClick {
                    loadingDialog.show()
                    // Uses the id from this bind's pair, or 0 when it is absent.
                    presenter.reqIssueCoupon(data.first?.id ?: 0)
                }
            }
        }
        // Applied even when first is null; any value other than not_issuable changes nothing.
        data.second?.let {
            // Coupon can no longer be issued: hide the download area and show the closing message
            if (it == "not_issuable") {
                downloadIcon.visibility = View.GONE
                downloadBackground.visibility = View.GONE
                successLabel.visibility = View.GONE
                downloadDivider.visibility = View.GONE
                issuableTime.visibility = View.GONE
                closingMessage.visibility = View.VISIBLE
            }
        }
    }

    // Shows the issued state if the user already holds this coupon, otherwise the download button
    private fun updateDownloadState(id: Int) {
        // Resets the closing message and hidden download area a recycled holder may still show.
        closingMessage.visibility = View.GONE
        downloadBackground.visibility = View.VISIBLE
        downloadDivider.visibility = View.VISIBLE
        issuableTime.visibility = View.VISIBLE
        // A non-null result is shown as already held, with its usableAtLimitLte as the red date;
        // the tap handler is left unchanged.
        CouponCacheManager.findCouponByOldDiscountId(id)?.let {
            successLabel.visibility = View.VISIBLE
            downloadIcon.visibility = View.GONE
            downloadBackground.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    android.R.color.white
                )
            )
            issuableTime.text = getString(
                R.string.date_format_usable_limit_lte_coupon,
                DateFormatter.formatDate(it.usableAtLimitLte.toDateTime())
            )
            issuableTime.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.red
                )
            )
        } ?: run {
            // No cached coupon: the date text turns blue, the download icon shows and the
            // background turns black, while the date text itself stays as it was.
            issuableTime.setTextColor(ContextCompat.getColor(itemView.context, R.color.blue))
            successLabel.visibility = View.GONE
            downloadIcon.visibility = View.VISIBLE
            downloadBackground.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    android.R.color.black
                )
            )
        }
    }

    /**
     * Reads the environment from appComponent on each call; used only for the analytics event.
     */
    private fun resolveEnvironment(): Environment {
        return appComponent.environment
    }

}
