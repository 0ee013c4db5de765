package com.rj.payinjoy

import android.app.Application
import com.rj.payinjoy.core.AppModule
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domainimpl.DomainImpl
import com.rj.payinjoy.glidessl.GlideHelper
import com.rj.payinjoy.im.ImHelper
import com.rj.payinjoy.tools.statistics.StatisticsHelper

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
        GlideHelper.init(this)
        StatisticsHelper.preInit(this)
        // On the launch that accepts the agreement, Splash starts IM itself.
        if (StatisticsHelper.hasAgreedUserAgreement()) {
            ImHelper.init(this, EnvConfig.getEnv())
        }
    }
}
