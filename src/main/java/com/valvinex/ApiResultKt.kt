package com.valvinex

fun <T, R> ApiResult<T>.map(selector: (data: T) -> R): ApiResult<R> {
    return when (this) {
        is ApiResult.Success -> ApiResult.Success(selector(data))
        is ApiResult.Error -> {
            // Error keeps every field, its error body data included; selector is not applied.
            ApiResult.Error(
                message = message,
                exception = exception,
                data = data,
                errors = errors,
                code = code,
                isNetworkAvailable = isNetworkAvailable
            )
        }
    }
}
