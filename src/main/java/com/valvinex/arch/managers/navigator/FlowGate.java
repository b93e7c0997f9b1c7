package com.valvinex.arch.managers.navigator;

/**
 * Гейт навигации.
 *
 * provides:
 *   - [isAllowed] — определяет, разрешена ли текущая навигация
 *   - [reset] — восстанавливает внутреннее состояние гейта
 */
public interface FlowGate {
    // Определяет, разрешена ли текущая навигация
    default boolean isAllowed() { return FlowGateDefaults.isAllowed(this); }

    // Восстанавливает внутреннее состояние гейта
    void reset();

    /**
     * By default every navigation is allowed; reset has no default and must be implemented.
     */
    abstract class FlowGateDefaults {
        public static boolean isAllowed(FlowGate flowGate) {
            return true;
        }
    }
}
