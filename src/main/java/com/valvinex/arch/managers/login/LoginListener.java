package com.valvinex.arch.managers.login;

public interface LoginListener {
    // Переопределите, если нужно обработать вход пользователя
    default void onLoggedIn() {
    }

    // Переопределите, если нужно обработать выход из сессии пользователя
    default void onLoggedOut() {
    }

    /**
     * Both defaults do nothing, so implementers override only the events they need.
     */
    abstract class LoginListenerDefaults {
        public static void onLoggedIn(LoginListener loginListener) {
        }

        public static void onLoggedOut(LoginListener loginListener) {
        }
    }
}
