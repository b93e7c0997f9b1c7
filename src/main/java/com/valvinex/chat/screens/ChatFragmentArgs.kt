/*
 * Turns a navigation Bundle into ChatFragmentArgs, filling defaults for absent keys and rejecting
 * keys that are present but hold null where the property is non-null. Each argument is read
 * independently. For example, a bundle holding only "topicSlug" yields message "", files null and
 * sendMode UNDEFINED.
 */
package com.valvinex.chat.screens

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvinex.arch.managers.navigator.FileData
import com.valvinex.arch.managers.navigator.MessageSendMode
import java.io.Serializable

/**
 * Navigation arguments class.
 */
internal data class ChatFragmentArgs(
    val message: String = "",
    val files: Array<FileData>? = null,
    val topicSlug: String? = null,
    val sendMode: MessageSendMode = MessageSendMode.UNDEFINED
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChatFragmentArgs {
      // Points the bundle at this class's loader so the FileData parcelables under "files" can be
      // unmarshalled.
      bundle.setClassLoader(ChatFragmentArgs::class.java.classLoader)
      val message: String?
      if (bundle.containsKey("message")) {
        message = bundle.getString("message")
        if (message == null) {
          throw IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.")
        }
      } else {
        message = ""
      }
      val files: Array<FileData>?
      if (bundle.containsKey("files")) {
        // Every element is cast to FileData, so a different Parcelable in the array throws
        // ClassCastException; a null array under the key stays null.
        files = bundle.getParcelableArray("files")?.map { it as FileData }?.toTypedArray()
      } else {
        files = null
      }
      val topicSlug: String?
      if (bundle.containsKey("topicSlug")) {
        topicSlug = bundle.getString("topicSlug")
      } else {
        topicSlug = null
      }
      val sendMode: MessageSendMode?
      if (bundle.containsKey("sendMode")) {
        // Enum classes implement Serializable, so an enum MessageSendMode passes this check and is
        // read with the untyped get.
        if (Parcelable::class.java.isAssignableFrom(MessageSendMode::class.java) ||
            Serializable::class.java.isAssignableFrom(MessageSendMode::class.java)) {
          sendMode = bundle.get("sendMode") as MessageSendMode?
        } else {
          throw UnsupportedOperationException(MessageSendMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (sendMode == null) {
          throw IllegalArgumentException("Argument \"sendMode\" is marked as non-null but was passed a null value.")
        }
      } else {
        sendMode = MessageSendMode.UNDEFINED
      }
      return ChatFragmentArgs(message, files, topicSlug, sendMode)
    }
  }
}
