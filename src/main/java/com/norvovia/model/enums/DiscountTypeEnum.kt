/*
 * Names the two discount kinds and maps their strings back to constants.
 */
package com.norvovia.model.enums

enum class DiscountTypeEnum(val value: String) {
    /**
     * 비율할인
     */
    RATE("rate"),
    /**
     * 정액할인
     */
    FLAT("flat"),
    ;
    companion object{
        /**
         * Linear scan by value; null or unmatched input yields null.
         */
        fun from(type: String?): DiscountTypeEnum?{
            for(dte in values())
                if(dte.value == type){
                    return dte
                }
            return null
        }
    }
}
