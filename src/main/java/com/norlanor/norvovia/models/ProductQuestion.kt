/*
 * This model holds a product question together with its optional answer, asking member, store and
 * product, and is filled by Gson from the serialized names. writeToParcel flattens the whole
 * object into one stream, and CREATOR reads it back field by field in exactly the same order, so
 * the two must always change together. Each nullable object or Boolean is guarded by a presence
 * int. The nested Answer and Member write and read themselves. isSelected has no serialized name
 * and is not mapped from JSON, but it is still written to and read from the parcel.
 */
package com.norlanor.norvovia.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.norlanor.norvovia.R

import java.util.Date

data class ProductQuestion(@SerializedName("answer") val answerMessage: Answer?,
                           @SerializedName("contents") val questionMessage: String?,
                           @SerializedName("created_at") val createdAt: Date,
                           @SerializedName("hidden") val isHidden: Boolean,
                           @SerializedName("id") val id: Int = 0,
                           @SerializedName("is_mine") var isMine: Boolean? = true,
                           @SerializedName("is_unread") var isUnread: Boolean?,
                           @SerializedName("member") var member: Member?,
                           @SerializedName("store") var store: Store?,
                           @SerializedName("product") var product: Product?,
                           @SerializedName("typeof") var typeOf: String,
                           var isSelected: Boolean = false) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductQuestion> = object : Parcelable.Creator<ProductQuestion> {
            override fun createFromParcel(parcel: Parcel): ProductQuestion {
                // Nullable values are preceded by a presence flag (1 = present, 0 = null)
                return ProductQuestion(
                        if (parcel.readInt() != 0) Answer.CREATOR.createFromParcel(parcel) else null,
                        parcel.readString(),
                        parcel.readSerializable() as Date,
                        parcel.readInt() != 0,
                        parcel.readInt(),
                        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                        if (parcel.readInt() != 0) Member.CREATOR.createFromParcel(parcel) else null,
                        if (parcel.readInt() != 0) Store.CREATOR.createFromParcel(parcel) else null,
                        if (parcel.readInt() != 0) Product.CREATOR.createFromParcel(parcel) else null,
                        parcel.readString()!!,
                        parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<ProductQuestion?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Answer uses no presence flags of its own. writeString and readString carry a null
     * answerMessage, and writeSerializable carries a null updatedAt, which is why the read side
     * casts to Date?.
     */
    data class Answer(@SerializedName("id") val id: Long = 0L,
                      @SerializedName("contents") val answerMessage: String?,
                      @SerializedName("updated_at") val updatedAt: Date?) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Answer> = object : Parcelable.Creator<Answer> {
                override fun createFromParcel(parcel: Parcel): Answer {
                    return Answer(
                            parcel.readLong(),
                            parcel.readString(),
                            parcel.readSerializable() as Date?)
                }

                override fun newArray(size: Int): Array<Answer?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(id)
            parcel.writeString(answerMessage)
            parcel.writeSerializable(updatedAt)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * Both strings here are non-null, so the reader can apply !! to emailMasked. The field order
     * on both sides is id, then email, then level.
     */
    data class Member(@SerializedName("id") val id: Long = 0L,
                      @SerializedName("email") val emailMasked: String = "",
                      @SerializedName("level") val level: Int = 0) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Member> = object : Parcelable.Creator<Member> {
                override fun createFromParcel(parcel: Parcel): Member {
                    return Member(
                            parcel.readLong(),
                            parcel.readString()!!,
                            parcel.readInt())
                }

                override fun newArray(size: Int): Array<Member?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(id)
            parcel.writeString(emailMasked)
            parcel.writeInt(level)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * Each nullable value is written as a 1/0 flag, followed by the value only when it is present.
     * For example, a question with no answer writes 0 and moves straight to questionMessage. The
     * reader sees the 0, skips Answer.CREATOR and reads the string next.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (answerMessage != null) 1 else 0)
        answerMessage?.writeToParcel(parcel, 0)
        parcel.writeString(questionMessage)
        parcel.writeSerializable(createdAt)
        parcel.writeInt(if (isHidden) 1 else 0)
        parcel.writeInt(id)
        // A set Boolean takes two ints, the flag and then the value as 1/0, while a null one takes
        // a single 0. A null isMine therefore comes back as null, not as its default of true.
        parcel.writeInt(if (isMine != null) 1 else 0)
        isMine?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeInt(if (isUnread != null) 1 else 0)
        isUnread?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeInt(if (member != null) 1 else 0)
        member?.writeToParcel(parcel, 0)
        parcel.writeInt(if (store != null) 1 else 0)
        store?.writeToParcel(parcel, 0)
        parcel.writeInt(if (product != null) 1 else 0)
        product?.writeToParcel(parcel, 0)
        // typeOf is non-null, so the reader's !! on this string holds for any object written by
        // this method.
        parcel.writeString(typeOf)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The word_question string resource is appended directly after typeOf with no separator. A
     * typeOf of "A" and a resource of "B" give "AB".
     */
    fun getTypeAsDisplayText(context: Context): String {
        return "$typeOf${context.getString(R.string.word_question)}"
    }
}
