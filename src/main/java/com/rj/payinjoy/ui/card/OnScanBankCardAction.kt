/*
 * Handles the chosen scan option. "拍照" (take photo) opens the camera, and any other option opens a
 * single-photo picker. The resulting file is passed to the fragment's ocrBankCard, and a null
 * photo ends the flow without OCR.
 */
package com.rj.payinjoy.ui.card

import com.kelin.photoselector.PhotoSelector
import com.kelin.photoselector.model.Photo
import java.io.File

class OnScanBankCardAction(private val callback: AddCreditCardFragment.AddCreditCardDelegateCallback) : (String) -> Unit {
    override fun invoke(option: String) {
        if (option == "拍照") { //拍照扫描
            PhotoSelector.takePhoto(callback.fragment, -1) { photo: File? ->
                if (null != photo) {
                    callback.fragment.ocrBankCard(photo)
                }
            }
        } else {
            PhotoSelector.openPhotoSelectorSingle(callback.fragment) { photo: Photo? ->
                if (null != photo) {
                    callback.fragment.ocrBankCard(File(photo.uri))
                }
            }
        }
    }
}
