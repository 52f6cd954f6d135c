/*
 * Stores the running Application in a static field and initializes ConfigSharePreference when the
 * app starts.
 */
package com.beltavio.suivi_mobile

import android.app.Application

import com.beltavio.suivi_mobile.core.config.ConfigSharePreference

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this

        ConfigSharePreference.init(this)
    }

    companion object {
        /**
         * Set only in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var instance: App
    }

}
