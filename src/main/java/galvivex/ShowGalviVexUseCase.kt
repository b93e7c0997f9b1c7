package galvivex

/** Opens the patient's medical program (the medical_program deeplink, the profile's program row). */
interface ShowGalviVexUseCase {
    operator fun invoke()
}
