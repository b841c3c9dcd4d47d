package ru.pelnovia.gbixahue.library.android.preference

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

/**
 * Stores values in SharedPreferences. Long, Int, Boolean, Float and String are stored as they are;
 * any other object is stored as Gson JSON and read back as the runtime class of the default.
 */
class PreferenceRepository(context: Context) {

    companion object {
        private const val FILE_NAME = "preference_repository"
    }

    private val preferences: SharedPreferences =
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    private val gson = Gson()

    fun <T> restore(key: PreferenceKey, default: T): T = restore(key.name, default)

    /**
     * Returns [default] when nothing is stored under [key]. The stored value must be of the
     * default's type; a list default comes back with Gson's LinkedTreeMap items.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> restore(key: String, default: T): T {
        if (default == null || !preferences.contains(key)) return default
        return when (default) {
            is Long -> preferences.getLong(key, default)
            is Int -> preferences.getInt(key, default)
            is Boolean -> preferences.getBoolean(key, default)
            is Float -> preferences.getFloat(key, default)
            is String -> preferences.getString(key, default)
            else -> gson.fromJson(preferences.getString(key, null), (default as Any).javaClass)
        } as T
    }

    fun save(key: PreferenceKey, value: Any?) = save(key.name, value)

    /**
     * A null value removes the key. Written with commit, so the value is on disk on return.
     */
    fun save(key: String, value: Any?) {
        val editor = preferences.edit()
        when (value) {
            null -> editor.remove(key)
            is Long -> editor.putLong(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is String -> editor.putString(key, value)
            else -> editor.putString(key, gson.toJson(value))
        }
        editor.commit()
    }

    fun has(key: PreferenceKey): Boolean = preferences.contains(key.name)

    fun remove(key: PreferenceKey) {
        preferences.edit().remove(key.name).commit()
    }
}
