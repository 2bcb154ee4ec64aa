/*
 * Holds an order's current status as read by Gson and turns its raw strings into a Date and an
 * OrderStatusEnum on first access. Each derived value lives in a private field that its getter
 * fills once and its setter can replace. Setting it to null makes the next read derive it again.
 */
package com.norvovia.model.entity.order

import com.norvovia.model.enums.OrderStatusEnum
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.google.gson.annotations.SerializedName

data class OrderCurrentStatusV3Entity(
    @field:SerializedName("status")
    val status: String = "",

    @field:SerializedName("process_group")
    val processGroup: String = "",

    @field:SerializedName("process")
    val process: String = "",

    @field:SerializedName("text")
    val text: String = "",

    @field:SerializedName("created_at")
    val createdAt: String? = null,
) {
    private var createdDteField: Date? = null

    // Parsed lazily from createdAt; falls back to the current time when parsing fails
    var createdDte: Date?
        get() {
            if (createdDteField == null) {
                createdDteField = try {
                    // The offset is literal text in the pattern, so only strings with milliseconds
                    // and exactly "+09:00" parse. A null createdAt becomes an empty string, which
                    // fails and takes the fallback.
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS+09:00", Locale.KOREA).parse(createdAt ?: "")
                } catch (e: Exception) {
                    // The fallback is cached, so later reads keep returning the time of the first
                    // read.
                    Date()
                }
            }

            return createdDteField
        }
        set(value) {
            createdDteField = value
        }

    private var statusTypeField: OrderStatusEnum? = null
    var statusType: OrderStatusEnum?
        get() {
            if (statusTypeField == null) {
                // A status that no enum value equals maps to EMPTY_STATUS, so this getter never
                // returns null.
                statusTypeField = OrderStatusEnum.values().find { it.value == this.status } ?: OrderStatusEnum.EMPTY_STATUS
            }

            return statusTypeField
        }

        set(value) {
            statusTypeField = value
        }
}
