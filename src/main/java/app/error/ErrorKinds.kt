package app.error

/*
 * The error kinds that UnspecifiedError stands in for: the failures of uploads, remote and
 * in-memory APIs, navigation, location, the products store and slot booking.
 */

interface CancelFileUploadingUseCase

interface RemoteApi

interface DomainError

interface InMemoryApi

interface BaseStateNavigator

interface LocationUseCase

interface GetProductsForSaleUseCase

interface BookSlotUseCase
