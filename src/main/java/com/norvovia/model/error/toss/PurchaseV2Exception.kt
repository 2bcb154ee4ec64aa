package com.norvovia.model.error.toss

/** A failure in the Toss payment flow, reported with its message. */
class PurchaseV2Exception(message: String) : RuntimeException(message)
