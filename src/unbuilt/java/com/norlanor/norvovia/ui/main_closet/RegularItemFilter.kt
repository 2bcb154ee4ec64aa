/*
 * Predicate for filtering UI models: true unless the model is a LoadingItem, EmptyItem or
 * ErrorItem.
 */
package com.norlanor.norvovia.ui.main_closet

import listitem.EmptyItem
import listitem.ErrorItem
import listitem.LoadingItem
import uimodel.UiModel

private object RegularItemFilter : (UiModel) -> Boolean {
    override fun invoke(it: UiModel): Boolean {
        return isRegularItem(it)
    }

    private fun isRegularItem(it: UiModel): Boolean {
        return it !is LoadingItem && it !is EmptyItem && it !is ErrorItem
    }
}
