// Stand-in for Firebase Firestore (com.google.firebase:firebase-firestore, not served by Maven
// Central): one in-memory document store per process, with only the calls the app makes.
// On first use it loads the JSON seed file named by the system property `firestore.seed`
// (see [FirebaseFirestore.SEED_PROPERTY]); without the property the store starts empty.

package com.google.firebase.firestore

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.io.File
import java.math.BigDecimal

/**
 * The document store. Paths are slash-separated, with or without a leading slash: a document path
 * has an even number of segments ("content/1.0.0"), a collection path an odd one
 * ("content/1.0.0/answers"). The documents of a collection are the stored documents whose path is
 * the collection path plus one more segment.
 *
 * Reads and writes are done at once, under a lock, and their Tasks are returned already complete;
 * play-services-tasks runs a listener added without an executor on the main thread (it posts it to
 * the main Looper), so callers always get their results there.
 *
 * Seed file format: one JSON object mapping document paths to field maps, e.g.
 * `{"content/1.0.0": {"answersVersion": "1"}, "content/1.0.0/answers/a1": {"id": "a1", ...}}`.
 * Strings stay strings, objects become maps, arrays lists, whole numbers Long, other numbers
 * Double; a null field is stored as absent.
 */
class FirebaseFirestore private constructor() {

    companion object {
        /** The system property naming the seed file (a path, relative to the working directory). */
        const val SEED_PROPERTY = "firestore.seed"

        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance

        /**
         * For tests: empties the store; the next call reads the seed file that [SEED_PROPERTY]
         * names at that time, so a test can set or clear the property and then call this.
         */
        @JvmStatic
        fun reset() {
            synchronized(instance.lock) {
                instance.documents.clear()
                instance.seeded = false
            }
        }
    }

    private val lock = Any()
    private val documents = HashMap<String, Map<String, Any>>()
    private var seeded = false

    fun document(path: String): DocumentReference = DocumentReference(this, documentPath(path))

    fun collection(path: String): CollectionReference {
        val normalized = normalize(path)
        require(segments(normalized) % 2 == 1) { "Invalid collection path: $path" }
        return CollectionReference(this, normalized)
    }

    fun batch(): WriteBatch = WriteBatch(this)

    internal fun documentPath(path: String): String {
        val normalized = normalize(path)
        require(segments(normalized) % 2 == 0) { "Invalid document path: $path" }
        return normalized
    }

    internal fun read(documentPath: String): Map<String, Any>? = synchronized(lock) {
        seedIfNeeded()
        documents[documentPath]?.let { copyMap(it) }
    }

    /** The fields of the documents directly inside the collection, ordered by id. */
    internal fun readCollection(collectionPath: String): List<Map<String, Any>> =
        synchronized(lock) {
            seedIfNeeded()
            val prefix = "$collectionPath/"
            documents
                .filterKeys { it.startsWith(prefix) && !it.substring(prefix.length).contains('/') }
                .toSortedMap()
                .values
                .map { copyMap(it) }
        }

    /** Stores every document of a batch under one lock, so they land together. */
    internal fun write(writes: Map<String, Map<String, Any>>) {
        synchronized(lock) {
            seedIfNeeded()
            documents.putAll(writes)
        }
    }

    /** Loads the seed file on first use; a seed that can't be read fails every call, loudly. */
    private fun seedIfNeeded() {
        if (seeded) return
        val fileName = System.getProperty(SEED_PROPERTY)
        if (fileName != null) {
            val file = File(fileName)
            check(file.isFile) { "$SEED_PROPERTY names $fileName, which is not a readable file" }
            val root = file.reader(Charsets.UTF_8).use { Gson().fromJson(it, JsonObject::class.java) }
            for ((path, element) in root?.entrySet().orEmpty()) {
                check(element.isJsonObject) { "Seed document $path is not a JSON object" }
                @Suppress("UNCHECKED_CAST")
                documents[documentPath(path)] = fromJson(element) as Map<String, Any>
            }
        }
        seeded = true
    }

    private fun fromJson(element: JsonElement): Any? = when {
        element.isJsonObject -> {
            val map = LinkedHashMap<String, Any>()
            for ((key, value) in element.asJsonObject.entrySet()) {
                fromJson(value)?.let { map[key] = it }
            }
            map
        }
        element.isJsonArray -> element.asJsonArray.map { fromJson(it) }
        element.isJsonNull -> null
        element.asJsonPrimitive.isBoolean -> element.asBoolean
        element.asJsonPrimitive.isNumber -> {
            val number: BigDecimal = element.asBigDecimal
            if (number.signum() == 0 || number.stripTrailingZeros().scale() <= 0) {
                number.toLong()
            } else {
                number.toDouble()
            }
        }
        else -> element.asString
    }

    /**
     * A deep copy of maps and lists, with null values left out, so no caller shares mutable state
     * with the store.
     */
    internal fun copyMap(source: Map<*, *>): Map<String, Any> {
        val map = LinkedHashMap<String, Any>()
        for ((key, value) in source) {
            copyValue(value)?.let { map[key.toString()] = it }
        }
        return map
    }

    private fun copyValue(value: Any?): Any? = when (value) {
        is Map<*, *> -> copyMap(value)
        is List<*> -> value.map { copyValue(it) }
        else -> value
    }

    private fun normalize(path: String): String {
        val normalized = path.trim('/')
        require(normalized.isNotEmpty() && normalized.split('/').none { it.isEmpty() }) {
            "Invalid path: $path"
        }
        return normalized
    }

    private fun segments(normalizedPath: String) = normalizedPath.count { it == '/' } + 1
}
