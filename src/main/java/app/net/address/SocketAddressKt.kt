package app.net.address

import java.net.InetSocketAddress
import java.net.SocketAddress

/**
 * Возвращает хост или адрес из [SocketAddress].
 *
 * Если предоставленный [SocketAddress] является экземпляром [InetSocketAddress], функция извлекает
 * имя хоста с помощью [InetSocketAddress.getHostName] и возвращает его. Если [InetSocketAddress.getHostName]
 * возвращает null, функция возвращает имя хоста из [InetSocketAddress.getAddress].
 * Если предоставленный [SocketAddress] не является экземпляром [InetSocketAddress], возвращается пустая строка.
 *
 * @return Хост или адрес из [SocketAddress].
 */
val SocketAddress.hostOrAddress get() = (this as? InetSocketAddress)?.hostName
    ?: (this as? InetSocketAddress)?.address?.hostName ?: ""

/**
 * Возвращает порт из [SocketAddress].
 *
 * Если предоставленный [SocketAddress] является экземпляром [InetSocketAddress], функция извлекает
 * номер порта с помощью [InetSocketAddress.getPort] и возвращает его.
 * Если предоставленный [SocketAddress] не является экземпляром [InetSocketAddress], возвращается 0.
 *
 * @return Номер порта из [SocketAddress].
 */
val SocketAddress.port get() = (this as? InetSocketAddress)?.port ?: 0
