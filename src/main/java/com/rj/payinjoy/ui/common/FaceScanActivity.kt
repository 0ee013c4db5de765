/*
 * Checks a finished liveness scan and either returns its result to the calling screen or offers
 * the user a retry. A scan counts only when the "image_best" image and delta are both present and
 * non-empty; otherwise a dialog lets the user restart or cancel.
 */
package com.rj.payinjoy.ui.common

import com.kelin.okpermission.OkActivityResult
import com.megvii.livenesslib.LivenessActivity
import com.rj.payinjoy.model.FaceScanResult
import com.rj.payinjoy.util.StyleHelper
import com.rj.payinjoy.util.ToastUtil

class FaceScanActivity : LivenessActivity() {

    override fun handleResult(resID: Int, delta: String?, images: Map<String, ByteArray>?) {
        val bestImage = images?.get("image_best")
        // A null map, a missing key, an empty array, or a null or empty delta all fail, because a
        // null from ?. never equals true.
        if (bestImage?.isNotEmpty() != true || delta.isNullOrEmpty()){
            StyleHelper.showCommonDialog(this,"提示","人脸识别失败，请重新识别。"){
                if(it){
                    reStart()
                }else{
                    ToastUtil.showShortToast("人脸认证已取消")
                    finish()
                }
            }
        }else{
            val result = FaceScanResult(delta, bestImage)
            OkActivityResult.setResultData(this,result)
        }
    }
}
