/*
 * Builds an immutable option tracking record through the nested Builder, because the constructor
 * is private. setContextSource fills context and coordiId together and replaces any earlier values
 * of both, while the other setters each change one field. build copies whatever the fields hold at
 * that moment, and entrancePoint is "product_detail" unless it is set.
 */
package com.norvovia.model.ui.product_detail

import com.google.gson.JsonObject
import com.google.gson.JsonParser

data class ProductDetailOptionTrackingModel private constructor(val entrancePoint: String, val context: String, val coordiId: Int? = null, val recommendInfo: String? = null) {

    class Builder {
        var coordiId: Int? = null
            private set
        var recommendInfo: String? = null
            private set
        var entrancePoint = "product_detail"
            private set
        var context = ""
            private set

        // Accepts either a JSON object or a plain context string.
        fun setContextSource(source: String?): Builder {
            // If source is not a JSON object, a non-empty string is stored under product_context,
            // so "abc" gives context "abc" and coordiId null.
            val json = try {
                JsonParser.parseString(source).asJsonObject
            } catch (e: Exception) {
                val tmpJsonObject = JsonObject()
                if (!source.isNullOrEmpty()) tmpJsonObject.addProperty("product_context", source)
                tmpJsonObject
            }
            context = try {
                json.get("product_context").asString
            } catch (e: Exception) {
                ""
            }
            // A coordi_id that is missing or not numeric, such as "x1", leaves coordiId null,
            // while "12" gives 12.
            coordiId = try {
                json.get("coordi_id").asString.toIntOrNull()
            } catch (e: Exception) {
                null
            }
            return this
        }

        fun setEntrancePoint(point: String): Builder = apply {
            entrancePoint = point
        }

        fun setRecommendInfo(info: String?): Builder = apply {
            recommendInfo = info
        }

        fun build() = ProductDetailOptionTrackingModel(entrancePoint = entrancePoint, context = context, coordiId = coordiId, recommendInfo = recommendInfo)
    }
}
