/*
 * Loads the profile with getMe. The avatar path runs onChangeAvatar (a two-option dialog), then
 * cropAvatar, then updateAvatar, which uploads and on success shows the server message and the
 * local file. On back press, once the profile has loaded, the delegate's current data is sent and
 * the page closes only when that request succeeds. Before the load, back works as usual.
 */
package com.rj.payinjoy.ui.settings

import android.net.Uri
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.model.PersonalDataModel
import com.rj.payinjoy.domain.model.UserProfile
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter
import com.rj.payinjoy.util.PhotoUtil
import com.rj.payinjoy.util.StyleHelper
import com.rj.payinjoy.util.ToastUtil
import io.reactivex.Observable
import java.io.File

/**
 * 个人资料: the avatar is uploaded as soon as it is cropped; nickname and gender are saved on
 * leaving the page.
 */
class PersonalDataFragment : CommonFragmentPresenter<PersonalDataDelegate, PersonalDataDelegate.Callback, Any, UserProfile, UserProfile>() {

    override val viewCallback: PersonalDataDelegate.Callback by lazy { PersonalDataDelegateCallback() }

    override val initialRequestId: Any = defaultAny

    override fun getApiObservable(id: Any): Observable<UserProfile> = API.AUTH.getMe()

    fun updateAvatar(model: PersonalDataModel) {
        // On success the sent model's local file is shown, so the new avatar is not downloaded
        // again.
        ProxyFactory.createIdProxy(AvatarUpdateMe).progress(context).onSuccess { sent, msg ->
            ToastUtil.showShortToast(msg)
            // The !! throws if the sent model has no file path.
            viewDelegate?.updateAvatar(File(sent.filePath!!))
        }.request(model)
    }

    override fun onInterceptBackPressed(): Boolean {
        // Returning false lets the back press go through normally.
        if (initialData == null) return false
        val data = viewDelegate?.getCurrentPersonalData() ?: return false
        // finishActivity runs only on success, so when saving fails the page stays open.
        ProxyFactory.createIdProxy(BackPressedUpdateMe).progress(context).onSuccess { _, _ -> finishActivity() }.request(data)
        // true consumes the back press while the save runs.
        return true
    }

    inner class PersonalDataDelegateCallback : CommonDelegateCallbackImpl(), PersonalDataDelegate.Callback {

        val fragment: PersonalDataFragment
            get() = this@PersonalDataFragment

        /**
         * The two options are taking a photo and picking from the album, passed to
         * OnChangeAvatarCallback in that order.
         */
        override fun onChangeAvatar() = StyleHelper.showOperationDialog(requireActivity(), null, arrayOf("拍照", "从相册选择"), OnChangeAvatarCallback(this))

        fun cropAvatar(uri: Uri) = PhotoUtil.startCrop(requireActivity(), uri, CropAvatarCallback(this))
    }
}
