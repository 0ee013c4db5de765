/*
 * Describes a settlement bank card by bank name, masked card number and card name.
 */
package com.rj.payinjoy.domain.model

data class SettleCardInfo(
  val bankName: String,
  val cardIdMask: String,
  val cardName: String,
)
