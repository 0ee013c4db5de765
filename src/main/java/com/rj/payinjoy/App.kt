package com.rj.payinjoy

import android.app.Application
import com.rj.payinjoy.core.AppModule
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.IdActionDataProxy
import com.rj.payinjoy.domainimpl.DomainImpl
import com.rj.payinjoy.glidessl.GlideHelper
import com.rj.payinjoy.im.ImHelper
import com.rj.payinjoy.tools.statistics.StatisticsHelper
import com.rj.payinjoy.util.StyleHelper

class App : Application() {

    companion object {
        /**
         * True when the device's own location is used instead of the Baidu client (the profile's
         * useBDLocation, see AuthRepo.getUseLocalLocation).
         */
        val useLocalLocation: Boolean
            get() = API.AUTH.getUseLocalLocation()
    }

    override fun onCreate() {
        super.onCreate()
        AppModule.init(this)
        DomainImpl.init(this, "payinjoy", EnvConfig.IS_DEBUG)
        IdActionDataProxy.showProgress = { StyleHelper.showProgress(it) }
        IdActionDataProxy.hideProgress = StyleHelper::hideProgress
        GlideHelper.init(this)
        // Before the agreement is accepted, Splash starts IM and full tracking once it is.
        StatisticsHelper.preInit(this)
        if (StatisticsHelper.hasAgreedUserAgreement()) ImHelper.init(this, EnvConfig.getEnv())
    }
}
