/*
 * Requests a coordi banner's detail by event id; a null sort is passed through as is.
 */
package ld

import com.norvovia.model.enums.SortEnum
import repository.CoordiRepository

class CoordiBannerDetailUseCase(private val repository: CoordiRepository) {
    fun executeData(eventId: Long, sort: SortEnum?) = repository.getCoordiBannerDetail(eventId, sort)
}
