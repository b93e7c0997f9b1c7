package clinics

import com.valvinex.R

/** The clinics screens' graph file for a nested host (the wizard's slots screen); aapt v1 puts graphs under xml. */
object ClinicsNav {
    val clinicsGraph = R.xml.clinics_graph
}
