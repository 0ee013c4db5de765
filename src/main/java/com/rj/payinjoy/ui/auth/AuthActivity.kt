/*
 * Hosts the authentication pages in one fragment-container activity, choosing the page by an
 * integer code. Each companion starter builds an intent through BaseFragmentActivity.getJumpIntent
 * with a page code and an optional title. It then attaches page-specific extras through the target
 * fragment's static setter and starts the activity. After creation, curTarget holds the code, and
 * getCurrentFragment maps it to the fragment to show, sending unknown codes to onJumpError.
 */
package com.rj.payinjoy.ui.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.rj.payinjoy.core.SystemError
import com.rj.payinjoy.domain.argument.BizType
import com.rj.payinjoy.ui.base.create
import com.rj.payinjoy.ui.base.start
import com.rj.payinjoy.ui.base.BaseFragmentActivity

class AuthActivity : BaseFragmentActivity() {

    companion object {
        /**
         * Page codes travel in the intent, and each needs a branch in getCurrentFragment or the
         * page falls through to onJumpError.
         */
        private const val PAGE_LOGIN = 1
        private const val PAGE_VERIFY_AUTH_CODE = 2
        private const val PAGE_REGISTER = 3
        private const val PAGE_SET_PASSWORD = 4
        private const val PAGE_FIND_PSW = 5
        private const val PAGE_MODIFY_PSW = 6

        private fun getJumpIntent(context: Context, pageType: Int, pageTitle: String = ""): Intent {
            return BaseFragmentActivity.getJumpIntent(context, AuthActivity::class.java, pageType, pageTitle)
        }

        fun startLoginPage(context: Context, defaultPhone: String? = null) {
            val intent = getJumpIntent(context, PAGE_LOGIN)
            // A null or empty phone adds no extra, so the login page opens without a default
            // phone.
            if (!defaultPhone.isNullOrEmpty()) {
                LoginFragment.setDefaultPhone(intent, defaultPhone)
            }
            intent.start(context)
        }

        fun startVerifyAuthCodePage(context: Context, phoneNumber: String, bizType: BizType) {
            val intent = getJumpIntent(context, PAGE_VERIFY_AUTH_CODE)
            VerifyAuthCodeFragment.setPhoneNumberAndType(intent, phoneNumber, bizType)
            intent.start(context)
        }

        fun startRegisterPage(context: Context) {
            getJumpIntent(context, PAGE_REGISTER).start(context)
        }

        fun startSetPasswordPage(context: Context, phoneNumber: String, invitationCode: String) {
            val intent = getJumpIntent(context, PAGE_SET_PASSWORD)
            // The set-password page reuses VerifyAuthCodeFragment's extras, forcing
            // BizType.REGISTER and adding the invitation code; getCurrentFragment maps this page
            // to that same fragment.
            VerifyAuthCodeFragment.setPhoneNumberAndType(intent, phoneNumber, BizType.REGISTER, invitationCode)
            intent.start(context)
        }

        fun startModifyPswPage(context: Context) {
            getJumpIntent(context, PAGE_MODIFY_PSW, "登录密码").start(context)
        }

        fun startFindPasswordPage(context: Context) {
            getJumpIntent(context, PAGE_FIND_PSW, "忘记密码").start(context)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the modify-password and find-password pages, the two started with a title, keep the
        // toolbar; every other page hides it.
        if (curTarget != PAGE_MODIFY_PSW && curTarget != PAGE_FIND_PSW) {
            hideToolbar()
        }
    }

    /**
     * Every page except login shows a navigation icon.
     */
    override val needNavigationIcon: Boolean
        get() = curTarget != PAGE_LOGIN

    override fun getCurrentFragment(targetPage: Int, intent: Intent): Fragment {
        return when (targetPage) {
            PAGE_LOGIN -> LoginFragment::class.create(intent)
            PAGE_VERIFY_AUTH_CODE, PAGE_SET_PASSWORD -> VerifyAuthCodeFragment::class.create(intent)
            PAGE_REGISTER -> RegisterFragment::class.create(intent)
            PAGE_FIND_PSW -> FindPasswordFragment::class.create(intent)
            PAGE_MODIFY_PSW -> ModifyPasswordFragment::class.create(intent)
            else -> onJumpError(SystemError.TARGET_PAGE_TYPE_NOT_HANDLER)
        }
    }
}
