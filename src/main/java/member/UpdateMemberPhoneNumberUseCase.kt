/*
 * Sends a phone-number member body to the repository's general member update.
 */
package member

import com.norvovia.model.body.MemberBody
import repository.MemberRepository

class UpdateMemberPhoneNumberUseCase(private val repository: MemberRepository) {
    fun execute(body: MemberBody.PhoneNumberBody) = repository.updateMember(body)
}
