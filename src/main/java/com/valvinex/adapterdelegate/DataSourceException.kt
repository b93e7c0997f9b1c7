/*
 * Carries an ApiResult.Error through Paging's load-error state as a throwable.
 */
package com.valvinex.adapterdelegate

import com.valvinex.ApiResult

class DataSourceException(val error: ApiResult.Error) : Exception()
