/*
 * Holds the selected ProductNo in LiveData for observers of this ViewModel.
 */
package com.rj.payinjoy.ui.main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rj.payinjoy.domain.mudeltype.ProductNo

class ProductViewModel : ViewModel() {
    var product = MutableLiveData<ProductNo>()
}
