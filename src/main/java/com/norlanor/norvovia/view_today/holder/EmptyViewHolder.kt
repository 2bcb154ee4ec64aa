/*
 * Holder with no bound data, for list rows that show only their layout.
 */
package com.norlanor.norvovia.view_today.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
