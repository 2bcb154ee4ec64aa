/*
 * Holds an event banner copied field by field from EventBannerEntity and is parcelled by
 * @Parcelize. buildEventUrl derives the page link from redirectUrl, which is the only mutable
 * field and so can be changed before the link is built.
 */
package com.norlanor.norvovia.models.event

import android.net.Uri
import android.os.Parcelable
import com.norvovia.model.entity.EventBannerEntity
import com.norvovia.model.enums.FAenums
import kotlinx.parcelize.Parcelize

@Parcelize
data class BannerEventModel(
    val id: Int,
    val title: String,
    var redirectUrl: String,
    val specialPriceId: Int?,
    val eventPageTemplateId: Int?,
    val eventType: String?
) : Parcelable {

    companion object {
        /**
         * The constants are private, and callers reach these eventType strings only through the
         * getters.
         */
        private const val TODAY_SPECIAL_PRICE_TYPE = "TODAY_SPECIAL_PRICE"
        val todaySpecialPriceType
            get() = TODAY_SPECIAL_PRICE_TYPE
        private const val EVENT_BANNER_TYPE = "EVENT_BANNER"
        val eventBannerType
            get() = EVENT_BANNER_TYPE
        private const val CUSTOM_TYPE = "CUSTOM"
        val customType
            get() = CUSTOM_TYPE
    }

    constructor(entity: EventBannerEntity) : this(
        entity.id,
        entity.title,
        entity.redirectUrl,
        entity.specialPriceId,
        entity.eventPageTemplateId,
        entity.eventType
    )

    /**
     * Keeps any query already in redirectUrl and appends the event type. For example,
     * "/event?id=3" with eventType "CUSTOM" becomes "/event?id=3&<name>=CUSTOM", where name is
     * FAenums.PARAM_EVENT_TYPE.value.
     */
    fun buildEventUrl(): String {
        return Uri.parse(redirectUrl)
            .buildUpon()
            .appendQueryParameter(FAenums.PARAM_EVENT_TYPE.value, eventType)
            .build()
            .toString()
    }
}
