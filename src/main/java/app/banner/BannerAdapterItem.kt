/*
 * Wraps banner data as an adapter item whose stable id is the hash of its uuid.
 */
package app.banner

import com.valvinex.adapterdelegate.AdapterItem

class BannerAdapterItem(
    bannerData: BannerItemData,
) : AdapterItem() {

    override val stableId: Long = bannerData.uuid.hashCode().toLong()

    override val id: BannerItemData = bannerData
}
