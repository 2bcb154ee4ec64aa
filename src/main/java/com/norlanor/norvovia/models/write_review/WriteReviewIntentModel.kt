/*
 * Carries the data the write-review screen needs about one ordered product, and passes it between
 * Android components as a Parcelable. Each secondary constructor maps a different order or review
 * entity onto the same fields. Where the entity does not fix the page type, the constructor picks
 * one through a companion helper that looks at the quick-write button and at the entity's review
 * flags. writeToParcel and CREATOR must handle the fields in the same order, or reading them back
 * fails. buildOptionText turns an option string into colored text for display.
 */
package com.norlanor.norvovia.models.write_review

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import com.norvovia.model.entity.OrderProductsEntity
import com.norvovia.model.entity.order.OrderDetailProductsV3Entity
import com.norvovia.model.entity.order.OrderV3Entity
import com.norvovia.model.entity.write_review.WriteReviewV3Entity
import com.norvovia.model.enums.WriteReviewType
import com.norlanor.norvovia.models.order_confirm.OrderConfirmIntentModel

/**
 * data order card yang akan menentukan behavior didalam halaman write reviews
 */
data class WriteReviewIntentModel(
    val pageType: WriteReviewType,
    val productName: String,
    val productId: Long? = null,
    val orderNum: String? = null,
    val orderProductNum: String? = null,
    val reviewId: Long? = null,
    val imagePath: String? = null,
    val optionName: String,
    val isClosetCategory: Boolean = false

) : Parcelable {

    /**
     * Splits the given option string on " / " and drops empty pieces. Each remaining piece is
     * appended in txtColor, with a " / " separator in slashColor between pieces. For example, "Red
     * / / L" splits into "Red", "" and "L", keeps "Red" and "L", and renders "Red / L" with one
     * slash span. The optionName parameter shadows the property of the same name, so callers
     * choose which string to format.
     */
    fun buildOptionText(txtColor:Int,slashColor:Int,optionName: String):CharSequence{
        val spinnerArr = optionName.split(" / ").filter { it.isNotEmpty()}
        return SpannableStringBuilder().apply {
            // An empty optionName splits into a single empty piece, which the filter removes, so
            // it ends up here and shows the fixed placeholder label.
            if (spinnerArr.isEmpty()){
                append("옵션 없음",ForegroundColorSpan(txtColor),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }else{
                spinnerArr.forEachIndexed { index, txt ->
                    append(txt,ForegroundColorSpan(txtColor),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // Skipping the separator after the last piece keeps the text free of a
                    // trailing slash.
                    if (index != spinnerArr.lastIndex){
                        append(" / ",ForegroundColorSpan(slashColor),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WriteReviewIntentModel> = object : Parcelable.Creator<WriteReviewIntentModel> {
            // Reads the fields in exactly the order writeToParcel writes them. Each nullable Long
            // is read only when the int flag before it is nonzero. The !! calls depend on
            // pageType, productName and optionName having been written as non-null strings.
            override fun createFromParcel(parcel: Parcel) = WriteReviewIntentModel(
                WriteReviewType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<WriteReviewIntentModel>(size)

        }

        /**
         * With quick write, the result depends only on whether a review exists. Otherwise, an
         * existing review becomes PHOTO_EDIT or PHOTO_EDIT_FAST_WRITABLE only when isContentAble
         * is not true and isPhotoAble is true. It is PHOTO_EDIT when isSimpleAble is exactly
         * false. For example, content false, photo true and simple null give
         * PHOTO_EDIT_FAST_WRITABLE. Every other existing-review case gives NORMAL_EDIT.
         */
        private fun determineOrderV3Type(model: OrderV3Entity, isQuickWrite: Boolean) = when {
            isQuickWrite -> {
                when (model.reviewId) {
                    null -> WriteReviewType.FAST_WRITE
                    else -> WriteReviewType.FAST_EDIT
                }
            }

            else -> {
                when (model.reviewId) {
                    null -> WriteReviewType.NORMAL_WRITE
                    else -> {
                        // normal edit , photo edit , quick writable
                        when {
                            model.reviewableType?.isContentAble != true -> {
                                when {
                                    model.reviewableType?.isPhotoAble == true -> {
                                        when {
                                            model.reviewableType?.isSimpleAble == false -> WriteReviewType.PHOTO_EDIT
                                            else -> WriteReviewType.PHOTO_EDIT_FAST_WRITABLE
                                        }
                                    }
                                    else -> WriteReviewType.NORMAL_EDIT

                                }
                            }
                            else -> WriteReviewType.NORMAL_EDIT
                        }
                    }
                }
            }
        }


        /**
         * Takes the review id and flags from reviewInfo, so a null reviewInfo counts as no review
         * and leads to FAST_WRITE or NORMAL_WRITE. An existing review with content true and photo
         * false becomes PHOTO_EDIT if simple is true, and PHOTO_EDIT_FAST_WRITABLE otherwise.
         * Every other combination gives NORMAL_EDIT.
         */
        fun determineOrderProductType(entity: OrderProductsEntity, isQuickWrite: Boolean): WriteReviewType {
            return when {
                isQuickWrite -> {
                    when (entity.reviewInfo?.reviewId) {
                        null -> WriteReviewType.FAST_WRITE
                        else -> WriteReviewType.FAST_EDIT
                    }
                }

                else -> {
                    when (entity.reviewInfo?.reviewId) {
                        null -> WriteReviewType.NORMAL_WRITE
                        else -> {
                            // normal edit , photo edit , quick writable
                            when {
                                entity.reviewInfo?.existReviewType?.content == true -> {
                                    when {
                                        entity.reviewInfo?.existReviewType?.photo == false -> {
                                            when {
                                                entity.reviewInfo?.existReviewType?.simple == true -> WriteReviewType.PHOTO_EDIT
                                                else -> WriteReviewType.PHOTO_EDIT_FAST_WRITABLE
                                            }
                                        }
                                        else -> WriteReviewType.NORMAL_EDIT
                                    }
                                }
                                else -> WriteReviewType.NORMAL_EDIT
                            }
                        }
                    }
                }
            }
        }

        /**
         * Follows the same branching as determineOrderProductType, but reads reviewId and
         * reviewableType straight from the order-detail entity. For example, with a review and
         * content true, photo false and simple null, the result is PHOTO_EDIT_FAST_WRITABLE.
         */
        fun determineOrderDetailType(entity: OrderDetailProductsV3Entity, isQuickWrite: Boolean) = when {
            isQuickWrite -> {
                when (entity.reviewId) {
                    null -> WriteReviewType.FAST_WRITE
                    else -> WriteReviewType.FAST_EDIT
                }
            }

            else -> {
                when (entity.reviewId) {
                    null -> WriteReviewType.NORMAL_WRITE
                    else -> {
                        // normal edit , photo edit , quick writable
                        when {
                            entity.reviewableType?.isContentAble == true -> {
                                when {
                                    entity.reviewableType?.isPhotoAble == false -> {
                                        when {
                                            entity.reviewableType?.isSimpleAble == true -> WriteReviewType.PHOTO_EDIT
                                            else -> WriteReviewType.PHOTO_EDIT_FAST_WRITABLE
                                        }
                                    }
                                    else -> WriteReviewType.NORMAL_EDIT
                                }
                            }
                            else -> WriteReviewType.NORMAL_EDIT
                        }
                    }
                }
            }
        }
    }

    /**
     * Always opens a new normal review, so productId and reviewId keep their null defaults.
     */
    constructor(entity: OrderConfirmIntentModel) : this(
        pageType = WriteReviewType.NORMAL_WRITE,
        productName = entity.productName,
        orderNum = entity.orderNum,
        orderProductNum = entity.orderProductNum,
        optionName = entity.optionName,
        imagePath = entity.imagePath,
        isClosetCategory = entity.isClosetCategory
    )

    /**
     * isFastButton defaults to false, so the page type is chosen for the normal button. A missing
     * product name or option becomes an empty string.
     */
    constructor(entity: OrderV3Entity, isFastButton: Boolean = false) : this(
        pageType = determineOrderV3Type(entity, isFastButton),
        productName = entity.product.name ?: "",
        productId = entity.product.id,
        orderNum = entity.orderNum,
        orderProductNum = entity.orderProductNum,
        reviewId = entity.reviewId,
        imagePath = entity.imageThumb,
        optionName = entity.option?.optionName ?: ""
    )

    /**
     * Marks the item as closet category whenever memberClosetId is non-null.
     */
    constructor(entity: OrderProductsEntity, isFastButton: Boolean) : this(
        pageType = determineOrderProductType(entity, isFastButton),
        productName = entity.product?.name ?: "",
        productId = entity.product?.id,
        orderNum = entity.order?.orderNum,
        orderProductNum = entity.productOrderNum,
        reviewId = entity.reviewInfo?.reviewId,
        optionName = entity.option?.name ?: "",
        imagePath = entity.getImageThumb(),
        isClosetCategory = entity.memberClosetId != null
    )

    /**
     * productId is passed as null on purpose, and isClosetCategory keeps its default of false.
     */
    constructor(entity: OrderDetailProductsV3Entity, isFastButton: Boolean) : this(
        pageType = determineOrderDetailType(entity, isFastButton),
        productName = entity.product.name ?: "",
        productId = null,
        orderNum = entity.orderNum,
        orderProductNum = entity.orderProductNum,
        reviewId = entity.reviewId,
        optionName = entity.option.optionName,
        imagePath = entity.imageThumb
    )

    /**
     * Always uses REVIEW_EDIT whatever the entity's flags are, and leaves productId null.
     */
    constructor(entity: WriteReviewV3Entity) : this(
        pageType = WriteReviewType.REVIEW_EDIT,
        productName = entity.product?.name ?: "",
        orderNum = entity.orderProduct?.orderNum,
        orderProductNum = entity.orderProduct?.orderProductNum,
        reviewId = entity.reviewId,
        optionName = entity.orderProduct?.option?.optionName ?: "",
        imagePath = entity.imageThumb
    )

    /**
     * Each nullable Long is written as a flag int, 1 followed by the value or a lone 0. For
     * example, reviewId 42 writes 1 then 42, while null writes only 0, and createFromParcel then
     * skips readLong.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(pageType.name)
        out.writeString(productName)
        // The let block returns Unit, which is never null, so the elvis branch runs only when
        // productId is null.
        productId?.let {
            out.writeInt(1)
            out.writeLong(it)
        } ?: out.writeInt(0)
        out.writeString(orderNum)
        out.writeString(orderProductNum)
        reviewId?.let {
            out.writeInt(1)
            out.writeLong(it)
        } ?: out.writeInt(0)
        out.writeString(imagePath)
        out.writeString(optionName)
        // The boolean is stored as an int and read back with != 0.
        out.writeInt(if (isClosetCategory) 1 else 0)
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
