/*
 * Maps response status strings to constants through a HashMap filled once in the companion init.
 * Lookups are exact and case-sensitive, so "Success" returns null.
 */
package com.norlanor.norvovia.analytics

enum class ResponseStatus(private val value:String) {
    SUCCESS("success"),
    ERROR("error"),
    FAIL("fail");

    companion object {
        private val byValue: HashMap<String,ResponseStatus>

        init{
            byValue = HashMap()
            for(status in ResponseStatus.values()){
                byValue[status.value] = status
            }
        }

        fun fromValue(value:String):ResponseStatus?{
            // Returns null for any string other than the three registered values.
            return byValue[value]
        }
    }
}
