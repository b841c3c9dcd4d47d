package ru.pelnovia.gbixahue.eyeoffate.firestore.content_maker

/**
 * Converts string to Boolean UNLESS source is different from "true" or "false".
 * If anything else that string found Exception appears
 */
fun toBoolean(source: String) = when (source) {
    "true" -> true
    "false" -> false
    else -> throw UnsupportedOperationException("Can't cast to boolean, var = $source")
}

/**
 * Never returns null. A missing or null value falls back to defValue, then to "".
 */
fun Map<String, *>.extractString(key: String, defValue: String? = null): String = get(key)?.toString() ?: defValue ?: ""

/**
 * getFullFileName(FNAME_CARD_TEMPLATE, "en") gives "Magic eye - translations - exp_en.csv".
 */
fun getFullFileName(template: String, attach: String) = template.replace(REPLACE, attach)
