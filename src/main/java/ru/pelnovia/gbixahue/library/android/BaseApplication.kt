package ru.pelnovia.gbixahue.library.android

import android.app.Application

import ru.pelnovia.gbixahue.library.android.preference.PreferenceRepository
import ru.pelnovia.gbixahue.library.tools.predictable.LaunchFactory

/**
 * Builds the preference repository, then runs the launch actions the subclass registers in
 * [configureLaunchFactory], all inside onCreate.
 */
abstract class BaseApplication : Application() {

    lateinit var prefRepo: PreferenceRepository
        private set

    val languageSwitcher: LanguageSwitcher by lazy { LanguageSwitcher(prefRepo) }

    abstract fun configureLaunchFactory(launchFactory: LaunchFactory)

    open fun getLogName(): String = javaClass.simpleName

    open fun isDebug(): Boolean = false

    /**
     * Main-thread actions run before this returns, so a subclass's fields assigned after
     * super.onCreate() are not set yet for them.
     */
    override fun onCreate() {
        super.onCreate()
        prefRepo = PreferenceRepository(this)
        val launchFactory = LaunchFactory()
        configureLaunchFactory(launchFactory)
        launchFactory.execute()
    }
}
