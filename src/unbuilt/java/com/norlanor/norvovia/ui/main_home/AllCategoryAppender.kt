/*
 * Turns a fetched list of tab categories into a new list that ends with one extra category. That
 * category's name and code come from string resources.
 */
package com.norlanor.norvovia.ui.main_home

import com.norvovia.model.entity.TabCategoryEntity
import com.norlanor.norvovia.R.string as StringRes
import io.reactivex.functions.Function as k_2

internal class AllCategoryAppender(
    private val model: ChildStoreFragmentViewModel
) : k_2<List<TabCategoryEntity>, List<TabCategoryEntity>> {
    override fun apply(t: List<TabCategoryEntity>): List<TabCategoryEntity> {
        // A fresh mutable list is built rather than changing t, so the input is left as it was and
        // the extra entry always comes last.
        return mutableListOf<TabCategoryEntity>().also {
            it.addAll(t)
            it.add(
                TabCategoryEntity(
                    model.resourceManager.getString(StringRes.newCategoryName),
                    model.resourceManager.getString(StringRes.newCategoryCode)
                )
            )
        }
    }
}
