/*
 * Models a signed-in account as one of two data classes, Member or User, sharing the identity,
 * body, size and push fields declared on the sealed parent. Each subclass overrides the parent's
 * properties and passes the same values up to it, so code holding an AccountModel can read those
 * common fields and the marketing flag without checking the subtype. A secondary constructor on
 * each subclass builds it from its own entity type.
 */
package com.norvovia.model.ui

import com.norvovia.model.body.AgeInfoInputBody
import com.norvovia.model.entity.MemberV3Entity
import com.norvovia.model.entity.PushInfoEntity
import com.norvovia.model.entity.UserEntity
import com.norvovia.model.enums.LoginType

/**
 * 유저/비회원 공통 부분따로 표시하기
 */
sealed class AccountModel(
    open val id: Int,
    open val createdAt: String?,
    open val height: Int?,
    open val weight: Int?,
    open val sizes: Map<String, String>? = null,
    open val pushes: PushInfoEntity,
) {
    /**
     * Read again from pushes on every access: true exactly when a marketing consent time is
     * present, whatever its value.
     */
    val isMarketingPushEnable: Boolean get() = pushes.marketingConsentAt != null

    data class Member(
        override val id: Int,
        override val createdAt: String?,
        override val height: Int?,
        override val weight: Int?,
        override val sizes: Map<String, String>?,
        override val pushes: PushInfoEntity,
        val email: String? = null,
        val phoneNumber: String? = null,
        val gender: String? = null,
        val connectedSocialAccounts: List<String>,
        /**
         * 비밀번호가 있는지 확인
         */
        val hasPassword: Boolean,
        val confirmMarketingSmsAt: String?,
        val birthYear: Int? = null,
        val ageGroup: String? = null,
        val purposeType: AgeInfoInputBody.Type? = null,
    ) : AccountModel(
            id = id,
            createdAt = createdAt,
            height = height,
            weight = weight,
            sizes = sizes,
            pushes = pushes,
        ) {
        /**
         * Maps entity.genderId into gender, and turns a null account list into an empty one so
         * that connectedSocialAccounts is never null.
         */
        constructor(entity: MemberV3Entity) : this(
            entity.id,
            entity.createdAt,
            entity.height,
            entity.weight,
            entity.sizes,
            entity.pushes,
            entity.email,
            entity.phoneNumber,
            entity.genderId,
            entity.connectedSocialAccounts ?: listOf(),
            entity.hasPassword,
            entity.confirmMarketingSmsAt,
            entity.birthYear,
            entity.ageGroup,
            AgeInfoInputBody.Type.from(entity.purpose),
        )

        /**
         * Matches ignoring case, so "Google" matches a stored "google". An empty list yields
         * false.
         */
        fun isConnectedSocialAccount(provider: String): Boolean =
            connectedSocialAccounts.any { it.equals(provider, true) }

        /**
         * Checks the provider's value string through the String overload, so the same
         * case-insensitive rule applies.
         */
        fun isConnectedSocialAccount(provider: LoginType): Boolean =
            isConnectedSocialAccount(provider.value)
    }

    data class User(
        override val id: Int,
        override val createdAt: String? = null,
        override val height: Int?,
        override val weight: Int?,
        override val sizes: Map<String, String>?,
        override val pushes: PushInfoEntity,
        val gender: String? = null,
        val userSizes: Map<String, String>? = null,
        val birthYear: Int? = null,
        val ageGroup: String? = null,
        val purposeType: AgeInfoInputBody.Type? = null,
    ) : AccountModel(
            id = id,
            createdAt = createdAt,
            height = height,
            weight = weight,
            sizes = sizes,
            pushes = pushes,
        ) {
        /**
         * Passes entity.sizes to both sizes and userSizes, so the two start out holding the same
         * map.
         */
        constructor(entity: UserEntity) : this(
            entity.id,
            entity.createdAt,
            entity.height,
            entity.weight,
            entity.sizes,
            entity.pushes,
            entity.gender,
            entity.sizes,
            entity.birthYear,
            entity.ageGroup,
            AgeInfoInputBody.Type.from(entity.purpose),
        )
    }
}
