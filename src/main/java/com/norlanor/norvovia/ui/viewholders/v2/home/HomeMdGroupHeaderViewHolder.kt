/*
 * Shows a fixed group-header layout in the home list; onBindView ignores whatever item it is
 * given.
 */
package com.norlanor.norvovia.ui.viewholders.v2.home

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.R

class HomeMdGroupHeaderViewHolder(parent: ViewGroup) : BaseViewHolder2<ViewDataBinding>(parent, R.layout.item_home_md_group_header) {

    override fun onBindView(item: Any) {

    }
}
