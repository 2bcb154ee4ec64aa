/*
 * Unwraps a coordi search response into its payload list, giving an empty list when either the
 * data or its payload is null.
 */
package com.norlanor.norvovia.view_search.presenter

import com.norlanor.norvovia.models.Coordi
import com.norlanor.norvovia.models.responses.CoordiSearchResponse
import com.norlanor.norvovia.models.responses.JSendResponse
import io.reactivex.functions.Function

object CoordiListMapper: Function<JSendResponse<CoordiSearchResponse>, List<Coordi>> {
    override fun apply(t: JSendResponse<CoordiSearchResponse>): List<Coordi> = t.data?.payload ?: emptyList()
}
