/*
 * Contract for anything exposing a String id and a String name.
 */
package com.rj.payinjoy.domain.model

interface Level {
    val id: String
    val name: String
}
