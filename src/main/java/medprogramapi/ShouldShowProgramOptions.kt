package medprogramapi

/** Whether the medical program's options are offered to the patient (ShouldShowProgramOptionsImpl). */
fun interface ShouldShowProgramOptions {
    operator fun invoke(): Boolean
}
