/*
 * Shows sale ranking products from an internal list, one item_sale_ranking row each. Adding is
 * split in two steps: addProducts appends to the list without notifying the RecyclerView.
 * appendProducts must then be called with the same list so the inserted range is reported. clear
 * also sends no notification.
 */
package com.norlanor.norvovia.view_sale.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.models.SaleRankingProduct
import com.norlanor.norvovia.view_sale.adapter.item.SaleRankingViewHolder

class SaleRankingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val products: ArrayList<SaleRankingProduct> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sale_ranking, parent, false)
        return SaleRankingViewHolder(view)
    }

    override fun getItemCount(): Int = products.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SaleRankingViewHolder) {
            val product = products[position]
            holder.bindProduct(product)
        }
    }

    fun clear() {
        products.clear()
    }

    // The new products are expected to be already added at the end of the list.
    fun appendProducts(products: List<SaleRankingProduct>) {
        // This is the start index of the new block; for example, 25 items after adding 10 gives
        // position 15.
        var position = itemCount - products.size
        if (position == 0) position = 0
        notifyItemRangeInserted(position, products.size)
    }

    fun addProducts(products: List<SaleRankingProduct>): Boolean {
        return this.products.addAll(products)
    }
}
