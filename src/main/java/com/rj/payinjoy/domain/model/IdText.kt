/*
 * Adds a Long id to whatever the Text interface requires.
 */
package com.rj.payinjoy.domain.model

interface IdText:Text {
    val id: Long
}
