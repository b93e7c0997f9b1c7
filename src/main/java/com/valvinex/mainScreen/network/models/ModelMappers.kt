package com.valvinex.mainScreen.network.models

import com.valvinex.DataResponse
import com.valvinex.mainScreen.domain.models.GridContainerItemSize
import mainscreen.Block
import mainscreen.MainScreenState as BlocksResponse
import mainscreen.Button
import mainscreen.CarouselContainer
import mainscreen.CarouselContainerItem
import mainscreen.GridContainer
import mainscreen.GridContainerItem
import mainscreen.GridItemExtra
import mainscreen.TitleAction as DomainTitleAction
import mainscreen.TitleItem

/**
 * Arguments are positional, so their order must match the Button constructor's parameter order.
 */
internal fun ButtonNetwork.toDomainImageBlock(): Button = Button(
    uuid, title, slug, deeplink, image
)

internal fun CarouselContainerNetwork.toDomainListBlock(): CarouselContainer = CarouselContainer(
    title.toDomainTitleItem(),
    slug,
    items = items.map { it.toDomainListItem() },
)

private fun CarouselContainerItemNetwork.toDomainListItem(): CarouselContainerItem = CarouselContainerItem(
    uuid, title, slug, description, deeplink, image, label
)

internal fun GridContainerNetwork.toDomainContainerBlock(): GridContainer = GridContainer(
    title = title.toDomainTitleItem(),
    slug = slug,
    items = items.map { it.toDomainGridItem() },
    emptyText = empty_text
)

private fun GridContainerItemNetwork.toDomainGridItem(): GridContainerItem = GridContainerItem(
    id = uuid,
    title = title,
    slug = slug,
    description = description,
    deeplink = deeplink,
    size = when(size) {
        // Each network size maps to the domain size of the same name; the when is an expression,
        // so every network value needs a branch.
        GridContainerItemSizeNetwork.Size1x1 -> GridContainerItemSize.Size1x1
        GridContainerItemSizeNetwork.Size2x1 -> GridContainerItemSize.Size2x1
        GridContainerItemSizeNetwork.Size1x2 -> GridContainerItemSize.Size1x2
    },
    icon = image,
    extra = extra_content.toDomainGridAction()
)

/**
 * The receiver is nullable, so an absent extra_content maps straight to null; only TelemedDoctors
 * yields an extra, and any other subtype also becomes null.
 */
private fun GridContainerItemExtraDataNetwork?.toDomainGridAction(): GridItemExtra? {
    return when (this) {
        is GridContainerItemExtraDataNetwork.TelemedDoctors -> GridItemExtra.TelemedDoctors(
            counterLabel = doctors_counter_label
        )

        else -> null
    }
}

/**
 * mapNotNull keeps the order of data and skips nulls, so [grid, Unknown, button] becomes two
 * blocks, grid then button.
 */
internal fun DataResponse<List<MainScreenItemNetwork>>.toDomainBlocksResponse(): BlocksResponse = BlocksResponse(
    data.mapNotNull { it.toDomainBlock() }
)

/**
 * Only Unknown returns null; the other three branches always produce a Block.
 */
internal fun MainScreenItemNetwork.toDomainBlock(): Block? = when(this) {
    is GridContainerNetwork -> toDomainContainerBlock()
    is CarouselContainerNetwork -> toDomainListBlock()
    is ButtonNetwork -> toDomainImageBlock()
    MainScreenItemNetwork.Unknown -> null
}

/**
 * A missing action or any subtype other than Icon and Text yields null, so the title keeps its
 * text without an action.
 */
private fun TitleActionNetwork?.toDomainTitleAction(): DomainTitleAction? {
    return when (this) {
        is TitleActionNetwork.Icon -> DomainTitleAction.Icon(
            iconUrl = icon,
            deeplink = deeplink
        )
        is TitleActionNetwork.Text -> DomainTitleAction.Text(
            text = text,
            deeplink = deeplink
        )
        else -> null
    }
}

private fun TitleItemNetwork.toDomainTitleItem(): TitleItem = TitleItem(
    text,
    action.toDomainTitleAction()
)
