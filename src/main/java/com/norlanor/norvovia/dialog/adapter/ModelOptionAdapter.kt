/*
 * Lists model body names as selectable rows and keeps one of them highlighted by position.
 * setModels loads the names and an initial choice. A tap that ModelBodyHolder reports through
 * onModelBodySelected moves the highlight and publishes the name through ModelBodyRelay.
 */
package com.norlanor.norvovia.dialog.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.dialog.holder.ModelBodyHolder
import com.norlanor.norvovia.events.ModelBodyRelay

class ModelOptionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ModelBodyHolder.ModelOptionListener {
    private val modelBodies: ArrayList<String> = ArrayList()
    private var selectedModelBody: String? = null
    private var selectedPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_model_option, parent, false)
        return ModelBodyHolder(view, this)
    }

    /**
     * Names are appended to those already held. The selection moves only when selectedModel is
     * among them, and then takes its first index. Otherwise the previous position stays; it starts
     * at 0, so the first row is highlighted.
     */
    fun setModels(modelBodies: List<String>, selectedModel: String) {
        this.modelBodies.addAll(modelBodies)
        this.modelBodies.firstOrNull { it == selectedModel }?.let {
            this.selectedModelBody = it
            this.selectedPosition = this.modelBodies.indexOf(it)
        }
        notifyDataSetChanged()
    }

    override fun onModelBodySelected(modelBody: String, position: Int) {
        selectedModelBody = modelBody
        selectedPosition = position
        modelBody?.run {
            ModelBodyRelay.emitModelBody(this)
        }
        // Rebinds every row so that the old highlight clears.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = modelBodies.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ModelBodyHolder).bindModelBody(modelBodies[position], selectedPosition == position)
    }
}
