/*
 * Unwraps the picture-info wrapper from an HTTP result; ChannelsSetter fills the channels field on
 * an instance of this same type.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.NetInAuthPictureInfoWrapper
import io.reactivex.functions.Function

internal object NetInAuthPictureInfoMapper :
    Function<HttpResult<NetInAuthPictureInfoWrapper>, NetInAuthPictureInfoWrapper> {
    override fun apply(it: HttpResult<NetInAuthPictureInfoWrapper>): NetInAuthPictureInfoWrapper? {
        return it.data
    }
}
