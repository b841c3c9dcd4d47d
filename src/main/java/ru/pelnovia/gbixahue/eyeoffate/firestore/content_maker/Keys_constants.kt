/*
 * Shared constants for the content tools: language codes, the Downloads path, a CSV name template
 * with a REPLACE marker, a preference key, and Firestore paths keyed by scheme version.
 */
package ru.pelnovia.gbixahue.eyeoffate.firestore.content_maker

import android.os.Environment

val LANG_LIST = mutableListOf("en", "ru")
val DEFAULT_LANGUAGE = LANG_LIST[0]
var REPLACE = "[***]"
val PATH_TO_FILES = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)?.absolutePath ?: ""
var FNAME_CARD_TEMPLATE = "Magic eye - translations - exp_${REPLACE}.csv"

var P_ANSWER_MODELS = "answer_models"

var DB_SCHEME_VERSION = "1.0.0"
/**
 * Built once when the file loads, so reassigning DB_SCHEME_VERSION later leaves these paths
 * unchanged.
 */
var DB_PATH_ANSWERS = "/content/$DB_SCHEME_VERSION/answers"
var DB_PATH_ANSWERS_CONTENT_VERSION = "/content/$DB_SCHEME_VERSION"
var DB_FNAME_ANSWERS_VERSION = "answersVersion"
