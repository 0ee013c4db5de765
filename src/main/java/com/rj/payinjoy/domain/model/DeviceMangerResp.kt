/*
 * Holds one StoreDto together with a list of template strings.
 */
package com.rj.payinjoy.domain.model

data class DeviceMangerResp(
    val storeDto: StoreDto,
    val templateList: List<String>
)
