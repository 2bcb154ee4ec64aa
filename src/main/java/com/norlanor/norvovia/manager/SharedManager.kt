package com.norlanor.norvovia.manager

/**
 * Package names of the payment apps whose store pages the web views open.
 */
object SharedManager {
    const val PACKAGE_ISP = "kvp.jjy.MispAndroid320"
    const val PACKAGE_BANKPAY = "com.kftc.bankpay.android"
}
