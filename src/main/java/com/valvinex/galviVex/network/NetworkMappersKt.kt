package com.valvinex.galviVex.network

import galvivex.network.GalviVexCategoryNetwork
import galvivex.network.GalviVexServiceDetailsNetwork
import galvivex.network.GalviVexServiceNetwork
import app.galvivex.Category
import app.galvivex.GalviVexService
import app.galvivex.GalviVexServiceDetails

/**
 * A null isEnabled counts as disabled, because only an exact true enables the category.
 */
fun GalviVexCategoryNetwork.toAccountModel(): Category =
    Category(
        categoryUuid = uuid,
        categoryTitle = title,
        enabled = isEnabled == true,
        noAccessTitle = noAccessTitle,
        noAccessDescription = noAccessDescription,
        categoryUrl = categoryUrl
    )

/**
 * isEnabled is copied unchanged here. Unlike toAccountModel, it is not compared with true.
 */
fun GalviVexServiceNetwork.toSlotModel(): GalviVexService =
    GalviVexService(
        uuid = uuid,
        title = title,
        subtitle = subtitle,
        enabled = isEnabled,
        titleGroup = titleGroup,
        url = url
    )

/**
 * isEnabled is copied unchanged, the same as in toSlotModel.
 */
fun GalviVexServiceDetailsNetwork.toRecordModel(): GalviVexServiceDetails =
    GalviVexServiceDetails(
        uuid = uuid,
        title = title,
        subtitle = subtitle,
        description = description,
        disclaimer = disclaimer,
        enabled = isEnabled
    )
