/*
 * Contract for types that report a layout resource id through layoutId.
 */
package ru.pelnovia.gbixahue.library.android

interface LayoutHolder {
    val layoutId: Int
}
