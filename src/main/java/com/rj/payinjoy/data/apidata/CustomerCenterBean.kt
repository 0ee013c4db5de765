/*
 * Bundles help types, hot help items, helper text, a nullable tutor phone and H5 info.
 */
package com.rj.payinjoy.data.apidata

import com.rj.payinjoy.domain.model.H5Info

data class CustomerCenterBean(
    val helpTypeList: List<HelpType>,
    val helper: String,
    val hotHelpList: List<HotHelp>,
    val tutorPhone: String?,
    val h5LinkDto: H5Info
)
