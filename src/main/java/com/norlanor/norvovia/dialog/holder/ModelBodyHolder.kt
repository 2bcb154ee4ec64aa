/*
 * Binds one model-body option row, showing the string and its checked state, and forwards row taps
 * to the listener.
 */
package com.norlanor.norvovia.dialog.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.databinding.ModelOptionItemBinding
import com.norlanor.norvovia.onClick

class ModelBodyHolder(itemView: View, private val delegate: ModelOptionListener) : RecyclerView.ViewHolder(itemView) {

    private val binding = ModelOptionItemBinding.bind(itemView)

    fun bindModelBody(modelBody: String, checked: Boolean){
        binding.apply {
            optionText.text = modelBody
            optionCheckBox.isChecked = checked
            // Set again on every bind, so a recycled row reports the body it now shows; the
            // position is read when the tap happens.
            itemView.onClick { delegate.onModelBodySelected(modelBody, adapterPosition) }
        }
    }

    interface ModelOptionListener{
        fun onModelBodySelected(modelBody: String, position: Int)
    }
}
