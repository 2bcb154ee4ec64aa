package com.norvovia.model.meta

import com.google.gson.annotations.SerializedName
import com.norvovia.model.base.JSendMetaEntity

/** Meta of a social sign-in: whether the social account already belongs to a member. */
class AuthSocialAccountMeta(
    @SerializedName("is_already_registered")
    private val alreadyRegistered: Boolean = false
) : JSendMetaEntity() {
    fun isAlreadyRegistered(): Boolean = alreadyRegistered
}
