/*
 * Walks lazily up a fragment's parent chain, yielding the immediate parent first and stopping at a
 * fragment with no parent.
 */
package com.valvinex.base.extensions

import androidx.fragment.app.Fragment

internal class FragmentParentSequence(fragment: Fragment) : Sequence<Fragment> {
  /**
   * This position lives on the sequence rather than the iterator, so a second iterator continues
   * from where the first one stopped.
   */
  private var currentFragment: Fragment = fragment

  override fun iterator() = FragmentParentIterator()

  internal inner class FragmentParentIterator : Iterator<Fragment> {
    override fun hasNext(): Boolean = currentFragment.parentFragment != null

    override fun next(): Fragment {
      if (!hasNext()) {
        throw NoSuchElementException()
      }
      // hasNext has just confirmed a parent exists, so requireParentFragment succeeds here. The
      // cursor then advances to that parent.
      return currentFragment.requireParentFragment().also {
        currentFragment = it
      }
    }
  }
}
