/*
 * Forwards the user id, login flag and optional count to the member repository unchanged.
 */
package mylookpin

import repository.MemberRepository

class GetMyNorvoViaUseCase(private val repository: MemberRepository) {
    fun execute(userId: String?, isLoggedIn: Boolean, count: Int?) = repository.getMyNorvoVia(userId, isLoggedIn, count)
}
