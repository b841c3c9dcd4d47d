/*
 * Applies ToolbarManager calls to one androidx Toolbar, finding menu items in its menu and views
 * in its hierarchy by id; ids matching nothing are silently ignored.
 */
package ru.pelnovia.gbixahue.library.arch.components.toolbar

import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

class ToolbarManagerImpl(
    private val toolbar: Toolbar
) : ToolbarManager {

    companion object {
        private fun enableMenuItem(menuItem: MenuItem, enable: Boolean) {
            menuItem.isEnabled = enable
            // A disabled item's icon drops to alpha 64 of 255 so it looks dimmed; items without an
            // icon only change their enabled flag.
            menuItem.icon?.alpha = if (enable) 255 else 64
        }
    }

    override fun enableMenuItem(id: Int, enable: Boolean) {
        val menuItem = toolbar.menu.findItem(id)
        menuItem?.run { enableMenuItem(this, enable) }
    }

    override fun updateMenuItem(id: Int, configuration: MenuItem.() -> Unit) {
        val menuItem = toolbar.menu.findItem(id)

        menuItem?.run { configuration.invoke(this) }
    }

    override fun updateTitle(id: Int, configuration: TextView.() -> Unit) {
        val textView = toolbar.findViewById<TextView>(id)

        textView?.run { configuration.invoke(this) }
    }

    override fun setTitle(title: String, subTitle: String?) {
        toolbar.title = title
        // A null subtitle replaces any earlier one.
        toolbar.subtitle = subTitle
    }
}
