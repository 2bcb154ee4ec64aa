/*
 * Turns JSON date strings into java.util.Date for Gson. It tries a pattern with a T and
 * milliseconds first, then a space-separated pattern without milliseconds.
 */
package com.norlanor.norvovia.api.base

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import org.joda.time.format.DateTimeFormat
import java.lang.reflect.Type
import java.util.Date

class DateDeserializer : JsonDeserializer<Date> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date? {
        // Everything from the first plus sign onward is dropped, so an offset such as +09:00 is
        // ignored and the time is read in the formatter's default zone.
        val dateStr = json.asString.split("\\+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0].trim()
        val dateWithTime = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS")
        var date: Date? = null
        try {
            date = dateWithTime.parseDateTime(dateStr).toDate()
        } catch (ignored: IllegalArgumentException) {
            try {
                date = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").parseDateTime(dateStr).toDate()
            } catch (ignored2: IllegalArgumentException) {
            }

        }

        // Null when neither pattern matches.
        return date
    }
}
