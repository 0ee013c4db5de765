/*
 * Combines two dictionary lists into a new NetInAuthInitData, passing the first and second lists
 * to the constructor in that order.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.domain.model.Dict
import com.rj.payinjoy.domain.model.NetInAuthInitData
import io.reactivex.functions.BiFunction

internal object NetInAuthInitDataZipper :
    BiFunction<List<Dict>, List<Dict>, NetInAuthInitData> {
    override fun apply(t: List<Dict>, u: List<Dict>): NetInAuthInitData {
        return NetInAuthInitData(t, u)
    }
}
