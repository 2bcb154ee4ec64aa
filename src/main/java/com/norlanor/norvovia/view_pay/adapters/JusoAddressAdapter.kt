/*
 * Lists Juso address search results in a RecyclerView, each row inflated from one layout and bound
 * by AddressViewHolder with the optional click listener. addJusos fills the list and clearSections
 * empties it; neither call notifies the RecyclerView.
 */
package com.norlanor.norvovia.view_pay.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norlanor.norvovia.R
import com.norlanor.norvovia.models.JusoAddress.Results.Juso
import com.norlanor.norvovia.view_pay.adapter.item.AddressViewHolder

class JusoAddressAdapter(private val listener: OnJusoClickListener? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val jusos: MutableList<Juso> = mutableListOf()

    interface OnJusoClickListener : AddressViewHolder.AddressItemClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        AddressViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_shipping_search_info, parent, false),
            listener
        )

    fun clearSections() {
        jusos.clear()
    }

    fun addJusos(jusos: List<Juso>): Boolean {
        // Returns true when the given list was non-empty, since addAll reports whether the list
        // changed.
        return this.jusos.addAll(jusos)
    }

    override fun getItemCount(): Int = jusos.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AddressViewHolder).bindAddress(jusos[position])
    }
}
