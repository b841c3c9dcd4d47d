package ru.pelnovia.gbixahue.library.android.log

import android.util.Log as AndroidLog

/**
 * Writes to the Android log with the owner's simple class name as the tag.
 */
object Log {

    fun d(owner: Any, message: String) {
        AndroidLog.d(tagOf(owner), message)
    }

    fun e(owner: Any, message: String) {
        AndroidLog.e(tagOf(owner), message)
    }

    private fun tagOf(owner: Any): String = owner.javaClass.simpleName
}
