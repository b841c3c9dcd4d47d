/*
 * Defines how a screen changes its toolbar: toggling or reconfiguring menu items, configuring
 * title views by id, and setting title text.
 */
package ru.pelnovia.gbixahue.library.arch.components.toolbar

import android.view.MenuItem
import android.widget.TextView

interface ToolbarManager {

    fun enableMenuItem(id: Int, enable: Boolean)
    fun updateMenuItem(id: Int, configuration: MenuItem.() -> Unit)
    fun updateTitle(id: Int, configuration: TextView.() -> Unit)
    /**
     * Omitting subTitle passes null to implementations.
     */
    fun setTitle(title: String, subTitle: String? = null)
}
