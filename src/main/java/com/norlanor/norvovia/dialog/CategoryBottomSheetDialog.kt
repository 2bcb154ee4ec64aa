/*
 * A bottom sheet lists store categories, highlights one, and reports the one the user taps to a
 * listener before it closes. setCategories replaces the adapter's list and highlights the first
 * entry. A tap arrives through the adapter's callback, moves the highlight, sends the choice on
 * and dismisses the sheet.
 */
package com.norlanor.norvovia.dialog

import android.content.Context
import android.view.LayoutInflater
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norlanor.norvovia.R
import com.norlanor.norvovia.databinding.BottomSheetBinding
import com.norlanor.norvovia.models.ProductCategoryInStore
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.view_store.adapter.CategoryAdapter

class CategoryBottomSheetDialog(context: Context):
    BottomSheetDialog(context), CategoryAdapter.CategoryItemListener {
    interface OnCategorySelectedListener {
        fun onCategorySelected(category: ProductCategoryInStore?)
    }

    private val binding = BottomSheetBinding.inflate(LayoutInflater.from(context))
    private val categoryAdapter = CategoryAdapter(this)
    private var listener: OnCategorySelectedListener? = null

    init {
        // The sheet opens fully expanded instead of stopping at its peek height.
        this.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        this.setContentView(binding.root)
        binding.run {
            recyclerView.adapter = categoryAdapter
            // This button only closes the sheet, and the listener hears nothing.
            actionButton.onClick { dismiss() }
        }
    }

    private fun selectInAdapter(category: ProductCategoryInStore) {
        categoryAdapter.setSelectedCategory(category)
    }

    /**
     * On an empty list nothing gets highlighted. For [All, Food], All is highlighted.
     */
    fun setCategories(categories: List<ProductCategoryInStore>) {
        categoryAdapter.clearCategories()
        categoryAdapter.addCategories(categories)
        categories.firstOrNull()?.let { selectInAdapter(it) }
    }

    /**
     * The "all" check compares the name with the string resource, so the entry must carry exactly
     * that text.
     */
    override fun onCategoryClick(category: ProductCategoryInStore) {
        selectInAdapter(category)
        // The "all" entry means no category filter
        listener?.onCategorySelected(if (category.name == context.getString(R.string.category_btn_all_field_name)) null else category)
        this.dismiss()
    }

    /**
     * With a null listener, a tap still moves the highlight and dismisses the sheet.
     */
    fun setListener(listener: OnCategorySelectedListener?) {
        this.listener = listener
    }
}
