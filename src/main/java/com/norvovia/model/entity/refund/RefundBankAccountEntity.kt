package com.norvovia.model.entity.refund

import com.google.gson.annotations.SerializedName

data class RefundBankAccountEntity(
    @SerializedName("bank_name")
    val bankName: String? = null,

    @SerializedName("account_num")
    val accountNum: String? = null,

    @SerializedName("holder")
    val holder: String? = null
) {
    /**
     * 환불 계좌 정보가 모두 비어 있는(null) 상태인지 체크하는 함수
     *
     * @return 모두 null이면 true, 하나라도 값이 있다면 false 반환
     */
    fun isAllDataNull(): Boolean {
        // Only null counts as absent here, so a field holding an empty string makes this false,
        // though isAnyOneIsEmpty treats it as missing.
        return this.holder == null && this.bankName == null && this.accountNum == null
    }

    /**
     * 환불 계좌 정보 중 하나라도 기입하지 않았는지 체크하는 함수
     *
     * @return 하나라도 기입하지 않았다면 true, 다 기입한 상태면 false 반환
     */
    fun isAnyOneIsEmpty(): Boolean {
        return this.holder.isNullOrEmpty() || this.bankName.isNullOrEmpty() || this.accountNum.isNullOrEmpty()
    }

    /**
     * 인자로 받은 환불 계좌 정보가 현재 객체와 일치하는지 확인하는 함수
     *
     * @param name 예금주
     * @param bankName 은행명
     * @param accountNumber 계좌번호
     * @return 환불 계좌 정보들이 일치하면 true, 다르면 false 반환
     */
    fun isSame(
        name: String?,
        bankName: String?,
        accountNumber: String?
    ): Boolean {
        // Uses ==, so null matches only null and an empty string never matches null.
        return (this.holder == name && this.bankName == bankName && this.accountNum == accountNumber)
    }
}
