/*
 * Gson body holding a bank name, account number and holder, each nullable and null by default; two
 * secondary constructors fill it from entities.
 */
package com.norvovia.model.body

import com.norvovia.model.entity.AcntCertEntity
import com.norvovia.model.entity.refund.RefundBankAccountEntity
import com.google.gson.annotations.SerializedName

data class RefundBankAccountBody(
    @SerializedName("bank_name")
    val bankName: String? = null,
    @SerializedName("account_num")
    val accountNum: String? = null,
    @SerializedName("holder")
    val holder: String? = null
) {
    /**
     * Copies the three fields one for one from the refund account entity.
     */
    constructor(entity: RefundBankAccountEntity) : this(
        bankName = entity.bankName,
        accountNum = entity.accountNum,
        holder = entity.holder,
    )

    /**
     * The holder comes from the entity's name field, as AcntCertEntity is read here.
     */
    constructor(entity: AcntCertEntity) : this(
        bankName = entity.bankName,
        accountNum = entity.accountNum,
        holder = entity.name
    )
}
