/*
 * Binds one JusoAddress result into a list row: roadAddr fills the subtitle and jibunAddr the
 * title. A tap anywhere on the row goes to the optional listener.
 */
package com.norlanor.norvovia.view_pay.adapter.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.databinding.ShippingSearchInfoItemBinding
import com.norlanor.norvovia.models.JusoAddress
import com.norlanor.norvovia.onClick

class AddressViewHolder(itemView: View, private val addressListener: AddressItemClickListener?) : RecyclerView.ViewHolder(itemView) {

    private val binding = ShippingSearchInfoItemBinding.bind(itemView)

    fun bindAddress(juso: JusoAddress.Results.Juso) {
        binding.subtitleText.text = juso.roadAddr
        binding.titleText.text = juso.jibunAddr
        // The handler is replaced on every bind, so a recycled row reports the result it last
        // showed; with a null listener, taps do nothing.
        itemView.onClick {
            addressListener?.onAddressItemClicked(this, juso)
        }
    }


    interface AddressItemClickListener {
        fun onAddressItemClicked(holder: AddressViewHolder, juso: JusoAddress.Results.Juso)
    }
}
