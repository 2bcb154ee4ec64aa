/*
 * execute hands an AgeInfoInputBody to MemberRepository.updateAgeInfoInput and returns whatever it
 * returns.
 */
package ageinfo

import com.norvovia.model.body.AgeInfoInputBody
import repository.MemberRepository

class UpdateAgeInfoInputUseCase(private val repository: MemberRepository) {
    fun execute(body: AgeInfoInputBody) = repository.updateAgeInfoInput(body)
}
