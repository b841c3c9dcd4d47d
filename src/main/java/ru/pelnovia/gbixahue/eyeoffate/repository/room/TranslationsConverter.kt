/*
 * Converts the translations map to and from a JSON string with Gson, for Room.
 */
package ru.pelnovia.gbixahue.eyeoffate.repository.room

import androidx.room.TypeConverter

import com.google.gson.Gson

class TranslationsConverter {

    @TypeConverter
    fun toString(translation: Map<String, String>): String {
        return Gson().toJson(translation)
    }

    @TypeConverter
    fun toMap(translation: String): Map<String, String> {
        // Parsing goes through a raw Map, so the string-to-string type comes from an unchecked
        // cast.
        return Gson().fromJson(translation, Map::class.java) as Map<String, String>
    }
}
