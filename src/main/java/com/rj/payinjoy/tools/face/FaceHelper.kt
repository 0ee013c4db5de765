/*
 * Runs a face liveness check: it asks for camera permission, gets a biz token from the backend,
 * runs the MegLive pre-detect and detect steps, then sends the detection data back to the backend
 * for verification. The singleton keeps the face type, a weak activity and a success listener.
 * startFaceScan sets these, and the later callbacks read them, so it must be called first. When
 * verification succeeds, MEG_LIVE opens the bind-bank-card page, while STILL hands the accounts to
 * the listener.
 */
package com.rj.payinjoy.tools.face

import android.Manifest
import android.app.Activity
import com.kelin.okpermission.OkPermission
import com.megvii.meglive_sdk.listener.PreCallback
import com.megvii.meglive_sdk.manager.MegLiveManager
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.core.AppModule
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.model.PayAccountInfo
import com.rj.payinjoy.domain.mudeltype.FaceType
import com.rj.payinjoy.ui.main.MainActivity
import com.rj.payinjoy.util.StyleHelper
import com.rj.payinjoy.util.ToastUtil
import java.lang.ref.WeakReference

object FaceHelper : PreCallback {
    private var mFaceType: FaceType? = null
    /**
     * A weak reference, so activity becomes null once the host is collected and the UI steps that
     * depend on it are skipped.
     */
    private var weakActivity: WeakReference<Activity>? = null
    private var onFaceSuccessListener: ((List<PayAccountInfo>) -> Unit)? = null

    val activity: Activity?
        get() = weakActivity?.get()

    fun startFaceScan(
        activity: Activity,
        faceType: FaceType,
        onSuccess: ((List<PayAccountInfo>) -> Unit)? = null
    ) {
        // Each call overwrites the shared state, so a second scan replaces the first scan's
        // listener, activity and type.
        onFaceSuccessListener = onSuccess
        weakActivity = WeakReference(activity)
        mFaceType = faceType
        OkPermission.with(activity).addDefaultPermissions(
            Manifest.permission.CAMERA
        ).checkAndApply { allow, _ ->
            if (allow) {
                onStartFaceIdPage(mFaceType!!)
            }
        }
    }

    fun onStartFaceIdPage(faceType: FaceType) {
        StyleHelper.showProgress(activity)
        ProxyFactory.createIdProxy { type: FaceType ->
            API.LOGIC.getFaceBizToken(type)
        }.onSuccess { _, bizToken ->
            MegLiveManager.getInstance().preDetect(
                AppModule.context,
                bizToken,
                null,
                "https://api.megvii.com",
                this@FaceHelper
            )
        }.onFailed { _, error ->
            StyleHelper.hideProgress(activity)
            // When the token request fails, preDetect is never started, and the progress shown at
            // the start is hidden here.
            ToastUtil.showShortToast(error.displayMessage)
        }.request(faceType)
    }

    fun onVerifySuccess(accounts: List<PayAccountInfo>) {
        activity?.let {
            // Face types other than these two do nothing, and if the activity is gone the listener
            // is not invoked either.
            if (mFaceType == FaceType.MEG_LIVE) {
                Navigator.jumpToBindBankCardPage(it, false)
                // The page that launched the scan is finished after navigation, unless it is
                // MainActivity.
                if (it !is MainActivity) {
                    it.finish()
                }
            } else if (mFaceType == FaceType.STILL) {
                onFaceSuccessListener?.invoke(accounts)
            }
        }
    }

    override fun onPreFinish(token: String, errorCode: Int, errorMessage: String) {
        StyleHelper.hideProgress(activity)
        // Only code 1000 goes on to detection. Inside detection, codes other than 1000 and 9000
        // produce no feedback.
        if (errorCode == 1000) {
            MegLiveManager.getInstance().startDetect { bizToken, errCode, errMsg, data ->
                when (errCode) {
                    1000 -> {
                        doOnVerify(bizToken, data)
                    }
                    9000 -> {
                        ToastUtil.showErrorToast("验证超时")
                    }
                }
            }
        } else {
            ToastUtil.showErrorToast(errorMessage)
        }
    }

    fun doOnVerify(bizToken: String, data: String) {
        val proxy = ProxyFactory.createIdProxy { pair: Pair<String, ByteArray> ->
            API.LOGIC.verifyFace(mFaceType!!, pair.first, pair.second)
        }
        // Progress is attached only while the activity exists, but the request is sent either way.
        if (activity != null) {
            proxy.progress(activity!!)
        }
        // The data string is encoded as UTF-8 bytes and sent together with the biz token.
        proxy.onSuccess { _, accounts ->
            onVerifySuccess(accounts)
        }.request(Pair(bizToken, data.toByteArray()))
    }

    override fun onPreStart() {}
}
