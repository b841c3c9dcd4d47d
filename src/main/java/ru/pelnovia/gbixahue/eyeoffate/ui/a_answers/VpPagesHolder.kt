/*
 * Keeps the ordered page list and turns a position into a fragment or a title. An out-of-range
 * position throws IndexOutOfBoundsException.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.a_answers

import androidx.fragment.app.Fragment
import ru.pelnovia.gbixahue.eyeoffate.common.ContextHolder
import ru.pelnovia.gbixahue.library.extensions.components.stringFrom

class VpPagesHolder(private val contextHolder: ContextHolder) {
    val pages: MutableList<VpPage> = mutableListOf()

    fun getClass(position: Int) = pages[position].fragmentClass

    fun createFragment(position: Int): Fragment {
        // Built by reflection, so each page class needs a public no-argument constructor.
        return getClass(position).newInstance()
    }

    fun getTitle(position: Int): String = contextHolder.context
        .stringFrom(pages[position].titleResId)
}
