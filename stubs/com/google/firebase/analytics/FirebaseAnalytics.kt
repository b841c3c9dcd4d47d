// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not served by Maven
// Central): sends nothing anywhere; it records each logged event in [FirebaseAnalytics.loggedEvents]
// and writes it to android.util.Log under the tag "FirebaseAnalytics".

package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    /** One logged event: its name and a copy of its parameters. */
    class LoggedEvent(val name: String, val params: Bundle?)

    companion object {
        private const val TAG = "FirebaseAnalytics"

        private val instance = FirebaseAnalytics()
        private val events = mutableListOf<LoggedEvent>()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance

        /** For tests: every event logged in this process so far, oldest first. */
        @JvmStatic
        val loggedEvents: List<LoggedEvent>
            get() = synchronized(events) { events.toList() }

        /** For tests: forgets the events logged so far. */
        @JvmStatic
        fun clearLoggedEvents() {
            synchronized(events) { events.clear() }
        }
    }

    fun logEvent(name: String, params: Bundle?) {
        val copy = params?.let { Bundle(it) }
        synchronized(events) { events.add(LoggedEvent(name, copy)) }
        @Suppress("DEPRECATION")
        val values = copy?.keySet()?.sorted()?.joinToString { key -> "$key=${copy.get(key)}" }
        Log.i(TAG, "logEvent: $name {${values.orEmpty()}}")
    }
}
