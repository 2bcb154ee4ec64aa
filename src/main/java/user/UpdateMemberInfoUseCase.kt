/*
 * Sends a MemberBody.InfoBody to MemberRepository.updateMember and returns its result unchanged.
 */
package user

import com.norvovia.model.body.MemberBody
import repository.MemberRepository

class UpdateMemberInfoUseCase(private val repository: MemberRepository) {
    fun execute(body: MemberBody.InfoBody) = repository.updateMember(body)
}
