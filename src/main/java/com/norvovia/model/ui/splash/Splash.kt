/*
 * Models the splash screen's request and its possible results. Req says whether the user is logged
 * in and whether the update check is skipped. The Res subclasses carry update flags, config values
 * and an optional dynamic content model. ResMember and ResUser each also carry a different account
 * entity. Res works out the update dialog text and buttons from its two update flags. Error is a
 * fixed result with both flags false and default config.
 */
package com.norvovia.model.ui.splash

import com.norvovia.model.entity.MemberV3Entity
import com.norvovia.model.entity.UserEntity
import com.norvovia.model.ui.ConfigModel

sealed interface Splash {

    data class Req(
        val isSkipUpdate: Boolean = false,
        val isLogin: Boolean
    ) : Splash

    /**
     * Subclasses override every open property and pass the same values to this constructor, so the
     * getters below read the subclass values.
     */
    sealed class Res(
        open val isForceUpdate: Boolean,
        open val isPossibleUpdate: Boolean,
        open val coordiOrderConfig: String,
        open val config: ConfigModel,
        open val dynamicContentModel: SplashDynamicContentModel? = null,
        open val is3rdTabIsCategory: Boolean,
        open val isSkipUpdate: Boolean,
        open val crmAbTest: String? = null

    ) : Splash {

        /**
         * Force update takes priority: if both flags are true, the forced message is returned; if
         * neither is true, the result is an empty string.
         */
        val updateMessage: String
            get() {
                if (isForceUpdate) {
                    return "중요한 패치가 진행 된\nStylebox이(가) 있습니다.\n업데이트를 꼭 진행해주시길 바랍니다."
                }
                if (isPossibleUpdate) {
                    return "새 버전의 Stylebox이(가) 있습니다.\n업데이트 하시겠습니까?"
                }
                return ""
            }

        /**
         * The dialog offers a decline button only when the update is not forced.
         */
        val isNegativeButton: Boolean get() = !isForceUpdate
    }

    /**
     * Result that carries a MemberV3Entity plus a special-price subscription flag.
     */
    data class ResMember(
        val entity: MemberV3Entity,
        val isSpecialPriceSubscribed: Boolean,
        override val isForceUpdate: Boolean,
        override val isPossibleUpdate: Boolean,
        override val coordiOrderConfig: String,
        override val config: ConfigModel,
        override val dynamicContentModel: SplashDynamicContentModel?,
        override val is3rdTabIsCategory: Boolean,
        override val isSkipUpdate: Boolean,
        override val crmAbTest: String? = null

    ) : Res(
        isForceUpdate,
        isPossibleUpdate,
        coordiOrderConfig,
        config,
        dynamicContentModel,
        is3rdTabIsCategory,
        isSkipUpdate,
        crmAbTest
    )

    /**
     * Result that carries a UserEntity and has no subscription flag.
     */
    data class ResUser(
        val entity: UserEntity,
        override val isForceUpdate: Boolean,
        override val isPossibleUpdate: Boolean,
        override val coordiOrderConfig: String,
        override val config: ConfigModel,
        override val dynamicContentModel: SplashDynamicContentModel?,
        override val is3rdTabIsCategory: Boolean,
        override val isSkipUpdate: Boolean,
        override val crmAbTest: String? = null
    ) : Res(
        isForceUpdate,
        isPossibleUpdate,
        coordiOrderConfig,
        config,
        dynamicContentModel,
        is3rdTabIsCategory,
        isSkipUpdate,
        crmAbTest
    )

    /**
     * A single shared instance, so its updateMessage is always empty and isNegativeButton is
     * always true.
     */
    object Error : Res(
        isForceUpdate = false,
        isPossibleUpdate = false,
        coordiOrderConfig = "",
        config = ConfigModel(),
        dynamicContentModel = null,
        is3rdTabIsCategory = false,
        isSkipUpdate = false,
        crmAbTest = null
    )
}
