/*
 * Merges two results by storing the H5Info on the HomeManagerResp and returning that same changed
 * instance instead of a copy.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.domain.model.H5Info
import com.rj.payinjoy.domain.model.HomeManagerResp
import io.reactivex.functions.BiFunction

internal object ManagerHomeH5Combiner : BiFunction<HomeManagerResp, H5Info, HomeManagerResp> {
    override fun apply(t: HomeManagerResp, u: H5Info): HomeManagerResp {
        t.h5Info = u
        return t
    }
}
