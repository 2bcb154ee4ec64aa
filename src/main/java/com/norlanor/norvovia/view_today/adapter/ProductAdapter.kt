/*
 * Shows a flat list of products in a RecyclerView, using one row layout chosen once for the whole
 * adapter by the productType string. Products are only appended through addProducts or dropped
 * through clear and clearIfNotEmpty, and each change sends its own RecyclerView notification.
 * Clicks and other row callbacks go to the shared Listener.
 */
package com.norlanor.norvovia.view_today.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.norlanor.norvovia.R
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.view_today.holder.EmptyViewHolder
import com.norlanor.norvovia.view_today.holder.ProductCardHolder
import com.norlanor.norvovia.view_today.holder.TodayProductViewHolder

/**
 * productType is fixed at construction and decides the holder for every row; the viewType argument
 * RecyclerView passes in is never read.
 */
class ProductAdapter(private val productType: String, private val listener: Listener?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Merges both holder callback interfaces so that one listener object can serve either row
     * layout.
     */
    interface Listener : TodayProductViewHolder.TodayProductCallbacks,
        ProductCardHolder.ProductCardListener

    private val products = ArrayList<Product>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // A productType matching none of the listed strings yields an EmptyViewHolder on a bare
        // LinearLayout, which onBindViewHolder leaves unbound. "ranking" and "today:rank" pass
        // true as the holder's third argument, while "today:new", "today:fast" and "today:hot"
        // pass false.
        return when (productType) {
            "today:special" -> ProductCardHolder(
                inflater.inflate(R.layout.item_special_product, parent, false),
                listener
            )
            "ranking", "today:rank" -> TodayProductViewHolder(
                inflater.inflate(R.layout.item_product_for_grid, parent, false),
                listener, true
            )
            "today:new", "today:fast", "today:hot" -> TodayProductViewHolder(
                inflater.inflate(R.layout.item_product_for_grid, parent, false),
                listener, false
            )
            else -> EmptyViewHolder(LinearLayout(parent.context))
        }
    }

    fun clear() {
        products.clear()
        notifyDataSetChanged()
    }

    /**
     * Skips notifyDataSetChanged when the list is already empty, so a redundant clear causes no
     * full rebind.
     */
    fun clearIfNotEmpty() {
        if (products.size > 0) {
            products.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Returns the live backing list, not a copy, so changes made through it reach the adapter
     * without any notify call.
     */
    fun getProducts() = products

    fun addProducts(dataSet: List<Product>) {
        // The old count is the first new position: with 10 rows, adding 5 notifies an insertion of
        // 5 starting at 10.
        val start = itemCount
        products.addAll(dataSet)
        notifyItemRangeInserted(start, dataSet.size)
    }

    override fun getItemCount(): Int = products.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TodayProductViewHolder -> holder.bindProduct(productType, products[position])
            is ProductCardHolder -> holder.bind(productType, products[position])
        }
    }
}
