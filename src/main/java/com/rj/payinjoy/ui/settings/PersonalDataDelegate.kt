/*
 * Renders the personal data screen from a user profile and collects the user's edits into one
 * model. setInitialData fills the avatar, nickname, account and gender views and seeds the model's
 * gender. Gender clicks toggle the model and refresh the form, while getCurrentPersonalData copies
 * the nickname field in at read time. A new avatar file can be shown through updateAvatar, and
 * avatar-change clicks are forwarded to the callback.
 */
package com.rj.payinjoy.ui.settings

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.PersonalDataModel
import com.rj.payinjoy.domain.model.UserProfile
import com.rj.payinjoy.domain.mudeltype.Gender
import com.rj.payinjoy.ui.base.delegate.CommonViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import com.rj.payinjoy.util.fileAvatar
import com.rj.payinjoy.util.netWorkAvatar
import com.rj.payinjoy.widget.formview.FormView
import java.io.File

class PersonalDataDelegate : CommonViewDelegate<PersonalDataDelegate.Callback, UserProfile>() {
    override val rootLayoutId: Int
        get() = R.layout.fragment_personal_data

    /**
     * Single model reused for the screen's lifetime, so repeated edits and reads all share the
     * same gender and nickname state.
     */
    private val personalData by lazy { PersonalDataModel() }

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)
        containerView.findViewById<TextView>(R.id.tvChangeAvatar).apply {
            bindClickEvent(this)
        }
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        if (v.id == com.rj.injoypay.R.id.tvChangeAvatar) {
            viewCallback.onChangeAvatar()
        } else if (v.id == com.rj.injoypay.R.id.fvGender) {
            // Toggle between the two genders on each click
            personalData.gender = if (personalData.gender == Gender.MAN) Gender.WOMAN else Gender.MAN
            containerView.findViewById<FormView>(R.id.fvGender).apply {
                // The non-null assertion holds because the line above always assigns a gender.
                value = personalData.gender!!.gender
            }
        }
    }

    override fun setInitialData(data: UserProfile) {
        containerView.findViewById<AppCompatImageView>(R.id.ivAvatar).apply {
            netWorkAvatar(data.avatar)
        }

        containerView.findViewById<FormView>(R.id.fvNickName).apply {
            value = data.nickName
        }

        containerView.findViewById<FormView>(R.id.fvAccount).apply {
            value = data.phone
        }

        // Seeding the model here makes the first toggle start from the profile's gender rather
        // than from the model default.
        personalData.gender = data.gender
        containerView.findViewById<FormView>(R.id.fvGender).apply {
            value = data.gender?.gender
            // Gender can only be changed while the user is not yet authenticated
            if (!data.isAuth) {
                navigationIcon = getDrawable(R.drawable.ic_arrow_right_light_grey)
                bindClickEvent(this)
            }
        }
    }

    /**
     * Shows a local file in the avatar view without changing the model.
     */
    fun updateAvatar(file: File) {
        containerView.findViewById<AppCompatImageView>(R.id.ivAvatar).apply {
            fileAvatar(file)
        }
    }

    /**
     * The nickname is read from the form at call time, so the result reflects the latest edit;
     * gender comes from the toggle state.
     */
    fun getCurrentPersonalData(): PersonalDataModel {
        personalData.nickName = containerView.findViewById<FormView>(R.id.fvNickName).value
        return personalData
    }

    /**
     * Lets the hosting screen react to an avatar-change request.
     */
    interface Callback : CommonViewDelegate.CommonViewDelegateCallback {
        fun onChangeAvatar()
    }
}
