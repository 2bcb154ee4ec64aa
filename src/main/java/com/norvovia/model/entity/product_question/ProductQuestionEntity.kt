package com.norvovia.model.entity.product_question

import java.text.SimpleDateFormat
import java.util.Date

import com.google.gson.annotations.SerializedName as c_2

data class ProductQuestionEntity(
    @c_2("id") val id: Int,
    @c_2("typeof") val typeOf: String,
    @c_2("contents") val contents: String? = null,
    @c_2("created_at") val createdAt: Date,
    @c_2("updated_at") val updatedAt: Date? = null,
    @c_2("hidden") var isHidden: Boolean,
    @c_2("is_mine") val isMine: Boolean,
    @c_2("member") val member: MemberEntity,
    @c_2("answer") val answer: AnswerEntity? = null,
    @c_2("product") val product: ProductEntity
) {
    /**
     * Each cached getter treats null as "not yet computed". A failure result of "" is cached too,
     * and assigning null forces a recompute. Being declared in the body, these fields stay out of
     * equals, hashCode and copy, so a copy starts uncached.
     */
    var createdDate: String? = null
        get() {
            if(field == null) {
                // The default locale and time zone apply, and the text is fixed on first read.
                field = try { SimpleDateFormat("yyyy.MM.dd HH시 mm분").format(createdAt) } catch (e: Exception) { "" }
            }
            return field
        }

    var updatedDate: String? = null
        get() {
            if(field == null) {
                // A null updatedAt makes format throw, which is caught, so this yields "".
                field = try { SimpleDateFormat("yyyy.MM.dd HH시 mm분").format(updatedAt) } catch (e: Exception) { "" }
            }
            return field
        }

    var replyContents: String? = null
        get() {
            if(field == null) {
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

    /**
     * Unlike typeStr, this builds a new string on every call with the given suffix.
     */
    fun getTypeAsDisplayText(suffix: String) = "$typeOf$suffix"

    var typeStr: String? = null
        get() {
            if(field == null) {
                field = try { "${typeOf}문의" } catch (e: Exception) { "" }
            }
            return field
        }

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

    var isReplyOpened: Boolean? = null

    data class MemberEntity(
        @c_2("id") val id: Long,
        @c_2("email_masked") val email: String,
        @c_2("level") val level: Int,
    ) {
        var levelColor: String? = null
    }

    data class AnswerEntity(
        @c_2("id") val id: Long = 0,
        @c_2("contents") val contents: String?,
        @c_2("created_at") val createdAt: Date,
        @c_2("updated_at") val updatedAt: Date?,
    )

    data class ProductEntity(
        @c_2("id") val id: Long,
        @c_2("name") val name: String,
        @c_2("store") val store: StoreEntity,
        @c_2("images") val images: List<String>? = null,
    ) {
        var photoUrl: String? = null
            get() {
                if(field == null) {
                    // Null or empty images yields "", which is then cached.
                    field = images?.getOrNull(0) ?: ""
                }
                return field
            }

        data class StoreEntity(
            @c_2("id") val id: Long,
            @c_2("name") val name: String
        )
    }
}
