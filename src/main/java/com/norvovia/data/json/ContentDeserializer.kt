/*
 * Turns a JSON object into one concrete ContentItemEntity subtype, chosen by its "type" string. It
 * falls back to ContentItemEntity.None when the input is null, lacks "type" or "setting", names an
 * unmatched type, or the subtype parse throws.
 */
package com.norvovia.data.json

import bs.Logger
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.norvovia.model.entity.contents.ContentItemEntity
import com.norvovia.model.enums.ContentItemType
import java.lang.reflect.Type

class ContentDeserializer: JsonDeserializer<ContentItemEntity> {

    private val typeKey = "type"
    private val settingKey = "setting"
    /**
     * A separate Gson with default settings parses the chosen subtype; the context parameter is
     * never used.
     */
    private val gson: Gson = Gson()

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ContentItemEntity {
        val jsonObject = json?.asJsonObject ?: return ContentItemEntity.None
        Logger.instance.log("jsonObject] $jsonObject")
        // Both keys must be present, though only "type" is read, so {"type":"PRODUCT"} alone
        // yields None.
        if (!jsonObject.has(typeKey) || !jsonObject.has(settingKey)) return ContentItemEntity.None

        val contentType = jsonObject[typeKey].asString
        Logger.instance.log("contentType] $contentType")
        var contentItemEntity: ContentItemEntity
        try {
            // The comparison is exact against enum constant names, so "product" in lower case
            // falls through to None.
            if (contentType == ContentItemType.PRODUCT.name) {
                contentItemEntity = gson.fromJson(json, ContentItemType.PRODUCT.entity.java)
            } else if (contentType == ContentItemType.COORDINATION.name) {
                contentItemEntity = gson.fromJson(json, ContentItemType.COORDINATION.entity.java)
            } else if (contentType == ContentItemType.EVENT_BANNER.name) {
                contentItemEntity = gson.fromJson(json, ContentItemType.EVENT_BANNER.entity.java)
            } else if (contentType == ContentItemType.COORDINATION_BANNER.name) {
                contentItemEntity = gson.fromJson(json, ContentItemType.COORDINATION_BANNER.entity.java)
            } else {
                contentItemEntity = ContentItemEntity.None
            }
        } catch (e: Exception) {
            Logger.instance.log("error: $e")
            contentItemEntity = ContentItemEntity.None
        }
        return contentItemEntity
    }
}
