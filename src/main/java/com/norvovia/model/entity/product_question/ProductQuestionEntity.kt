/*
 * Holds one product question as parsed by Gson from JSON, with its asking member, an optional
 * answer, and the product and its store. Display strings are worked out on first read and cached
 * in their backing fields. Because each getter only fills a null field, assigning null to one of
 * these properties makes the next read compute it again.
 */
package com.norvovia.model.entity.product_question

import java.text.SimpleDateFormat
import java.util.Date

import com.google.gson.annotations.SerializedName

data class ProductQuestionEntity(
    @SerializedName("id") val id: Int,
    @SerializedName("typeof") val typeOf: String,
    @SerializedName("contents") val contents: String? = null,
    @SerializedName("created_at") val createdAt: Date,
    @SerializedName("updated_at") val updatedAt: Date? = null,
    @SerializedName("hidden") var isHidden: Boolean,
    @SerializedName("is_mine") val isMine: Boolean,
    @SerializedName("member") val member: MemberEntity,
    @SerializedName("answer") val answer: AnswerEntity? = null,
    @SerializedName("product") val product: ProductEntity
) {
    /**
     * The pattern gives year.month.day then hour and minute with Korean unit markers. A formatting
     * failure caches an empty string, so it is never retried.
     */
    var createdDate: String? = null
        get() {
            if(field == null) {
                field = try { SimpleDateFormat("yyyy.MM.dd HH시 mm분").format(createdAt) } catch (e: Exception) { "" }
            }
            return field
        }

    /**
     * A null updatedAt makes format throw, so the catch caches an empty string instead.
     */
    var updatedDate: String? = null
        get() {
            if(field == null) {
                field = try { SimpleDateFormat("yyyy.MM.dd HH시 mm분").format(updatedAt) } catch (e: Exception) { "" }
            }
            return field
        }

    var replyContents: String? = null
        get() {
            if(field == null) {
                // A missing answer and an answer with null contents both become an empty string.
                field = try { answer?.contents ?: "" } catch (e: Exception) { "" }
            }
            return field
        }

    var storeName: String? = null
        get() {
            if(field == null) {
                field = try { product.store.name } catch (e: Exception) { "" }
            }
            return field
        }

    fun getTypeAsDisplayText(suffix: String) = "$typeOf$suffix"

    /**
     * Appends a fixed suffix to typeOf, the same result as getTypeAsDisplayText with that suffix.
     */
    var typeStr: String? = null
        get() {
            if(field == null) {
                field = try { "${typeOf}문의" } catch (e: Exception) { "" }
            }
            return field
        }

    /**
     * Reads member.level once, so later changes to the level are not seen unless this is reset to
     * null.
     */
    var levelStr: String? = null
        get() {
            if(field == null) {
                field = member.level.toString()
            }
            return field
        }

    var levelInt: Int? = null
        get() {
            if(field == null) {
                field = member.level
            }
            return field
        }

    /**
     * Has no derived getter, so it stays null until code assigns it.
     */
    var isReplyOpened: Boolean? = null

    data class MemberEntity(
        @SerializedName("id") val id: Long,
        @SerializedName("email_masked") val email: String,
        @SerializedName("level") val level: Int,
    ) {
        /**
         * Has no JSON mapping and stays null until assigned.
         */
        var levelColor: String? = null
    }

    data class AnswerEntity(
        @SerializedName("id") val id: Long = 0,
        @SerializedName("contents") val contents: String?,
        @SerializedName("created_at") val createdAt: Date,
        @SerializedName("updated_at") val updatedAt: Date?,
    )

    data class ProductEntity(
        @SerializedName("id") val id: Long,
        @SerializedName("name") val name: String,
        @SerializedName("store") val store: StoreEntity,
        @SerializedName("images") val images: List<String>? = null,
    ) {
        var photoUrl: String? = null
            get() {
                if(field == null) {
                    // Takes the first image URL, or an empty string when the list is null or
                    // empty.
                    field = images?.getOrNull(0) ?: ""
                }
                return field
            }

        data class StoreEntity(
            @SerializedName("id") val id: Long,
            @SerializedName("name") val name: String
        )
    }
}
