package com.valvinex.slots

/**
 * Тип связи
 * */
enum class ConnectionType {
    /**
     * Lowercase constants make name and valueOf use exactly "phone" and "video".
     */
    phone, video
}
