/*
 * Gives access to an Activity for code that holds one.
 */
package ru.pelnovia.gbixahue.eyeoffate.common

import android.app.Activity

interface ActivityHolder {
    val activity: Activity
}
