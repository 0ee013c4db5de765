/*
 * Wraps an IdText value with a mutable selection flag and forwards its id and text.
 */
package com.rj.payinjoy.domain.model

/**
 * Because isSelected is a constructor property, toggling it changes equals and hashCode.
 */
data class SelectableTextImpl (val content: IdText, override var isSelected: Boolean = false): SelectableIdText {
  override val id: Long
  get() = content.id
  override val showText: String
  get() = content.showText
}
