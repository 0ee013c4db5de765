/*
 * Six Int counts of activations and additions: overall, direct and team.
 */
package com.rj.payinjoy.domain.model

data class InviteeNumModel(
    val activateNum: Int,
    val addNum: Int,
    val directActivateNum: Int,
    val directAddNum: Int,
    val teamActivateNum: Int,
    val teamAddNum: Int
)
