/*
 * getKeywords passes the closet id and the color list unchanged to
 * ClosetRepository.getClosetRecommendKeyword.
 */
package closetkeyword

import repository.ClosetRepository

class GetClosetRecommendKeywordUseCase(private val repository: ClosetRepository) {
    fun getKeywords(closetId: String, colors: List<String>) = repository.getClosetRecommendKeyword(closetId, colors)
}
