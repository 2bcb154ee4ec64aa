/*
 * Sends a FindEmailBody to MemberRepository.findEmail and returns its result.
 */
package cd

import com.norvovia.model.body.FindEmailBody
import repository.MemberRepository

class FindEmailUseCase(private val repository: MemberRepository) {
    fun execute(body: FindEmailBody) = repository.findEmail(body)
}
