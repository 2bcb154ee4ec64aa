/*
 * Like RegularItemFilter but also rejects HeaderItem: true only for UI models that are none of
 * LoadingItem, EmptyItem, HeaderItem or ErrorItem.
 */
package com.norlanor.norvovia.ui.main_closet

import listitem.EmptyItem
import listitem.ErrorItem
import listitem.HeaderItem
import listitem.LoadingItem
import uimodel.UiModel

private object StrictRegularItemFilter : (UiModel) -> Boolean {
    override fun invoke(it: UiModel): Boolean {
        return isStrictRegularItem(it)
    }

    private fun isStrictRegularItem(it: UiModel): Boolean {
        return it !is LoadingItem && it !is EmptyItem && it !is HeaderItem && it !is ErrorItem
    }
}
