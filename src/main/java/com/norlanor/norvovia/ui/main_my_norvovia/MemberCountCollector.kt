package com.norlanor.norvovia.ui.main_my_norvovia

import com.norvovia.model.ui.my_norvovia.MyNorvoViaUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MemberCountCollector(
    private val source: Flow<MyNorvoViaUiModel>
) {
    /**
     * Suspends until the source completes, forwarding exactly one Int per upstream state, in
     * order.
     */
    suspend fun collectFrom(collector: FlowCollector<Int>) {
        source.collect(MemberCountEmitter(collector))
    }

    // Emits the member's max review point, or 0 for non-members or when it is absent
    class MemberCountEmitter(
        private val downstream: FlowCollector<Int>
    ) : FlowCollector<MyNorvoViaUiModel> {
        /**
         * Loading and every other non-Member state become 0.
         */
        override suspend fun emit(value: MyNorvoViaUiModel) {
            downstream.emit((value as? MyNorvoViaUiModel.Member)?.maxReviewPoint ?: 0)
        }
    }
}
