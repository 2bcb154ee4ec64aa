/*
 * Response model that carries one Member inside JSendData with the base Meta type.
 */
package com.norlanor.norvovia.models.responses

import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.Member
import com.norlanor.norvovia.models.Meta

data class AuthSocialAccountsSuccessResponse(
        val member: Member
) : JSendData<Meta>()
