/*
 * Stores a dictionary list as runningCategory on an existing NetInAuthInitData, changing that
 * instance and then returning it.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.domain.model.Dict
import com.rj.payinjoy.domain.model.NetInAuthInitData
import io.reactivex.functions.BiFunction

internal object RunningCategorySetter :
    BiFunction<NetInAuthInitData, List<Dict>, NetInAuthInitData> {
    override fun apply(t: NetInAuthInitData, u: List<Dict>): NetInAuthInitData {
        // Replaces any value set earlier on this same shared instance.
        t.runningCategory = u
        return t
    }
}
