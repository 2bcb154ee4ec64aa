/*
 * Mirrors NextStatusesEntity and its nested extra-info, refund-account and policy-photo entities
 * as Parcelable models. Each model is built by a secondary constructor that copies from the
 * matching entity and wraps nested entities. Before each optional child, the parent writes a 0/1
 * flag, then calls the child's writeToParcel inline. Each CREATOR reads in the same order and
 * calls the child's CREATOR when the flag is nonzero. The write and read sequences of every class
 * must stay in step, because the Parcel carries no field names.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable
import com.norvovia.model.entity.NextStatusesEntity

/**
 * 다음 주문 상태 정보
 *
 * @property extraInfo 주문 상태 추가 정보 Entity
 * @property actionType 주문 상태 값
 * @property status 현재 상태 주문 상태 값
 * @property availableForm 선택이 가능한 주문 상태 값 리스트
 */
data class NextStatusesModel(
    val extraInfo: ExtraInfoEntity?,
    val actionType: String?,
    val status: String?,
    val availableForm: List<String>?
) : Parcelable {

    /**
     * extraInfo is converted to this file's ExtraInfoEntity only when present; availableForm is
     * passed through as is.
     */
    constructor(entity: NextStatusesEntity) : this(
        entity.extraInfo?.let { ExtraInfoEntity(it) },
        entity.actionType,
        entity.status,
        entity.availableForm
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 1 when extraInfo follows, 0 when it is null
        if (extraInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The child's fields go into the same parcel right after the flag, with no length
            // prefix.
            extraInfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(actionType)
        parcel.writeString(status)
        // writeStringList records a null list as a marker that createStringArrayList turns back
        // into null.
        parcel.writeStringList(availableForm)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NextStatusesModel> {
        override fun createFromParcel(parcel: Parcel): NextStatusesModel {
            return NextStatusesModel(
                if (parcel.readInt() == 0) null else ExtraInfoEntity.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<NextStatusesModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 주문 상태 추가 정보
     *
     * @property title 타이틀
     * @property reasons 취소, 교환, 반품시 선택가능한 이유 목록
     * @property message 취소, 교환, 반품시 이유 옆의 메세지
     * @property refundAccount 환불 계좌 정보
     * @property policyPhotoUrls 가품 필터링 기준 이미지
     */
    class ExtraInfoEntity(
        val title: String?,
        val reasons: List<String>,
        val message: String?,
        val refundAccount: RefundAccountEntity?,
        val policyPhotoUrls: PolicyPhotoUrlsEntity?
    ) : Parcelable {

        /**
         * The refund account and policy photo objects are wrapped only when non-null; reasons is
         * passed through as is.
         */
        constructor(entity: NextStatusesEntity.ExtraInfoEntity) : this(
            entity.title,
            entity.reasons,
            entity.message,
            entity.refundAccount?.let { RefundAccountEntity(it) },
            entity.policyPhotoUrls?.let { PolicyPhotoUrlsEntity(it) }
        )

        /**
         * Writes title, reasons and message, then a flag and body for refundAccount, then a flag
         * and body for policyPhotoUrls. For example, with only a refund account present, the tail
         * is 1, the banks list, then 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeStringList(reasons)
            parcel.writeString(message)
            if (refundAccount == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                refundAccount.writeToParcel(parcel, flags)
            }
            if (policyPhotoUrls == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                policyPhotoUrls.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ExtraInfoEntity> {
            override fun createFromParcel(parcel: Parcel): ExtraInfoEntity {
                // reasons is non-null, so the !! throws if the parcel holds a null list. The two
                // flag checks use opposite comparisons, but both treat 0 as absent.
                return ExtraInfoEntity(
                    parcel.readString(),
                    parcel.createStringArrayList()!!,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else RefundAccountEntity.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) PolicyPhotoUrlsEntity.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<ExtraInfoEntity?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * 환불 계좌 정보
         *
         * @property banks 은행명
         */
        data class RefundAccountEntity(
            val banks: List<String>
        ) : Parcelable {

            constructor(entity: NextStatusesEntity.ExtraInfoEntity.RefundAccountEntity) : this(
                entity.banks
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // banks is non-null here, and createFromParcel asserts it back with !!.
                parcel.writeStringList(banks)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<RefundAccountEntity> {
                override fun createFromParcel(parcel: Parcel): RefundAccountEntity {
                    return RefundAccountEntity(
                        parcel.createStringArrayList()!!
                    )
                }

                override fun newArray(size: Int): Array<RefundAccountEntity?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * 가품 필터링 기준 이미지
         *
         * @property android 안드로이드
         */
        data class PolicyPhotoUrlsEntity(
            val android: String?
        ) : Parcelable {

            constructor(entity: NextStatusesEntity.ExtraInfoEntity.PolicyPhotoUrlsEntity) : this(
                entity.android
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // A null android value survives the round trip through writeString and readString.
                parcel.writeString(android)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<PolicyPhotoUrlsEntity> {
                override fun createFromParcel(parcel: Parcel): PolicyPhotoUrlsEntity {
                    return PolicyPhotoUrlsEntity(
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<PolicyPhotoUrlsEntity?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
