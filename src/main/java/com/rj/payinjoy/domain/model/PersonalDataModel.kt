package com.rj.payinjoy.domain.model

import com.rj.payinjoy.domain.mudeltype.Gender

/**
 * The body of /member/update: only the fields set are sent. filePath is the local avatar file and
 * stays on the device.
 */
class PersonalDataModel {
    var gender: Gender? = null
    var nickName: String? = null
    @Transient
    var filePath: String? = null
    var fileBase64: String? = null
}
