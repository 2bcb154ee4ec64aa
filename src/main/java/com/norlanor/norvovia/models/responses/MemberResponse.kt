/*
 * Carries a Member as JSend data, in a field named member.
 */
package com.norlanor.norvovia.models.responses

import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.Member
import com.norlanor.norvovia.models.Meta

data class MemberResponse(val member: Member) : JSendData<Meta>()
