/*
 * JSend data payload typed with Meta that adds no fields of its own.
 */
package com.norlanor.norvovia.models.responses

import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.Meta

class ValidBankAccountResponse: JSendData<Meta>()
