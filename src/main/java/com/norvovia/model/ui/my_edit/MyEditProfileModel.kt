/*
 * Holds an editable copy of a member's profile, built field by field or from a MemberV3Entity. The
 * secondary constructor copies each entity field one to one, but passes sizes through
 * toMutableMap, so the model edits its own new map and not the entity's. Clothing sizes live in
 * one map keyed by category, and topSize, bottomSize and shoesSize read and write its three
 * entries.
 */
package com.norvovia.model.ui.my_edit

import com.norvovia.model.entity.MemberV3Entity
import java.util.Date

/**
 * Only id is a val; every other field is a var with a null or false default, so an empty model can
 * be filled in later.
 */
data class MyEditProfileModel(
    val id: Int = 0,
    var email: String? = null,
    var phoneNumber: String? = null,
    var genderId: String? = null,
    var hasPassword: Boolean = false,
    var connectedSocialAccounts: List<String>? = null,
    var confirmMarketingSmsAt: String? = null,
    var customClearanceCode: String? = null,
    var confirmPcccAt: Date? = null,
    var birthYear: Int? = null,
    var purpose: String? = null,
    var ageGroup: String? = null,
    var height: Int? = null,
    var weight: Int? = null,
    var sizes: MutableMap<String, String?>? = null, //상의, 하의, 신발
    var createdAt: String? = null,
) {
    constructor(entity: MemberV3Entity) : this(
        id = entity.id,
        email = entity.email,
        phoneNumber = entity.phoneNumber,
        genderId = entity.genderId,
        hasPassword = entity.hasPassword,
        connectedSocialAccounts = entity.connectedSocialAccounts,
        confirmMarketingSmsAt = entity.confirmMarketingSmsAt,
        customClearanceCode = entity.customClearanceCode,
        confirmPcccAt = entity.confirmPcccAt,
        birthYear = entity.birthYear,
        purpose = entity.purpose,
        ageGroup = entity.ageGroup,
        height = entity.height,
        weight = entity.weight,
        sizes = entity.sizes?.toMutableMap(),
        createdAt = entity.createdAt,
    )

    // 상의, 하의, 신발 편의용 (null-safe)
    var topSize: String?
        get() = sizes?.get("상의")
        set(value) {
            // A null map is replaced by an empty one before the write, so the first size set is
            // kept; writing null stores a null entry instead of removing the key.
            if (sizes == null) sizes = mutableMapOf()
            sizes?.put("상의", value)
        }

    var bottomSize: String?
        get() = sizes?.get("하의")
        set(value) {
            if (sizes == null) sizes = mutableMapOf()
            sizes?.put("하의", value)
        }

    var shoesSize: String?
        get() = sizes?.get("신발")
        set(value) {
            if (sizes == null) sizes = mutableMapOf()
            sizes?.put("신발", value)
        }
}
