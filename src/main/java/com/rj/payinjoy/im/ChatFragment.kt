/*
 * Customizes the EaseUI chat screen by supplying local profiles for both sides, setting the title
 * from a server lookup of the peer, and offering a more-operations menu unless the peer is the
 * system-message account. The peer profile comes lazily from ImHelper and the own profile from
 * UserManager. Permission requests and checks go through OkPermission on the hosting activity.
 */
package com.rj.payinjoy.im

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import com.hyphenate.easeui.domain.EaseUser
import com.hyphenate.easeui.ui.EaseChatFragment
import com.kelin.okpermission.OkPermission
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.R
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.ui.base.BaseActivity
import com.rj.payinjoy.user.UserManager

class ChatFragment : EaseChatFragment() {
    override fun onSetTitle(title: String) {
        (activity as? BaseActivity)?.setTitle(title)
    }

    override fun getUserFromLocal(username: String?): EaseUser? {
        // Any other name, including null, resolves to the current user's profile.
        return if (username == toChatUsername) toUserInfo else myUserInfo
    }

    companion object {
        /**
         * Writes the same "userId" key that onCreate later reads from the fragment arguments.
         */
        fun setChatTypeAndId(intent: Intent, chatType: Int, username: String) {
            intent.putExtra("chatType", chatType)
            intent.putExtra("userId", username)
        }
    }

    private val myUserInfo by lazy {
        UserManager.getInstance().user.let { user ->
            EaseUser(user.phone).run {
                nickname = user.nickName
                avatar = user.avatar
                this
            }
        }
    }

    /**
     * 目标用户
     */
    private var toUserInfo: EaseUser? = null
        get() {
            // Queried on first access; a null result is queried again on the next access.
            if (field == null) {
                field = ImHelper.queryUserInfoByName(toChatUsername)
            }
            return field
        }

    private val isWithSystem by lazy { toChatUsername == "系统消息" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(!isWithSystem)
        arguments?.getString("userId")?.let {
            // Fetches the peer's server profile without toasts; the title changes only when the
            // server nickname differs from the cached one, and falls back to the username when the
            // nickname is null.
            ProxyFactory.createIdProxy { id: String -> API.LOGIC.queryImUserInfoByUsername(id) }
                .noToast()
                .onSuccess { _, userInfo ->
                    if (toUserInfo?.nickname != userInfo.nickname) {
                        onSetTitle(userInfo.nickname ?: userInfo.username)
                    }
                }
                .request(it)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (!isWithSystem) {
            inflater.inflate(R.menu.menu_more_operation, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_more_operation) {
            Navigator.jumpToChatMoreOperationPage(requireActivity())
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The fragment's own title bar is hidden, so the title appears in the hosting BaseActivity
        // through onSetTitle.
        hideTitleBar()
    }

    override fun onResume() {
        super.onResume()
        // The reconnect check runs on every resume.
        ImHelper.checkConnectStatusAndRetry()
    }

    override fun onApplyPermissions(runnable: Runnable?, vararg permissions: String) {
        OkPermission.with(requireActivity())
            .addDefaultPermissions(*permissions)
            .checkAndApply { granted, _ -> if (granted) runnable?.run() }
    }

    /**
     * True when check() returns no outstanding permissions.
     */
    override fun onCheckPermissions(vararg permissions: String): Boolean =
        OkPermission.with(requireActivity())
            .addDefaultPermissions(*permissions)
            .check().isEmpty()
}
