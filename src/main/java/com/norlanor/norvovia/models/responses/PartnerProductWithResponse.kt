/*
 * Response carrying one PartnerProduct in a field declared non-null and named payload, with plain
 * Meta.
 */
package com.norlanor.norvovia.models.responses

import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.Meta
import com.norlanor.norvovia.models.PartnerProduct

data class PartnerProductWithResponse(val payload: PartnerProduct): JSendData<Meta>()
