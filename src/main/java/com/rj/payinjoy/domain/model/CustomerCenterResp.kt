/*
 * Groups IM usernames, grouped help entries and H5Info; only myTeacherImUsername is nullable and
 * can be reassigned.
 */
package com.rj.payinjoy.domain.model

data class CustomerCenterResp(
    val customerServiceImUsername: String,
    var myTeacherImUsername: String?,
    val helpList: List<QAModelGroup>,
    val h5LinkDto: H5Info,
)
