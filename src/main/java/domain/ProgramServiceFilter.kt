package domain

import programservice.ProgramService

/** A specialty filter that picks nothing: none set, or the "all specialties" entry (ProgramService.EMPTY). */
fun ProgramService?.isEmpty(): Boolean = this == null || this == ProgramService.EMPTY
