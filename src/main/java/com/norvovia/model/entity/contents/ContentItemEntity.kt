/*
 * Models the entries of a content list as Gson-mapped variants, each holding an optional title and
 * a nested setting object whose own "type" key is read into responseType. Every variant declares
 * type, position and pointValue in its class body rather than its constructor. Gson skips position
 * and pointValue because they are @Transient, so they keep -1 and "" until calling code sets them.
 * Being body properties, these three fields take no part in the data-class equals, hashCode or
 * copy.
 */
package com.norvovia.model.entity.contents

import com.google.gson.annotations.SerializedName
import com.norvovia.model.entity.CoordiBannerEntity
import com.norvovia.model.entity.EventBannerEntity

sealed interface ContentItemEntity {
    /**
     * type
     */
    val type: String

    /**
     * ContentItemEntity position
     */
    var position: Int

    /**
     * Transient in every variant, so it is never read from or written to JSON.
     */
    var pointValue: String

    /**
     * 컨텐츠 최신 - 기본형태
     */
    object None : ContentItemEntity {
        /**
         * Maps the top-level "type" key, which is separate from the "type" key inside setting.
         */
        @SerializedName("type")
        override val type: String = ""

        /**
         * Stays -1 until a caller assigns a position, since JSON never fills it.
         */
        @Transient
        override var position: Int = -1

        @Transient
        override var pointValue: String = ""
    }

    /**
     * 컨텐츠 최신 - 상품
     */
    data class ContentProductEntity(
        @SerializedName("title") val title: String? = null,
        @SerializedName("setting") val setting: SettingEntity,
        @SerializedName("id") val contentId: Int
    ) : ContentItemEntity {
        @SerializedName("type")
        override val type: String = ""

        @Transient
        override var position: Int = -1

        @Transient
        override var pointValue: String = ""

        /**
         * Describes how the product list is fetched (listInfo), its optional view-all button and
         * its view type; viewType is a var, so it can be changed after parsing.
         */
        data class SettingEntity(
            @SerializedName("type") val responseType: String,
            @SerializedName("list_info") val listInfo: ListInfoEntity? = null,
            @SerializedName("all_button") val allButton: AllButtonEntity? = null,
            @SerializedName("view_type") var viewType: String? = null,
        ) {
            data class AllButtonEntity( // 모두 보기 추가 버튼
                @SerializedName("button_name") val buttonName: String,
                @SerializedName("redirect_url") val redirectUrl: String
            )

            data class ListInfoEntity(
                @SerializedName("method") val method: String,
                @SerializedName("url") val url: String
            )
        }
    }

    /**
     * 컨텐츠 최신 - 이벤트
     */
    data class ContentEventBannerEntity(
        @SerializedName("title") val title: String? = null,
        @SerializedName("setting") val setting: SettingEntity
    ) : ContentItemEntity {
        @SerializedName("type")
        override val type: String = ""

        @Transient
        override var position: Int = -1

        @Transient
        override var pointValue: String = ""

        /**
         * Prints only title and setting, leaving out type, position and pointValue.
         */
        override fun toString(): String {
            return "ContentEventBannerEntity(title=$title, setting=$setting)"
        }

        /**
         * The banners list defaults to empty when a Kotlin caller leaves it out.
         */
        data class SettingEntity(
            @SerializedName("type") val responseType: String,
            @SerializedName("event_banners") val banners: List<EventBannerEntity> = listOf()
        )
    }

    /**
     * 컨텐츠 최신 - 코디
     */
    data class ContentCoordinationEntity(
        @SerializedName("title") val title: String? = null,
        @SerializedName("setting") val setting: SettingEntity,
        @SerializedName("id") val contentId: Int
    ) : ContentItemEntity {
        @SerializedName("type")
        override val type: String = ""

        @Transient
        override var position: Int = -1

        @Transient
        override var pointValue: String = ""

        /**
         * Has the same fields and JSON keys as the product setting but is a separate type, so a
         * change to one does not carry over to the other.
         */
        data class SettingEntity(
            @SerializedName("type") val responseType: String,
            @SerializedName("list_info") val listInfo: ListInfoEntity? = null,
            @SerializedName("all_button") val allButton: AllButtonEntity? = null,
            @SerializedName("view_type") var viewType: String? = null,
        ) {
            data class AllButtonEntity( // 모두 보기 추가 버튼
                @SerializedName("button_name") val buttonName: String,
                @SerializedName("redirect_url") val redirectUrl: String
            )

            data class ListInfoEntity(
                @SerializedName("method") val method: String,
                @SerializedName("url") val url: String
            )
        }
    }

    /**
     * 컨텐츠 최신 - 코디 배너
     */
    data class ContentCoordinationBannerEntity( // 컨텐츠 최신 - 코디 배너
        @SerializedName("title") val title: String? = null,
        @SerializedName("setting") val setting: SettingEntity
    ) : ContentItemEntity {
        @SerializedName("type")
        override val type: String = ""

        @Transient
        override var position: Int = -1

        @Transient
        override var pointValue: String = ""

        /**
         * Prints only title and setting, as in the event banner variant.
         */
        override fun toString(): String {
            return "ContentCoordinationBannerEntity(title=$title, setting=$setting)"
        }

        /**
         * Reads its banners from "coordination_banners" instead of "event_banners".
         */
        data class SettingEntity(
            @SerializedName("type") val responseType: String,
            @SerializedName("coordination_banners") val banners: List<CoordiBannerEntity> = listOf()
        )
    }
}
