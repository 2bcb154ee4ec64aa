/*
 * Rx map step that receives the refund bank list and returns the order product it was constructed
 * with. Before returning, it stores the banks in the refund-account slot of the next status
 * matching the presenter's claimNextStepStatus.
 */
package com.norlanor.norvovia.presenters

import com.norvovia.model.entity.AcntCertEntity
import com.norvovia.model.entity.NextStatusesEntity
import com.norvovia.model.entity.OrderProductsEntity
import functions.Function

// Puts the refund banks into the extra info of the next status the claim moves to
internal class RefundBankAttacher(private val orderProduct: OrderProductsEntity, private val presenter: ClaimPresenter) : Function<List<AcntCertEntity?>, OrderProductsEntity> {

    /**
     * claimNextStepStatus is read from the presenter when apply runs, not when the attacher is
     * created.
     */
    override fun apply(t: List<AcntCertEntity?>): OrderProductsEntity {
        val nextStatuses = orderProduct.currentStatus?.nextStatuses
        if (nextStatuses != null && !nextStatuses.isEmpty()) {
            // If no next status matches, or the match has no extraInfo, nothing is set and the
            // product is returned as it came.
            nextStatuses.find { it.status == presenter.claimNextStepStatus }?.extraInfo?.refundAccount = NextStatusesEntity.ExtraInfoEntity.RefundAccountEntity(t)
        }
        return orderProduct
    }

}
