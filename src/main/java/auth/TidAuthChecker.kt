/*
 * Answers the app check by asking TidAuth whether its app is installed.
 */
package auth

import ru.evmebex.core.tid.TidAuth

class TidAuthChecker(
    private val tidAuth: TidAuth
) : TbankAppChecker {

    override fun invoke(): Boolean {
        return tidAuth.isAppInstalled()
    }
}
