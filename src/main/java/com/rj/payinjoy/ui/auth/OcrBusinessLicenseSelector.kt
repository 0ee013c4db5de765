package com.rj.payinjoy.ui.auth

import com.kelin.photoselector.PhotoSelector

import java.io.File

class OcrBusinessLicenseSelector(private val callback: NetInAuthInfoEditFragment.NetInAuthInfoEditDelegateCallback) : Function1<String, Unit> {
	
	override fun invoke(option: String) {
		// The chosen option is either "take photo" or picking one from the album.
		if (option == "拍照") {
			PhotoSelector.takePhoto(callback.fragment, -1) {
				// A null photo is ignored, so no OCR request is made.
				it?.let {
					callback.fragment.ocrBusinessLicense(it)
				}
			}
		} else PhotoSelector.openPhotoSelectorSingle(callback.fragment) { photo ->
			photo?.let {
				// The album result gives a uri, which is wrapped in a File before OCR.
				callback.fragment.ocrBusinessLicense(File(it.uri))
			}
		}
	}
}
