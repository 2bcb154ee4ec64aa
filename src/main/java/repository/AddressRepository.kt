/*
 * Searches addresses for a query map. The Single yields non-null search meta paired with the
 * matching address entities.
 */
package repository

import com.norvovia.model.entity.address.JusoAddressEntity
import com.norvovia.model.meta.AddressMeta
import com.norvovia.model.query.AddressQueryMap
import io.reactivex.Single

interface AddressRepository {
    fun searchAddress(queryMap: AddressQueryMap): Single<Pair<AddressMeta, List<JusoAddressEntity>>>
}
