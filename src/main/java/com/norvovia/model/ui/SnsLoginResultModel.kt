/*
 * Pairs a member entity with a flag saying whether the social account was already registered. It
 * can be built directly or from a JSend response with meta.
 */
package com.norvovia.model.ui

import com.norvovia.model.base.JSendEntityWithMeta
import com.norvovia.model.entity.MemberEntity
import com.norvovia.model.meta.AuthSocialAccountMeta

data class SnsLoginResultModel(
    val memberEntity: MemberEntity,
    val isAlreadyRegistered: Boolean = false
) {
    /**
     * The !! on payload throws if the response has none; a missing meta gives false.
     */
    constructor(res: JSendEntityWithMeta<MemberEntity, AuthSocialAccountMeta>) : this(
        memberEntity = res.payload!!,
        isAlreadyRegistered = res.meta?.isAlreadyRegistered() ?: false
    )
}
