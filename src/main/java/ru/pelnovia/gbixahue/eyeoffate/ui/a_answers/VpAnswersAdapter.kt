/*
 * Pager adapter that passes all page data through to a VpPagesHolder. The count is the list's
 * current size, titles come from string resources, and each getItem call builds a new fragment.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.a_answers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class VpAnswersAdapter(
    fgm: FragmentManager,
    private val vpPagesHolder: VpPagesHolder
) :
    FragmentStatePagerAdapter(fgm) {

    override fun getItem(position: Int): Fragment = vpPagesHolder.createFragment(position)

    override fun getPageTitle(position: Int): CharSequence? = vpPagesHolder.getTitle(position)

    override fun getCount(): Int = vpPagesHolder.pages.size

}
