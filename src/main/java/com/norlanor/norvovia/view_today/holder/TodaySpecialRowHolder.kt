/*
 * Binds the Today special-price row: a subtitle, a main text from Firebase Remote Config, a
 * subscription footer and a two-column product grid through SpecialAdapter. The footer's selected
 * state and label depend on currentMember.hasMember() and on a stored subscription flag. Footer
 * taps go to onSubscriptionClicked. Card taps go to onTodayHeaderClicked with the row's type. The
 * holder and the adapter share one listener.
 */
package com.norlanor.norvovia.view_today.holder

import android.os.CountDownTimer
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.GridColumns
import com.norlanor.norvovia.customview.GridEdgeSpacingDecoration
import com.norlanor.norvovia.databinding.TodaySpecialProductItemBinding
import com.norlanor.norvovia.appComponent
import com.norlanor.norvovia.getString
import com.norlanor.norvovia.manager.DisplayUtil
import com.norlanor.norvovia.models.TodayRowData
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_today.adapter.SpecialAdapter
import com.norlanor.norvovia.view_today.listener.TodayHeaderListener

class TodaySpecialRowHolder(itemView: View, private val listener: Listener?) : RecyclerView.ViewHolder(itemView) {

    interface Listener : TodayHeaderListener, SpecialAdapter.SpecialAdapterListener {
        fun onSubscriptionClicked()
    }

    private val binding = TodaySpecialProductItemBinding.bind(itemView)
    /**
     * The environment is looked up from appComponent on every read, not stored.
     */
    private val environment: Environment
        get() = appComponent.environment
    val adapter = SpecialAdapter(listener)
    private val decoration = GridEdgeSpacingDecoration(DisplayUtil.dpToPx(itemView.context, 10f))
    /**
     * The main text is read once when the holder is created, using a key picked by isMen(). Later
     * changes to that preference or to the remote value do not reach an existing holder.
     */
    private val mainText: String = FirebaseRemoteConfig.getInstance().getString(
        getString(
            if (environment.preferencesManager.isMen()) {
                R.string.key_today_special_main_text_men
            } else {
                R.string.key_today_special_main_text_women
            }
        )
    )

    var timer: CountDownTimer? = null

    fun bind(data: TodayRowData) {
        binding.run {
            if (data.title.isNullOrBlank()) {
                subtitleText.visibility = View.GONE
            } else {
                subtitleText.visibility = View.VISIBLE
                subtitleText.text = data.title
            }

            // Only a member whose stored is_special_price_subscribed flag is true sees the
            // subscribing label and a selected footer. Everyone else, non-members included, gets
            // the subscribe label.
            if (environment.currentMember.hasMember()) {
                if (environment.preferencesManager.getBooleanWithDefault("is_special_price_subscribed", false)) {
                    footerLayout.isSelected = true
                    originalPriceText.setText(R.string.is_today_special_subscribing)
                } else {
                    footerLayout.isSelected = false
                    originalPriceText.setText(R.string.subscribe_today_special)
                }
            } else {
                footerLayout.isSelected = false
                originalPriceText.setText(R.string.subscribe_today_special)
            }

            titleText.text = mainText

            productList.run {
                // A new GridLayoutManager is created on every bind.
                layoutManager = GridLayoutManager(context, GridColumns.COLUMN_2.columnCount)
                adapter = this@TodaySpecialRowHolder.adapter
                // Removing the decoration first keeps repeated binds from stacking the same
                // spacing.
                removeItemDecoration(decoration)
                addItemDecoration(decoration)
            }

            footerLayout.onClick {
                listener?.onSubscriptionClicked()
            }

            cardLayout.onClick {
                listener?.onTodayHeaderClicked(data.type)
            }
            adapter.data = data
            adapter.notifyDataSetChanged()
        }
    }

}
