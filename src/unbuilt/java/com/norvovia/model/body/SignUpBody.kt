/*
 * Sign-up fields in a plain class with no default values, so every field must be passed; each
 * field carries c_2 with a snake_case key.
 */
package com.norvovia.model.body

import xb.c_2

class SignUpBody(
  @c_2("email")
  val email:String,
  @c_2("password")
  val password:String,
  @c_2("password_confirmation")
  val passwordConfirmation:String,
  @c_2("phone_number")
  val phoneNumber:String,
  @c_2("confirm_marketing_sms")
  val confirmMarketingSms:Boolean
)
