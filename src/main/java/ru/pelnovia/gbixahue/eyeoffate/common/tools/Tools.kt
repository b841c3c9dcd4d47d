/*
 * Ends the app by killing its own process, then calling System.exit.
 */
package ru.pelnovia.gbixahue.eyeoffate.common.tools

import android.os.Process

fun restartApp() {
    Process.killProcess(Process.myPid())
    System.exit(10)
}
