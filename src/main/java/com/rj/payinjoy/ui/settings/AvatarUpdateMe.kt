/*
 * Sends the given personal data model through the auth API's update-profile call and returns its
 * observable string result.
 */
package com.rj.payinjoy.ui.settings

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.PersonalDataModel
import io.reactivex.Observable

internal object AvatarUpdateMe : (PersonalDataModel) -> Observable<String> {
    override fun invoke(model: PersonalDataModel): Observable<String> {
        return API.AUTH.updateMe(model)
    }
}
