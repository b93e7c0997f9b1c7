package com.valvinex.components.screens

import androidx.fragment.app.Fragment

/**
 * Empty placeholder fragment.
 */
internal class DummyFragment : Fragment()
