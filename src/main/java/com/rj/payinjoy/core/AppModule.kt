package com.rj.payinjoy.core

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.R
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.data.cache.dp.AppDatabase
import com.rj.payinjoy.domainimpl.token.AppTokenManager
import com.rj.payinjoy.im.ImHelper
import com.rj.payinjoy.util.StyleHelper
import java.io.File

/**
 * The app's global state: its context, its role (the Java system property payinjoy.role=manager
 * builds the manager app, anything else the user app) and its open activities.
 */
object AppModule {

    lateinit var context: Context

    private val activities = mutableListOf<Activity>()

    fun isManagerRole() = System.getProperty("payinjoy.role") == "manager"

    fun isUserRole() = !isManagerRole()

    val appName: String
        get() = context.getString(if (isManagerRole()) R.string.app_name_manage else R.string.app_name)

    val imageCacheDir: String
        get() = File(context.cacheDir, "images").apply { mkdirs() }.absolutePath

    fun init(app: Application) {
        context = app
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activities.add(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity)
                StyleHelper.hideProgress(activity) // a progress dialog left showing goes with its page
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    /**
     * Finishes every open activity that shows a fragment of [cls].
     */
    fun finishActivityByFragment(cls: Class<out Fragment>) {
        activities.filter { activity -> activity is FragmentActivity && activity.supportFragmentManager.fragments.any { cls.isInstance(it) } }
            .forEach { it.finish() }
    }

    /**
     * Drops the signed-in user and the token on this device.
     */
    fun clearUserInfo() {
        AppDatabase.userDao.clear()
        AppTokenManager.getInstance().asyncRemoveToken(context)
    }

    /**
     * Signs out on the server, of IM and here, then closes every page and opens the login page.
     */
    fun logOut() {
        ProxyFactory.createProxy { API.AUTH.logout() }.onSuccess {
            ImHelper.logout()
            exit()
            Navigator.jumpToAuth(context)
        }.request()
    }

    /**
     * Leaves the app: closes every page.
     */
    fun exit() {
        activities.toList().forEach { it.finish() }
    }
}
