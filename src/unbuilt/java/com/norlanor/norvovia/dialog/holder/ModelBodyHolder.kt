package com.norlanor.norvovia.dialog.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.databinding.ModelOptionItemBinding
import com.norlanor.norvovia.setOnSingleClickListener

/**
 * Holders are recycled, so each bind resets the text, the check state and the click target.
 */
class ModelBodyHolder(itemView: View, private val delegate: ModelOptionListener) : RecyclerView.ViewHolder(itemView) {

    private val binding = ModelOptionItemBinding.bind(itemView)

    fun bindModelBody(modelBody: String, checked: Boolean){
        binding.apply {
            modelBodyTextView.text = modelBody
            // Set on every bind so a reused row never keeps the previous row's check.
            modelBodyCheckBox.isChecked = checked
            itemView.setOnSingleClickListener { delegate.onModelBodySelected(modelBody, J2()) }
        }
    }

    interface ModelOptionListener{
        fun onModelBodySelected(modelBody: String, position: Int)
    }
}
