/*
 * Holds a flat list of products for a RecyclerView. Each row is a DeletableProductItemHolder
 * inflated from one layout, and every holder is given the same delegate for its callbacks. The
 * list grows only through addProducts, is emptied by clearProducts and is changed in place by
 * replaceProduct.
 */
package com.norlanor.norvovia.view_mylookpin.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.view_mylookpin.adapter.item.DeletableProductItemHolder

class DeletableProductAdapter(
    private val delegate: ProductDelegate
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Owned by the adapter; it changes only through the methods below, each of which notifies the
     * RecyclerView.
     */
    private val products = ArrayList<Product>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.deletable_product_item, parent, false)
        return DeletableProductItemHolder(view, delegate)
    }

    fun clearProducts() {
        products.clear()
        notifyDataSetChanged()
    }

    /**
     * Finds the slot by Product equality, so the product must already be in the list and equal to
     * the one it replaces. It overwrites that entry and redraws only that row.
     */
    fun replaceProduct(product: Product) {
        products.indexOf(product).let {
            products[it] = product
            notifyItemChanged(it)
        }
    }

    /**
     * Appends without checking for duplicates, so call clearProducts first for a fresh load.
     */
    fun addProducts(productList: List<Product>) {
        products.addAll(productList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = products.size

    /**
     * This cast holds because onCreateViewHolder only ever creates DeletableProductItemHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DeletableProductItemHolder).bindProduct(products[position])
    }

    /**
     * Adds nothing to the holder's delegate interface. It is the type that the adapter constructor
     * and MyProductsContract.Presenter share.
     */
    interface ProductDelegate : DeletableProductItemHolder.ProductItemHolderDelegate
}
