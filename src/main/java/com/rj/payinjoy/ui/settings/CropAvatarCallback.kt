/*
 * Takes a cropped avatar file and hands it to the fragment as a personal data model carrying both
 * the file path and its Base64 content.
 */
package com.rj.payinjoy.ui.settings

import com.rj.payinjoy.domain.model.PersonalDataModel
import com.rj.payinjoy.util.toBase64String
import java.io.File

internal class CropAvatarCallback(private val callback: PersonalDataFragment.PersonalDataDelegateCallback) : (File) -> Unit {
    override fun invoke(file: File) {
        // A fresh model is built on each crop, so only the avatar fields are filled and other
        // fields keep their defaults.
        callback.fragment.updateAvatar(PersonalDataModel().apply {
            filePath = file.absolutePath
            fileBase64 = file.toBase64String()
        })
    }
}
