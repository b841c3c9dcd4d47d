/*
 * Exposes a factory producing a ToolbarManager, possibly null, from an optional ToolbarBuilder.
 */
package ru.pelnovia.gbixahue.library.arch.components.toolbar

interface ToolbarHolder {

    fun createToolbarManager(builder: ToolbarBuilder?): ToolbarManager?
}
