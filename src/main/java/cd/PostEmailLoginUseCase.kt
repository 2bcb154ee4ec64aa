/*
 * execute passes a SignInEmailBody to MemberRepository.postEmailLogin and returns its result.
 */
package cd

import com.norvovia.model.body.SignInEmailBody
import repository.MemberRepository

class PostEmailLoginUseCase(private val repository: MemberRepository) {
    fun execute(body: SignInEmailBody) = repository.postEmailLogin(body)
}
