/*
 * Acts on the chosen image source: "拍照" takes a photo and any other option opens a single-photo
 * picker, and either result is sent to the fragment's OCR call.
 */
package com.rj.payinjoy.ui.card

import com.kelin.photoselector.PhotoSelector
import java.io.File

class OcrBankCardSourceAction(private val callback: BindBankCardFragment.BindBankCardDelegateCallback)
    : (String) -> Unit {
  override fun invoke(option: String) {
    if (option == "拍照") {
      PhotoSelector.takePhoto(callback.fragment, -1) { file ->
        file?.let {
          callback.fragment.ocrBankCardReal(it)
        }
      }
    } else {
      PhotoSelector.openPhotoSelectorSingle(callback.fragment) {
        it?.let {
          // The picked item's uri is wrapped in a File for OCR.
          callback.fragment.ocrBankCardReal(File(it.uri))
        }
      }
    }
  }
}
