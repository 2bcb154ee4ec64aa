/*
 * Forwards SMS auth calls to MemberRepository. execute and requestCode both call requestSmsCode
 * with the same body, and verifyCode calls verifySmsCode.
 */
package signup

import com.norvovia.model.body.SmsAuthBody
import com.norvovia.model.body.SmsAuthVerify
import repository.MemberRepository

class PostSmsAuthUseCase(private val repository: MemberRepository) {
    fun execute(body: SmsAuthBody) = repository.requestSmsCode(body)
    fun requestCode(body: SmsAuthBody) = repository.requestSmsCode(body)
    fun verifyCode(body: SmsAuthVerify) = repository.verifySmsCode(body)
}
