package es.quavovik.buszgz

import android.app.Application
import android.content.Context

/**
 * The app's Application. It keeps the running instance so that the singletons (DAOs, mappers,
 * renderers) can reach the application context and resources.
 */
class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: MainApplication
            private set

        fun getContext(): Context = instance.applicationContext
    }
}
