/*
 * Shows one ResolveInfo entry in a RecyclerView row. Its icon and label are loaded through the
 * context's PackageManager, and a click on the row passes that same ResolveInfo to the delegate.
 */
package com.norlanor.norvovia.customview

import android.content.pm.ResolveInfo
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.databinding.AppItemBinding
import com.norlanor.norvovia.onClick

class AppItemViewHolder(itemView: View, private val delegate: AppItemClickListener) : RecyclerView.ViewHolder(itemView) {

    private val binding = AppItemBinding.bind(itemView)
    fun bind(resolveInfo: ResolveInfo) {
        binding.apply {
            itemView.context.run {
                appIcon.setImageDrawable(resolveInfo.loadIcon(packageManager))
                appName.text = resolveInfo.loadLabel(packageManager)
            }
            itemView.apply {
                // The lambda captures this bind's resolveInfo, so the delegate receives the entry
                // bound here.
                onClick {
                    delegate.onAppItemClicked(resolveInfo)
                }
            }
        }
    }

    interface AppItemClickListener {
        fun onAppItemClicked(app: ResolveInfo)
    }
}
