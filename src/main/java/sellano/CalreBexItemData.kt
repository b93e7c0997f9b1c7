package sellano

import calrebex.CalreBex

/** The letter a guarantee letter row shows. */
data class CalreBexItemData(val letter: CalreBex)
