package specialtymanager

import com.valvinex.arch.managers.handlers.HandlerManagerImpl

/** The specialty screens' registry, where the flows keep their SavedSpecialty by screen id. */
interface LocationUseCase {
    fun savedSpecialties(): HandlerManagerImpl
}
