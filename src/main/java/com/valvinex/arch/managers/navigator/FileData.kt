/*
 * Parcelable description of an attached file: uri string, content type and file name.
 */
package com.valvinex.arch.managers.navigator

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class FileData(val uri: String, val contentType: String, val fileName: String): Parcelable
