/*
 * Turns the categories response into a list of category names, and returns an empty list when the
 * body or its data is null.
 */
package com.norlanor.norvovia.view_mylookpin.presenter

import com.norlanor.norvovia.models.MyProductCategories
import com.norlanor.norvovia.models.responses.JSendResponse
import io.reactivex.functions.Function
import retrofit2.Response

object MyProductsCategoryMapper : Function<Response<JSendResponse<MyProductCategories>>, List<String>> {
    override fun apply(it: Response<JSendResponse<MyProductCategories>>): List<String> {
        // A null body or null data falls through to a new empty ArrayList.
        return it.body()?.data?.myProductCategories ?: arrayListOf()
    }
}
