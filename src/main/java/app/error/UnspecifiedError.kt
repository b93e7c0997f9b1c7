/*
 * Holds an untyped error's message and optional code, and derives from the code whether a retry
 * makes sense.
 */
package app.error

data class UnspecifiedError(
  val message: String?,
  private val errorCode: Int?
) : CancelFileUploadingUseCase, RemoteApi,
  DomainError, InMemoryApi,
  BaseStateNavigator, LocationUseCase,
  GetProductsForSaleUseCase, BookSlotUseCase {
  /**
   * Codes in 400..499 are not retryable: 404 gives false, 503 gives true, and a null code gives
   * false.
   */
  val retryable = if (errorCode != null) {
    errorCode !in clientErrorRange
  } else false

  override fun toString() = "Unspecified(message=$message, errorCode=$errorCode)"

  companion object {
    private val clientErrorRange = 400..499
  }
}
