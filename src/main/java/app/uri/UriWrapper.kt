/*
 * Exposes an Android Uri through UriInfo, copying its parts when constructed.
 */
package app.uri

import android.net.Uri

class UriWrapper(private val uri: Uri) : UriInfo {

	constructor(uriStr: String) : this(uri = Uri.parse(uriStr))

	/**
	 * These values are read once, at construction.
	 */
	override val scheme = uri.scheme
	override val host = uri.host
	override val path = uri.path
	override val pathSegments2: List<String> = uri.pathSegments
	private val lastPathSegment = uri.lastPathSegment
	/**
	 * For opaque URIs Android throws when query names are read, so an empty list is used instead.
	 */
	override val queryParameterNames2 = if (uri.isHierarchical) uri.queryParameterNames.toList()
	else emptyList()

	override fun toString(): String = uri.toString()

	override fun getQueryParam(key: String): String? = uri.getQueryParameter(key)

	/**
	 * An absent key yields the default; "false" or "0" yield false.
	 */
	override fun getBooleanQueryParam(key: String, defaultValue: Boolean): Boolean =
		uri.getBooleanQueryParameter(key, defaultValue)
}
