/*
 * Builds the sectioned today screen in a RecyclerView, with one row per TodayRowData.
 * getItemViewType turns each row's type string, together with whether it has banners or products,
 * into one of the companion view-type constants. onCreateViewHolder inflates the matching holder
 * from that constant, and onBindViewHolder works the constant out again to pick the cast and the
 * bind call. The special row is shown only inside its visible time range and carries a per-holder
 * CountDownTimer. That timer is created at bind time, cancelled and restarted as the row attaches
 * and detaches, and cancelled on recycle. When the end time passes, it triggers a full refresh
 * that turns the row into an empty one.
 */
package com.norlanor.norvovia.view_today.adapter

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norlanor.norvovia.R
import com.norlanor.norvovia.events.ClearBus
import com.norlanor.norvovia.models.TodayRowData
import com.norlanor.norvovia.utils.DateFormatter
import com.norlanor.norvovia.view_today.holder.EmptyViewHolder
import com.norlanor.norvovia.view_today.holder.HorizontalRowHolder
import com.norlanor.norvovia.view_today.holder.NestedGridHolder
import com.norlanor.norvovia.view_today.holder.NestedListHolder
import com.norlanor.norvovia.view_today.holder.RankingBannerHolder
import com.norlanor.norvovia.view_today.holder.TodayGridRowHolder
import com.norlanor.norvovia.view_today.holder.TodayProductRowHolder
import com.norlanor.norvovia.view_today.holder.TodaySpecialRowHolder

import org.joda.time.DateTime
import org.joda.time.Period

