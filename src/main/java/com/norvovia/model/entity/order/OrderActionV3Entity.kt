/*
 * Describes one action offered on an order, as read by Gson. availableForm derives its list from
 * needReShip on first read and keeps it in a private backing field. The setter can replace that
 * list.
 */
package com.norvovia.model.entity.order

import com.google.gson.annotations.SerializedName

data class OrderActionV3Entity(
    @field:SerializedName("action_type")
    val actionType: String = "",

    @field:SerializedName("btn_text")
    val btnText: String = "",

    @field:SerializedName("color")
    val color: String = "",

    @field:SerializedName("title")
    val title: String = "",

    @field:SerializedName("reasons")
    val reasons: List<String> = emptyList(),

    @field:SerializedName("policy_photo_urls")
    val policyPhotoUrls: OrderPolicyPhotoUrlV3Entity? = null,

    @field:SerializedName("need_re_ship")
    val needReShip: Boolean = false,

    @field:SerializedName("message")
    val message: String? = null
) {
    private var availableFormField: List<String>? = null

    // Computed once from needReShip and cached until reset through the setter
    var availableForm: List<String>?
        get() {
            // Only null triggers the computation, so setting null makes the next read derive the
            // list again, while a cached empty list is kept.
            if (availableFormField == null) {
                // needReShip true gives ["pick_up_request"]; false gives an empty list.
                availableFormField = if(needReShip) listOf("pick_up_request") else emptyList()
            }

            return availableFormField
        }
        set(value) {
            availableFormField = value
        }
}
