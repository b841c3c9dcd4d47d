/*
 * Gives access to a Context for code that holds one.
 */
package ru.pelnovia.gbixahue.eyeoffate.common

import android.content.Context

interface ContextHolder {
    val context: Context
}
