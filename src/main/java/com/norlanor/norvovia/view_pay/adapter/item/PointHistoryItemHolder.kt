/*
 * Binds one OrderPointsHistory entry into a row. The row shows the creation date, the message, an
 * optional expiry line, the order price, and the point change, colored by its sign.
 */
package com.norlanor.norvovia.view_pay.adapter.item

import android.view.View
import androidx.core.content.ContextCompat
import com.norlanor.norvovia.R
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.PointHistoryItemBinding
import com.norlanor.norvovia.getString
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.models.OrderPointsHistory
import com.norlanor.norvovia.toDateTime
import com.norlanor.norvovia.utils.DateFormatter
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view_pay.contract.PointHistoryItemHolderContract
import com.norlanor.norvovia.view_pay.presenter.PointHistoryItemHolderPresenter

@BindToBaseView(PointHistoryItemHolderPresenter::class)
class PointHistoryItemHolder(
        itemView: View) : BaseViewHolder<PointHistoryItemHolderContract.Presenter>(itemView), PointHistoryItemHolderContract.View {

    private val binding = PointHistoryItemBinding.bind(itemView)

    override fun bindData(data: Any?) {
        // Throws for null or any other type; then data is smart-cast to OrderPointsHistory.
        data as OrderPointsHistory
        binding.titleText.text = data.createdAt?.let { DateFormatter.formatDate(it.toDateTime()) } ?: ""
        binding.dateText.text = data.message

        // The expiry line is hidden when there is no expiry date, and shown again on rebind when
        // there is one.
        if (data.expiredAt == null) binding.subtitleText.visibility = View.GONE
        else {
            binding.subtitleText.visibility = View.VISIBLE
            binding.subtitleText.text = getString(R.string.order_point_history_expired_at, DateFormatter.formatDate(data.expiredAt.toDateTime()))
        }
        // A price of zero shows "-" instead of a formatted amount; any other price, negative
        // included, goes through price_format.
        binding.noteText.text = if (data.price != 0) NumberFormatter.formatWithPattern(data.price, getString(R.string.price_format))
        else "-"

        // Zero counts as a gain. For example, 0 or 500 appear in gray with the plus format, while
        // -500 appears in red through price_format, which prints the minus sign itself.
        if (data.value >= 0) {
            binding.valueText.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_color_gray_8))
            binding.valueText.text = NumberFormatter.formatWithPattern(data.value, getString(R.string.order_point_plus_format))
        } else {
            binding.valueText.setTextColor(ContextCompat.getColor(itemView.context, R.color.red))
            binding.valueText.text = NumberFormatter.formatWithPattern(data.value, getString(R.string.price_format))

        }
    }

}
