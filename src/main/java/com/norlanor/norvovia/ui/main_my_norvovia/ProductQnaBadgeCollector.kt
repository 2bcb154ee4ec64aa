/*
 * Turns a flow of UI models into a flow of isProductQnABadge_Member values: collectFrom collects
 * the source and forwards each model's flag to the given collector through ProductQnaBadgeEmitter.
 */
package com.norlanor.norvovia.ui.main_my_norvovia

import com.norvovia.model.ui.my_norvovia.MyNorvoViaUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductQnaBadgeCollector(private val source: Flow<MyNorvoViaUiModel>) {
    suspend fun collectFrom(collector: FlowCollector<Boolean>) {
        // Suspends until the source completes, and rethrows if the source fails.
        source.collect(ProductQnaBadgeEmitter(collector))
    }

    class ProductQnaBadgeEmitter(
        private val downstream: FlowCollector<Boolean>
    ) : FlowCollector<MyNorvoViaUiModel> {
        override suspend fun emit(value: MyNorvoViaUiModel) {
            downstream.emit(value.isProductQnABadge_Member)
        }
    }
}
