/*
 * Turns the list of device beans from an HTTP result into a single MyDevicesData through the list
 * extension mapToMyDevicesData.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.apidata.MyDevicesDataBean
import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.MyDevicesData
import com.rj.payinjoy.domainimpl.mapToMyDevicesData
import io.reactivex.functions.Function

internal object MyDevicesDataMapper : Function<HttpResult<List<MyDevicesDataBean>>, MyDevicesData?> {
    override fun apply(it: HttpResult<List<MyDevicesDataBean>>): MyDevicesData? {
        val deviceBeans = it.data
        // Only a null list returns null. An empty list is still passed to the converter.
        return if (deviceBeans != null) {
            deviceBeans.mapToMyDevicesData()
        } else null
    }

}
