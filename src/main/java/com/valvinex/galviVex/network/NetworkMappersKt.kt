/*
 * Converts network category, service and service-details records into their app models, copying
 * each field one to one under camelCase names.
 */
package com.valvinex.galviVex.network

import galvivex.network.GalviVexCategoryNetwork
import galvivex.network.GalviVexServiceDetailsNetwork
import galvivex.network.GalviVexServiceNetwork
import app.galvivex.Category
import app.galvivex.GalviVexService
import app.galvivex.GalviVexServiceDetails

internal fun GalviVexCategoryNetwork.toAccountModel(): Category =
    Category(
        categoryUuid = uuid,
        categoryTitle = title,
        isEnabled = is_enabled == true,
        noAccessTitle = no_access_title,
        noAccessDescription = no_access_description,
        categoryUrl = category_url
    )

internal fun GalviVexServiceNetwork.toSlotModel(): GalviVexService =
    GalviVexService(
        uuid = uuid,
        title = title,
        subtitle = subtitle,
        isEnabled = is_enabled,
        titleGroup = title_group,
        url = url
    )

internal fun GalviVexServiceDetailsNetwork.toRecordModel(): GalviVexServiceDetails =
    GalviVexServiceDetails(
        uuid = uuid,
        title = title,
        subtitle = subtitle,
        description = description,
        disclaimer = disclaimer,
        isEnabled = is_enabled
    )
