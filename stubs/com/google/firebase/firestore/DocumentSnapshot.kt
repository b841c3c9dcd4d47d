// Stand-in for Firebase Firestore (not served by Maven Central): the fields of one document as
// read from the in-memory store in FirebaseFirestore.kt.

package com.google.firebase.firestore

class DocumentSnapshot internal constructor(
    /** The document's fields (a copy), or null when the document does not exist. */
    val data: Map<String, Any>?
)
