/*
 * Builds the content of the dialog shown after a review is written: a dialog type, a styled
 * message and, for the fast case only, a follow-up edit request. fromResultModel picks one of
 * eight builders by the result's subtype and its photo flag. Each builder joins three string
 * resources. The middle resource is formatted with the point count and styled through
 * appendStyledText. The model is Parcelable, and writeToParcel and CREATOR handle fields in the
 * same order: type name, styled text, a presence flag, then the optional nested model.
 */
package com.norlanor.norvovia.models.write_review

import android.content.res.Resources
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.norvovia.model.enums.WriteReviewType
import com.norvovia.model.ui.WriteReviewResultModel
import com.norlanor.norvovia.ui.review_dialog.model.ReviewDialogType
import com.norlanor.norvovia.R

class WriteReviewAfterDialogUiModel(
    val type: ReviewDialogType,
    val contents: CharSequence,
    val reviewIntentModel: WriteReviewIntentModel? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is stored by name, so renaming a ReviewDialogType constant makes valueOf throw
        // on parcels written under the old name.
        parcel.writeString(type.name)
        // TextUtils.writeToParcel keeps the spans on contents, so color, size and bold survive the
        // round trip, where a plain writeString would drop them.
        TextUtils.writeToParcel(contents, parcel, flags)
        // An int flag tells the reader whether a nested model follows: 0 means absent and 1 means
        // present.
        if (reviewIntentModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reviewIntentModel.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WriteReviewAfterDialogUiModel) return false

        if (type != other.type) return false
        if (contents != other.contents) return false
        if (reviewIntentModel != other.reviewIntentModel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + contents.hashCode()
        // An absent reviewIntentModel contributes 0, which keeps the hash consistent with equals,
        // where two nulls compare equal.
        result = 31 * result + (reviewIntentModel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WriteReviewAfterDialogUiModel(type=$type, contents=$contents, reviewIntentModel=$reviewIntentModel)"
    }



    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WriteReviewAfterDialogUiModel> =
            object : Parcelable.Creator<WriteReviewAfterDialogUiModel> {
                override fun createFromParcel(parcel: Parcel): WriteReviewAfterDialogUiModel {
                    // Reads in exactly the order writeToParcel wrote: enum name, styled text,
                    // presence flag, then the nested model if present.
                    return WriteReviewAfterDialogUiModel(
                        ReviewDialogType.valueOf(parcel.readString()!!),
                        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        parcel.readInt().let {
                            // Only 0 means absent; any other flag value makes the reader expect a
                            // nested model.
                            if (it == 0) null
                            else WriteReviewIntentModel.CREATOR.createFromParcel(parcel)
                        }
                    )
                }

                override fun newArray(size: Int): Array<WriteReviewAfterDialogUiModel?> {
                    return arrayOfNulls(size)
                }
            }


        /**
         * Maps a write-review result to dialog content, or returns null. A FastType result with a
         * null reviewInfoModel yields null because the let block never runs, and any subtype not
         * listed falls through to else and also yields null.
         */
        fun WriteReviewResultModel.fromResultModel(
            reviewInfoModel: WriteReviewIntentModel?,
            res: Resources,
        ): WriteReviewAfterDialogUiModel? {

            return when (this) {

                is WriteReviewResultModel.FastType -> {
                    reviewInfoModel?.let {
                        // The edit request reuses product, order, image and option data from
                        // reviewInfoModel and takes reviewId from the result. It sets NORMAL_EDIT
                        // and passes null as the third argument, so the dialog can lead into
                        // editing the review just created.
                        createFastResult(
                            point = this.point,
                            res = res,
                            reviewIntentModel = WriteReviewIntentModel(
                                WriteReviewType.NORMAL_EDIT,
                                reviewInfoModel.productName,
                                null,
                                reviewInfoModel.orderNum,
                                reviewInfoModel.orderProductNum,
                                this.reviewId,
                                reviewInfoModel.imagePath,
                                reviewInfoModel.optionName
                            )
                        )
                    }
                }
                is WriteReviewResultModel.FastEditType -> {
                    // Unlike FastType, this case needs no reviewInfoModel and never returns null.
                    createFastEditResult(
                        point = this.point,
                        res = res,
                    )
                }
                is WriteReviewResultModel.NormalType -> {
                    // isPhotoAdd selects the photo variant, which differs only in the final string
                    // resource and the dialog type.
                    if (isPhotoAdd)
                        createNormalPhotoResult(point, res)
                    else
                        createNormalResult(point, res)
                }
                is WriteReviewResultModel.ClosetTabType -> {
                    if (isPhotoAdd)
                        createClosetTabPhotoResult(point, res)
                    else
                        createClosetTabResult(point, res)

                }
                is WriteReviewResultModel.RankingTabType -> {
                    if (isPhotoAdd)
                        createRankingTabPhotoResult(point, res)
                    else
                        createRankingTabResult(point, res)
                }
                else -> null


            }

        }

        /**
         * Joins part 1, a styled part 2 and part 3. Part 2 is the format resource filled with
         * point through String.format in the default locale. For example, if the resource holds a
         * %d placeholder and point is 500, the styled segment reads 500 in the point color at 16
         * bold.
         */
        fun createNormalResult(point: Int, res: Resources): WriteReviewAfterDialogUiModel {
            val builder = SpannableStringBuilder()
            builder.append(res.getString(R.string.normal_review_after_contents_1))
            builder.appendStyledText(
                color = res.getColor(R.color.point_text, null),
                text = String.format(res.getString(R.string.normal_review_after_contents_2), point),
                size = 16,
                bold = true
            )
            builder.append(res.getString(R.string.normal_review_after_contents_3))
            return WriteReviewAfterDialogUiModel(
                type = ReviewDialogType.NORMAL_REVIEW,
                contents = builder
            )
        }

        /**
         * Same layout as createNormalResult; only the closing resource and the
         * NORMAL_REVIEW_ADD_PHOTO type differ.
         */
        fun createNormalPhotoResult(
            point: Int,
            res: Resources
        ): WriteReviewAfterDialogUiModel {
            val builder = SpannableStringBuilder()
            builder.append(res.getString(R.string.normal_review_after_contents_1))
            builder.appendStyledText(
                color = res.getColor(R.color.point_text, null),
                text = String.format(res.getString(R.string.normal_review_after_contents_2), point),
                size = 16,
                bold = true
            )
            builder.append(res.getString(R.string.normal_review_after_contents_3_add_photo))
            return WriteReviewAfterDialogUiModel(
                type = ReviewDialogType.NORMAL_REVIEW_ADD_PHOTO,
                contents = builder
            )
        }

        /**
         * Closet-tab variant using the closet_tab resources, with the point segment at 16 bold.
         */
        fun createClosetTabResult(point: Int, res: Resources): WriteReviewAfterDialogUiModel {
            val builder = SpannableStringBuilder()
            builder.append(res.getString(R.string.closet_tab_after_contents_1))
            builder.appendStyledText(
                color = res.getColor(R.color.point_text, null),
                text = String.format(res.getString(R.string.closet_tab_after_contents_2), point),
                size = 16,
                bold = true
            )
            builder.append(res.getString(R.string.closet_tab_after_contents_3))
            return WriteReviewAfterDialogUiModel(
                type = ReviewDialogType.NORMAL_REVIEW_CLOSET_TAB,
                contents = builder
            )
        }

        /**
         * Differs from createClosetTabResult only in the closing resource and the ADD_PHOTO type.
         */
        fun createClosetTabPhotoResult(
            point: Int,
            res: Resources
        ): WriteReviewAfterDialogUiModel {
            val builder = SpannableStringBuilder()
            builder.append(res.getString(R.string.closet_tab_after_contents_1))
            builder.appendStyledText(
                color = res.getColor(R.color.point_text, null),
                text = String.format(res.getString(R.string.closet_tab_after_contents_2), point),
                size = 16,
                bold = true
            )
            builder.append(res.getString(R.string.closet_tab_after_contents_3_add_photo))
            return WriteReviewAfterDialogUiModel(
                type = ReviewDialogType.NORMAL_REVIEW_CLOSET_TAB_ADD_PHOTO,
                contents = builder
            )
        }

        /**
         * Ranking-tab variant using the ranking_tab resources, with the point segment at 16 bold.
         */
        fun createRankingTabResult(point: Int, res: Resources): WriteReviewAfterDialogUiModel {
            val builder = SpannableStringBuilder()
            builder.append(res.getString(R.string.ranking_tab_after_contents_1))
            builder.appendStyledText(
                color = res.getColor(R.color.point_text, null),
                text = String.format(res.getString(R.string.ranking_tab_after_contents_2), point),
                size = 16,
                bold = true
            )
            builder.append(res.getString(R.string.ranking_tab_after_contents_3))
            return WriteReviewAfterDialogUiModel(
                type = ReviewDialogType.NORMAL_REVIEW_HOME_RANKING_TAB,
                contents = builder
            )
        }

        /**
         * Differs from createRankingTabResult only in the closing resource and the ADD_PHOTO type.
         */
        fun createRankingTabPhotoResult(
            point: Int,
            res: Resources
        ): WriteReviewAfterDialogUiModel {
            val builder = SpannableStringBuilder()
            builder.append(res.getString(R.string.ranking_tab_after_contents_1))
            builder.appendStyledText(
                color = res.getColor(R.color.point_text, null),
                text = String.format(res.getString(R.string.ranking_tab_after_contents_2), point),
                size = 16,
                bold = true
            )
            builder.append(res.getString(R.string.ranking_tab_after_contents_3_add_photo))
            return WriteReviewAfterDialogUiModel(
                type = ReviewDialogType.NORMAL_REVIEW_HOME_RANKING_TAB_ADD_PHOTO,
                contents = builder
            )
        }

        /**
         * Styles the point segment at 18 without bold. It is the only builder that attaches a
         * reviewIntentModel, so its parcel carries flag 1 followed by the nested model.
         */
        fun createFastResult(
            point: Int,
            res: Resources,
            reviewIntentModel: WriteReviewIntentModel
        ): WriteReviewAfterDialogUiModel {
            val builder = SpannableStringBuilder()
            builder.append(res.getString(R.string.fast_review_after_contents_1))
            builder.appendStyledText(
                color = res.getColor(R.color.point_text, null),
                text = String.format(res.getString(R.string.fast_review_after_contents_2), point),
                size = 18
            )
            builder.append(res.getString(R.string.fast_review_after_contents_3))
            return WriteReviewAfterDialogUiModel(
                type = ReviewDialogType.FAST_REVIEW,
                contents = builder,
                reviewIntentModel = reviewIntentModel
            )
        }

        /**
         * Uses the same 18, non-bold styling as createFastResult but attaches no follow-up model,
         * so its parcel carries flag 0.
         */
        fun createFastEditResult(point: Int, res: Resources): WriteReviewAfterDialogUiModel {
            val builder = SpannableStringBuilder()
            builder.append(res.getString(R.string.fast_edit_review_after_contents_1))
            builder.appendStyledText(
                color = res.getColor(R.color.point_text, null),
                text = String.format(res.getString(R.string.fast_edit_review_after_contents_2), point),
                size = 18
            )
            builder.append(res.getString(R.string.fast_edit_review_after_contents_3))

            return WriteReviewAfterDialogUiModel(
                type = ReviewDialogType.FAST_EDIT_REVIEW,
                contents = builder
            )
        }


        // Appends text in the given color, optionally with an absolute size (dip) and in bold.
        private fun SpannableStringBuilder.appendStyledText(
            color: Int,
            text: String,
            size: Int = -1,
            bold: Boolean = false
        ) {
            val colorSpan = ForegroundColorSpan(color)
            // start is taken before appending, so the size and bold spans cover exactly the new
            // text. For example, a builder of length 10 plus a 4-character text gives the range 10
            // to 14.
            val start = this.length
            // This append overload attaches the color span over the appended range in the same
            // call.
            this.append(text, colorSpan, SPAN_EXCLUSIVE_EXCLUSIVE)
            // -1 is the sentinel for no size. The builders here pass 16 or 18, so every shown
            // caller gets a size span.
            if (size != -1) {
                val sizeSpan = AbsoluteSizeSpan(size, true)
                // EXCLUSIVE_EXCLUSIVE keeps the third segment, appended afterwards, from
                // inheriting this size; the color and bold spans use the same flag for the same
                // reason.
                this.setSpan(sizeSpan, start, this.length, SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Only the normal, closet and ranking builders request bold; the fast builders leave
            // it off.
            if (bold) {
                val boldSpan = StyleSpan(Typeface.BOLD)
                this.setSpan(boldSpan, start, this.length, SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }


    }
}
