/*
 * Checks passwords and phone numbers, strips spaces and hyphens from phone input, and pulls a
 * bracketed four-digit code out of text.
 */
package com.norlanor.norvovia.utils

import java.util.regex.Pattern

object InputValidator {
  fun isPasswordConfirmed(password: String, passwordConfirmation: String): Boolean {
    return password.length >= 8 && password == passwordConfirmation
  }

  fun isPhoneValid(phone: String): Boolean {
    // matches() requires the whole string to be exactly eleven digits, so any hyphen or space
    // makes it fail.
    val pattern = Pattern.compile("\\d{11}")
    return pattern.matcher(phone).matches()
  }

  fun normalizePhone(phone: String): String {
    val sb = StringBuilder()
    phone.replace(" ", "")
      .split("-")
      .forEach { sb.append(it) }
    return sb.toString()
  }

  fun extractBracketCode(message: String): String {
    val pattern = Pattern.compile("\\[\\d{4}]")
    val matcher = pattern.matcher(message)
    if (matcher.find()) {
      // Drops the brackets, so "code [1234] sent" yields "1234"; with no match the result is
      // empty.
      return message.substring(matcher.start() + 1, matcher.end() - 1)
    }
    return ""
  }
}
