package ru.pelnovia.gbixahue.magicoflove.content.ui.main.content_maker

import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Paths

class FileReader {

    @Throws(IOException::class)
    fun readFile(
        path: String,
        name: String
    ): MutableList<MutableList<String>> {
        val filePath = "$path${File.separator}$name"
        val output = mutableListOf<MutableList<String>>()
        Files.lines(Paths.get(filePath)).use { lines ->
            lines.forEach { line ->
                val cleanLine = repairDelimiters(line)
                val columns = cleanLine.split(Delimiter.TABLE.marker).toMutableList()
                columns.repairQuotes()
                output += columns
            }
        }
        // The first line is a header row and is dropped; an empty file makes this throw.
        output.removeAt(0) // title
        return output
    }

    /**
     * Strips quotes hugging a column marker, then removes every row-end marker.
     */
    private fun repairDelimiters(source: String): String {
        var sourceString = source
        // Only when a closing quote precedes a marker, so opening quotes elsewhere stay.
        if (sourceString.contains("|\",")) {
            sourceString = sourceString.replace("|,\"", "|,")
            sourceString = sourceString.replace("|\",", "|,")
        }
        val endOfLine = Delimiter.END.marker + "\""
        if (sourceString.contains(endOfLine)) {
            sourceString = sourceString.replace(endOfLine, "")
        }
        return sourceString.replace(Delimiter.END.marker, "")
    }
}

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
