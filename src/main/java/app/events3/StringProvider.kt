package app.events3

/**
 * The flows running in the app, by the handler id they were started with; the make-visit wizard
 * closes the flow that opened it (NorveTroFlowUseCase.onBack).
 */
interface StringProvider {
    fun flows(): Flows

    interface Flows {
        fun find(id: String): Flow?
    }

    interface Flow {
        fun close()
    }
}
