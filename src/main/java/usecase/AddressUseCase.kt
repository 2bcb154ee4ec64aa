/*
 * Sends an address query map to AddressRepository.searchAddress and returns its result.
 */
package usecase

import com.norvovia.model.query.AddressQueryMap
import repository.AddressRepository

class AddressUseCase(private val repository: AddressRepository) {
    fun execute(queryMap: AddressQueryMap) = repository.searchAddress(queryMap)
}
