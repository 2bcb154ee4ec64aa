/*
 * Wraps MemberRepository's CRM push updates. Every member but execute calls updateCrmPushData,
 * with null, true or false as the enable flag.
 */
package crm

import repository.MemberRepository

class UpdateCrmPushDataUseCase(private val repository: MemberRepository) {
    fun update(enable: Boolean? = null) = repository.updateCrmPushData(enable)
    /**
     * The only member that sends a tag, through updateCrmPushTag.
     */
    fun execute(enable: Boolean? = null, tag: String? = null) = repository.updateCrmPushTag(enable, tag)
    operator fun invoke() = repository.updateCrmPushData(null)
    fun clear() = repository.updateCrmPushData(false)
    fun refresh() = repository.updateCrmPushData(null)
    fun setAppStart() = repository.updateCrmPushData(null)
    fun start() = repository.updateCrmPushData(true)
}
