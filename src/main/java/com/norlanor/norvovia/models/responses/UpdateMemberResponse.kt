/*
 * Response that carries a Member under the JSON key "payload", with JSendData typed on Meta.
 */
package com.norlanor.norvovia.models.responses

import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.Member
import com.norlanor.norvovia.models.Meta

data class UpdateMemberResponse(
    val payload: Member
) : JSendData<Meta>()
