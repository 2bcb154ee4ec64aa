/*
 * Feeds a RecyclerView with a growing list of ResolveInfo entries, each shown in an item_app row
 * through an AppItemViewHolder that reports clicks to the delegate passed in.
 */
package com.norlanor.norvovia.customview

import android.content.pm.ResolveInfo
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R

class ResolveInfoAdapter(private val delegate: AppClickDelegate) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface AppClickDelegate : AppItemViewHolder.AppItemClickListener

    private val items = ArrayList<ResolveInfo>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_app, parent, false)
        return AppItemViewHolder(view, delegate)
    }

    /**
     * Appends without removing or de-duplicating earlier entries, then redraws every row, so
     * calling it twice with the same list shows each app twice.
     */
    fun addItems(resolveInfo: List<ResolveInfo>) {
        items.addAll(resolveInfo)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AppItemViewHolder) {
            holder.bind(items[position])
        }
    }

}
