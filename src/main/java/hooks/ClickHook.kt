package hooks

import adapter.BindingItem
import com.mikepenz.fastadapter.listeners.ClickEventHook

/** A click hook on a list's rows: FastAdapter's ClickEventHook, for the app's binding items, under the name its callers use. */
typealias ClickHook = ClickEventHook<BindingItem<*>>
