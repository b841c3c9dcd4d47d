package ru.pelnovia.gbixahue.magicoflove.content.ui.main.content_maker

// Collapses doubled quotes and drops a lone unmatched quote in each column
internal fun MutableList<String>.repairQuotes() {
    for (i in this.indices) {
        var element = this[i]
        // Counted before the doubled quotes collapse, so an escaped quote is not taken for a stray one.
        val parts = element.split("\"\"")
        val countQuotes = parts.sumOf { part -> part.count { it == '\"' } }
        // A single quote outside the doubled pairs has no partner, so it is treated as stray and removed.
        if (countQuotes == 1) {
            element = parts.joinToString("\"\"") { it.replace("\"", "") }
        }
        // Doubled quotes are escaped quotes, e.g. a""b becomes a"b.
        if (element.contains("\"\"")) {
            element = element.replace("\"\"", "\"")
        }
        this[i] = element
    }
}
