package ru.pelnovia.gbixahue.magicoflove.content.ui.main.content_maker

// Collapses doubled quotes and drops a lone unmatched quote in each column
internal fun MutableList<String>.repairQuotes() {
    for (i in this.indices) {
        var element = this[i]
        // Doubled quotes are escaped quotes, e.g. a""b becomes a"b.
        if (element.contains("\"\"")) {
            element = element.replace("\"\"", "\"")
        }
        val countQuotes = element.count { it == '\"' }
        // A single leftover quote has no partner, so it is treated as stray and removed.
        if (countQuotes == 1) {
            element = element.replace("\"", "")
        }
        this[i] = element
    }
}
