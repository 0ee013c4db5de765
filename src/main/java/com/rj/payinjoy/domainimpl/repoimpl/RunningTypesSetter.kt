/*
 * Stores a dictionary list as runningTypes on an existing NetInAuthInitData and returns that same,
 * now changed, instance.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.domain.model.Dict
import com.rj.payinjoy.domain.model.NetInAuthInitData
import io.reactivex.functions.BiFunction

internal object RunningTypesSetter :
    BiFunction<NetInAuthInitData, List<Dict>, NetInAuthInitData> {
    override fun apply(t: NetInAuthInitData, u: List<Dict>): NetInAuthInitData {
        // Overwrites any list already set rather than merging with it.
        t.runningTypes = u
        return t
    }
}
