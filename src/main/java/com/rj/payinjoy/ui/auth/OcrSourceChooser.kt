/*
 * Turns the option picked in a menu into a photo source for ID-card OCR: the take-photo option
 * opens the camera and anything else opens a single-photo picker. A non-null result goes to the
 * fragment along with the side flag given at construction.
 */
package com.rj.payinjoy.ui.auth

import com.kelin.photoselector.PhotoSelector
import java.io.File

internal class OcrSourceChooser(private val fragment: RealNameAuthenticationFragment, private val isForeground: Boolean)
    : Function1<String, Unit> {

    override fun invoke(option: String) {
        // Any option other than this exact string, including an unexpected one, falls through to
        // the gallery picker.
        if (option == "拍照") {
            PhotoSelector.takePhoto(fragment, -1) {
                if (it != null) {
                    fragment.ocrIdCard(it, isForeground)
                }
            }
        } else {
            PhotoSelector.openPhotoSelectorSingle(fragment) {
                if (it != null) {
                    fragment.ocrIdCard(File(it.uri), isForeground)
                }
            }
        }
    }
}
