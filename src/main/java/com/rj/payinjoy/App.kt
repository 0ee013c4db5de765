package com.rj.payinjoy

import android.app.Application
import com.rj.payinjoy.core.AppModule
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domainimpl.DomainImpl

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
        // SDK start-up goes here: GlideHelper.init(this), StatisticsHelper.preInit(this) and,
        // once the user agreement was accepted earlier, ImHelper.init(this, EnvConfig.getEnv()).
    }
}
