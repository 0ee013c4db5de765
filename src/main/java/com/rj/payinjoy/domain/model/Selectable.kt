/*
 * Gives an object a mutable selection flag that callers can read and toggle.
 */
package com.rj.payinjoy.domain.model

interface Selectable {
  var isSelected: Boolean
}
