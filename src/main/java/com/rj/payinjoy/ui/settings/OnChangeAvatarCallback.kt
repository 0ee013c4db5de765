/*
 * Handles the user's avatar-source choice by capturing or picking an image and then passing its
 * URI to the callback's crop step.
 */
package com.rj.payinjoy.ui.settings

import com.kelin.photoselector.PhotoSelector
import com.kelin.photoselector.model.toUri
import com.rj.payinjoy.util.PhotoUtil

internal class OnChangeAvatarCallback(private val callback: PersonalDataFragment.PersonalDataDelegateCallback) : (String) -> Unit {
    override fun invoke(option: String) {
        // Any option other than this exact label falls through to the gallery picker.
        if (option == "拍照") {
            PhotoSelector.takePhoto(callback.fragment, -1) { file ->
                file?.apply {
                    callback.cropAvatar(toUri(callback.fragment.context))
                }
            }
        } else {
            // The picked image is passed to cropping as is.
            PhotoUtil.pickImage(callback.fragment.requireActivity()) {
                it.apply {
                    callback.cropAvatar(this)
                }
            }
        }
    }
}
