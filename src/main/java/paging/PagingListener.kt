package paging

import com.mikepenz.fastadapter.scroll.EndlessRecyclerOnScrollListener

/** The lists' load-more scroll listener: FastAdapter's endless-scroll listener under the name its callers use. */
typealias PagingListener = EndlessRecyclerOnScrollListener

/** Starts counting pages again from [page]. */
fun PagingListener.reset(page: Int) = resetPageCount(page)