class TodayAdapter(private val delegate: Delegate) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val rowData = ArrayList<TodayRowData>()

    /**
     * Merges the listener interfaces of every row holder so that a single delegate object can be
     * passed to each of them.
     */
    interface Delegate :
        TodaySpecialRowHolder.Listener,
        NestedListHolder.NestedListListener,
        HorizontalRowHolder.HorizontalRowListener,
        TodayProductRowHolder.Listener,
        NestedGridHolder.NestedGridListener,
        TodayGridRowHolder.Listener

    /**
     * These constants are the view types returned by getItemViewType and switched on in
     * onCreateViewHolder and onBindViewHolder. EMPTY_TYPE covers unknown types and rows with no
     * content.
     */
    companion object {
        const val PRODUCT_TYPE_SPECIAL = 2
        const val PRODUCT_TYPE_NEW = 3
        const val PRODUCT_TYPE_PIN = 4
        const val PRODUCT_TYPE_HOT = 5
        const val PRODUCT_TYPE_FAST = 6
        const val PRODUCT_TYPE_RECOMMEND = 7

        const val BANNER_TYPE = 1
        const val EMPTY_TYPE = -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            BANNER_TYPE -> RankingBannerHolder(
                inflater.inflate(
                    R.layout.item_today_banner,
                    parent,
                    false
                )
            )
            PRODUCT_TYPE_SPECIAL -> TodaySpecialRowHolder(
                inflater.inflate(
                    R.layout.item_today_special_product,
                    parent,
                    false
                ), delegate
            ).also { h ->
                // The countdown runs only while the row is in a window.
                h.itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        h.timer?.cancel()
                        h.timer?.start()
                    }

                    // Cancelling on detach means a row scrolled off screen stops ticking. On
                    // reattach, start() begins the countdown again from its full length, but each
                    // tick reads the clock anyway.
                    override fun onViewDetachedFromWindow(v: View) {
                        h.timer?.cancel()
                    }
                })
            }
            PRODUCT_TYPE_NEW -> NestedListHolder(
                inflater.inflate(
                    R.layout.item_today_new_product,
                    parent,
                    false
                ), delegate
            )
            PRODUCT_TYPE_PIN -> HorizontalRowHolder(
                inflater.inflate(
                    R.layout.item_today_pin_product,
                    parent,
                    false
                ), delegate
            )
            PRODUCT_TYPE_HOT -> TodayProductRowHolder(
                inflater.inflate(
                    R.layout.item_today_product_ranking,
                    parent,
                    false
                ), delegate
            )
            PRODUCT_TYPE_FAST -> NestedGridHolder(
                inflater.inflate(
                    R.layout.item_today_fast_shipping_product,
                    parent,
                    false
                ), delegate
            )
            PRODUCT_TYPE_RECOMMEND -> TodayGridRowHolder(
                inflater.inflate(
                    R.layout.item_today_recommend_product,
                    parent,
                    false
                ), delegate
            )
            else -> EmptyViewHolder(LinearLayout(parent.context))
        }
    }

    /**
     * Stops the special row's ticking once its holder is handed back to the pool, so a recycled
     * view is not updated by a stale timer.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? TodaySpecialRowHolder)?.timer?.cancel()
    }

    /**
     * Sends no notification of its own, so the view updates only when a later addRows calls
     * notifyDataSetChanged.
     */
    fun clear() {
        rowData.clear()
    }

    /**
     * Appends to the existing rows and rebinds everything, rather than notifying just the inserted
     * range.
     */
    fun addRows(rowData: List<TodayRowData>) {
        this.rowData.addAll(rowData)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rowData.size

    override fun getItemViewType(position: Int): Int {
        val item = rowData[position]
        return when (item.type) {
            "today:banner" -> when {
                item.banners.isNotEmpty() -> BANNER_TYPE
                else -> EMPTY_TYPE
            }

            "today:special" -> when {
                // A special row needs products and a current time strictly between the first and
                // second ends of visibleTimeRange. Because this check runs on every call, the same
                // row changes to EMPTY_TYPE once its end time has passed and the adapter is
                // refreshed.
                item.products.isNotEmpty()
                        && DateTime(item.visibleTimeRange?.first).isBeforeNow
                        && DateTime(item.visibleTimeRange?.second).isAfterNow -> PRODUCT_TYPE_SPECIAL

                else -> EMPTY_TYPE
            }
            "today:new" -> when {
                item.products.isNotEmpty() -> PRODUCT_TYPE_NEW
                else -> EMPTY_TYPE
            }
            "today:pin" -> when {
                item.products.isNotEmpty() -> PRODUCT_TYPE_PIN
                else -> EMPTY_TYPE
            }
            "today:rank" -> when {
                item.products.isNotEmpty() -> PRODUCT_TYPE_HOT
                else -> EMPTY_TYPE
            }
            "today:fast" -> when {
                item.products.isNotEmpty() -> PRODUCT_TYPE_FAST
                else -> EMPTY_TYPE
            }
            "today:recommend" -> when {
                item.products.isNotEmpty() -> PRODUCT_TYPE_RECOMMEND
                else -> EMPTY_TYPE
            }
            else -> EMPTY_TYPE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The view type is worked out again here rather than read from the holder. EMPTY_TYPE rows
        // match no branch and are left unbound.
        when (getItemViewType(position)) {
            BANNER_TYPE -> (holder as RankingBannerHolder).bind(rowData[position])
            PRODUCT_TYPE_SPECIAL -> {
                val specialHolder = holder as TodaySpecialRowHolder
                // Any timer left from an earlier bind of this holder is cancelled first, so at
                // most one countdown writes into its text views.
                specialHolder.timer?.cancel()
                val endTime = DateTime(rowData[position].visibleTimeRange?.second)
                // Ticks every second, updating the remaining time until the special row ends
                specialHolder.timer = object : CountDownTimer(endTime.millis, 1000) {
                    override fun onFinish() {}

                    override fun onTick(millisUntilFinished: Long) {
                        // Each tick compares the end time with the current clock rather than
                        // trusting millisUntilFinished, so the shown time stays correct after the
                        // timer is restarted on reattach.
                        if (endTime.isBeforeNow) {
                            cancel()
                            ClearBus.publish()
                            // Once ClearBus.publish() has been called, the full refresh makes
                            // getItemViewType return EMPTY_TYPE for this row, which hides it.
                            notifyDataSetChanged()
                        } else {
                            // The Period uses Joda's standard fields, so hours holds only the part
                            // left over after whole days. For example, 26 hours remaining gives
                            // days 1 and hours 2, and only the 2 is shown.
                            val remaining = Period(DateTime.now(), endTime)
                            val hour = DateFormatter.twoDigits(remaining.hours)
                            val min = DateFormatter.twoDigits(remaining.minutes)
                            val sec = DateFormatter.twoDigits(remaining.seconds)
                            holder.itemView.findViewById<TextView>(R.id.hours).text = hour
                            holder.itemView.findViewById<TextView>(R.id.minutes).text = min
                            holder.itemView.findViewById<TextView>(R.id.seconds).text = sec
                        }
                    }

                }.start()
                // The holder is bound after its timer starts, and the timer's attach listener
                // reads whichever timer this bind assigned.
                specialHolder.bind(rowData[position])
            }
            PRODUCT_TYPE_NEW -> (holder as NestedListHolder).bind(rowData[position])
            PRODUCT_TYPE_PIN -> (holder as HorizontalRowHolder).bind(rowData[position])
            PRODUCT_TYPE_HOT -> (holder as TodayProductRowHolder).bind(rowData[position])
            PRODUCT_TYPE_FAST -> (holder as NestedGridHolder).bind(rowData[position])
            PRODUCT_TYPE_RECOMMEND -> (holder as TodayGridRowHolder).bind(rowData[position])
        }
    }
}
