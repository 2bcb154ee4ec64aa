/*
 * Zip function that packs the store, product and coordi lists into one Triple, in that order,
 * which the search subscriber then destructures.
 */
package com.norlanor.norvovia.view_search.presenter

import com.norlanor.norvovia.models.Coordi
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.models.Store
import io.reactivex.functions.Function3

object ResultsCombiner : Function3<List<Store>, List<Product>, List<Coordi>,
        Triple<List<Store>, List<Product>, List<Coordi>>> {

    override fun apply(stores: List<Store>, products: List<Product>, coordi: List<Coordi>) =
        Triple(stores, products, coordi)
}
