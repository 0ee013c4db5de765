/*
 * Pairs a template name, which can be changed after creation, with a list of DeviceRateItem rates.
 */
package com.rj.payinjoy.domain.model

data class CreateLabelInitData(
    var templateName: String,
    val rateList: List<DeviceRateItem>
)
