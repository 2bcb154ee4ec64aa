/*
 * Parses a JSON string into a Date. It first drops everything from the first "+", then tries a
 * millisecond T-separated pattern and then a space-separated one. It returns null if neither fits.
 */
package com.norvovia.data.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ur.DateParser
import java.lang.reflect.Type
import java.util.Date

class DateDeserializer: JsonDeserializer<Date> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Date? {

        val dateString = json.asString
        // Drop any "+hh:mm" offset suffix before parsing
        val split = dateString.split("\\+".toRegex()).dropLastWhile { it.isEmpty() }
        // Index 0 is the text before the first "+". A negative offset or trailing "Z" is left in
        // place.
        val cleanedDateString = split.toTypedArray()[0].trim()

        return try {
            DateParser.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS").parse(cleanedDateString).toDate()
        } catch (e: IllegalArgumentException) {
            // Only IllegalArgumentException triggers the fallback; any other exception propagates
            // to the caller.
            try {
                DateParser.forPattern("yyyy-MM-dd HH:mm:ss").parse(cleanedDateString).toDate()
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }
}
