/*
 * Fetches a page of liked coordis from the coordi repository for the given paging query.
 */
package ld

import com.norvovia.model.query.PagingQueryMapV2
import repository.CoordiRepository

class GetCoordiUseCase(private val repository: CoordiRepository) {
    fun execute(query: PagingQueryMapV2) = repository.getLikedCoordis(query)
}
