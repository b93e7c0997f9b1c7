/*
 * Turns flows of fetched banners into sized list items, pulls banner data back out of mixed item
 * lists, and sends banner clicks to the local data source. The two flow mappers take the same
 * three sizes but place the bottom size differently, so pick the one matching the item type the
 * list expects.
 */
package com.valvinex.banners.utils

import app.banner.BannerAdapterItem
import app.banner.BannerItemData
import app.banner.BannerListItem
import com.valvinex.banners.domain.BannerLocalDataSource
import com.valvinex.banners.network.models.Banner
import com.valvinex.banners.view.BannerClickType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.banners.mapper.toPositionedBanner
import app.banners.mapper.toSizedBanner

// The first banner gets firstSize, the others otherSize; only the last one gets lastSize at the bottom.
public fun Flow<List<Banner>>.toItems(
    firstSize: Int = 16,
    lastSize: Int = 16,
    otherSize: Int = 16,
): Flow<List<BannerAdapterItem>> = map {
    // With the defaults and three banners, index 0 gets (16, 0), index 1 gets (16, 0) and index 2
    // gets (16, 16). A single banner is both first and last, so it gets (firstSize, lastSize).
    it.mapIndexed { index, banner ->
        banner.toPositionedBanner(
            if (index == 0) firstSize else otherSize,
            if (index == it.lastIndex) lastSize else 0,
        )
    }
}

public fun Flow<List<Banner>>.toDelegateItems(
    firstSize: Int = 16,
    lastSize: Int = 16,
    otherSize: Int = 16,
): Flow<List<BannerListItem>> = map {
    // Unlike toItems, every banner receives lastSize, whatever its position.
    it.mapIndexed { index, banner ->
        banner.toSizedBanner(
            if (index == 0) firstSize else otherSize,
            lastSize,
        )
    }
}

/**
 * filterIsInstance drops nulls and items of other types, so the result can be shorter than the
 * list and even empty.
 */
public fun List<*>.collectBannerIds(): List<BannerItemData> = filterIsInstance<BannerAdapterItem>()
    .map { it.id }

public fun List<*>.collectItemIds(): List<BannerItemData> = filterIsInstance<BannerListItem>()
    .map { it.data }

internal fun handleBannerClick(
    scope: CoroutineScope,
    bannerData: BannerItemData,
    clickType: BannerClickType,
    bannersUseCase: BannerLocalDataSource
) {
    // Banner and action clicks both update the banner, and only a close click deletes it. Both
    // paths run in the caller's scope.
    when (clickType) {
        BannerClickType.BANNER, BannerClickType.ACTION -> bannersUseCase.updateBanner(scope, bannerData)
        BannerClickType.CLOSE -> bannersUseCase.deleteBanner(scope, bannerData)
    }
}
