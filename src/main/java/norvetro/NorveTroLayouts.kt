package norvetro

import com.valvinex.R

/** The make-visit wizard's layouts. */
object NorveTroLayouts {
    val fragmentSlots = R.layout.fragment_slots
}
