/*
 * Part of the stand-in backend (see StandInBackend.kt): the support chat, written from the app's
 * chat remote API (ChatRemoteApiImpl, ChatApiUrlProvider) and its network models (ChatResponse,
 * Message, MetaChat, SendMessageRequest, SendDraftMessageRequest, SendMessageStatusRequest,
 * Attachments, MarkMessagesReadData, MessageTopic, SetMessageTopicRequest). The conversation (the
 * user's messages and the operator's), the topics and the uploaded attachments are kept in memory
 * (StandInBackend.chat); every answer is computed from them and the request. There is no operator:
 * a test plays it with chat.addOperatorMessage(...).
 *
 * Endpoints (bearer required):
 *  GET   chat/                     the newest page of the conversation -> ChatResponse (data newest
 *                                  first, meta: unread count, open state, topic, before_url).
 *  GET   chat/before/<uuid>/       the page of messages older than <uuid> -> ChatResponse.
 *  POST  chat/                     SendMessageRequest (a text: stored as sent) or
 *                                  SendDraftMessageRequest (no body: a draft that attachments are
 *                                  uploaded to) -> Message. A message with a known local_id is
 *                                  updated, not added twice.
 *  PUT   chat/messages/<uuid>/     SendMessageStatusRequest: "ready" sends a draft -> Message.
 *  POST  chat/messages/<uuid>/attachments/  multipart form with one file part -> Attachments (the
 *                                  message's files and images; an image content type goes to images).
 *  PATCH chat/read/<uuid>/         marks the operator's messages up to <uuid> read ->
 *                                  MarkMessagesReadData (the unread count left).
 *  GET   patients/<p>/chat/topics/ the topics -> PaginationResponse of MessageTopic.
 *  POST  patients/<p>/chat/conversations/  SetMessageTopicRequest: opens the conversation on that
 *                                  topic.
 */
package backend

import java.util.UUID
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/** The chat's data of the one user; tests read it and play the operator through it. */
class ChatState {
    class Attachment(val id: String, val contentType: String, val size: Int, val isImage: Boolean)

    class ChatMessage(
        val uuid: String,
        val localId: String,
        val fromPatient: Boolean,
        val createdAt: String,
        var body: String,
        var status: String,
        val attachments: MutableList<Attachment> = mutableListOf(),
    )

    class Topic(val uuid: String, val name: String, val slug: String)

    /** The conversation, oldest first. */
    val messages = mutableListOf<ChatMessage>()
    val topics = mutableListOf(
        Topic(UUID.randomUUID().toString(), "Appointments", "appointments"),
        Topic(UUID.randomUUID().toString(), "Medical question", "medical"),
    )
    var openTopic: Topic? = null
    /** The topic of the last conversation, once closed, and how the app is to renew it (silently, ask_reopening, ask_topic). */
    var closedTopic: Topic? = null
    var renewal: String? = null
    var pageSize = 20
    private var clock = System.currentTimeMillis()

    /** A creation time later than every earlier one, so the order of messages is their order here. */
    @Synchronized
    fun nextTime(): String {
        clock = maxOf(clock + 1, System.currentTimeMillis())
        return java.time.Instant.ofEpochMilli(clock).toString()
    }

    /** The operator writes [text] to the user; returns the new message. */
    @Synchronized
    fun addOperatorMessage(text: String): ChatMessage =
        ChatMessage(UUID.randomUUID().toString(), UUID.randomUUID().toString(), false, nextTime(), text, "sent")
            .also { messages += it }

    val unread: Int get() = messages.count { !it.fromPatient && it.status != "read" }
}

private val chatStates = java.util.WeakHashMap<StandInBackend, ChatState>()

val StandInBackend.chat: ChatState
    get() = synchronized(chatStates) { chatStates.getOrPut(this) { ChatState() } }

fun StandInBackend.installChatRoutes() {
    route("GET", "chat/") { req ->
        when {
            req.rest.isEmpty() -> chatPage(chat.messages.size)
            req.rest.startsWith("before/") -> {
                val index = chat.messages.indexOfFirst { it.uuid == req.rest.removePrefix("before/").trimEnd('/') }
                if (index < 0) error(404, "Unknown message") else chatPage(index)
            }
            else -> error(404, "No endpoint GET /${req.path}")
        }
    }
    route("POST", "chat/") { req ->
        if (req.rest.isNotEmpty()) return@route error(404, "No endpoint POST /${req.path}")
        val body = req.json()
        val localId = body?.get("local_id")?.jsonPrimitive?.contentOrNull
            ?: return@route error(400, "local_id is required", "invalid")
        val text = body["body"]?.jsonPrimitive?.contentOrNull
        val status = body["status"]?.jsonPrimitive?.contentOrNull
        if (text == null && (status ?: "draft") != "draft") return@route error(400, "A message needs a body or the draft status", "invalid")
        val message = chat.messages.firstOrNull { it.localId == localId }
            ?: ChatState.ChatMessage(UUID.randomUUID().toString(), localId, true, chat.nextTime(), "", "draft")
                .also { chat.messages += it }
        if (text != null) {
            if (text.isBlank()) return@route error(400, "The message is empty", "invalid")
            message.body = text
            message.status = "sent"
        }
        ok(messageJson(message))
    }
    route("PUT", "chat/messages/") { req ->
        val message = chat.messages.firstOrNull { it.uuid == req.rest.trimEnd('/') }
            ?: return@route error(404, "Unknown message")
        when (req.json()?.get("status")?.jsonPrimitive?.contentOrNull) {
            "ready" -> message.status = "sent"
            "deleted" -> message.status = "deleted"
            else -> return@route error(400, "Body must be {\"status\": \"ready\"}", "invalid")
        }
        ok(messageJson(message))
    }
    route("POST", "chat/messages/") { req ->
        val uuid = req.rest.substringBefore('/')
        val message = chat.messages.firstOrNull { it.uuid == uuid }
        if (message == null || req.rest.substringAfter('/') != "attachments/") return@route error(404, "No endpoint POST /${req.path}")
        val part = parseFilePart(req) ?: return@route error(400, "A multipart form with a file part is required", "invalid")
        message.attachments += ChatState.Attachment(UUID.randomUUID().toString(), part.first, part.second, part.first.startsWith("image/"))
        ok(attachmentsJson(message))
    }
    route("PATCH", "chat/read/") { req ->
        val index = chat.messages.indexOfFirst { it.uuid == req.rest.trimEnd('/') }
        if (index < 0) return@route error(404, "Unknown message")
        chat.messages.take(index + 1).filter { !it.fromPatient }.forEach { it.status = "read" }
        ok(buildJsonObject { put("unread", chat.unread) })
    }
    val patientChat = "patients/${user.patientUuid}/chat/"
    route("GET", patientChat + "topics/") {
        StandInBackend.Response(200, buildJsonObject {
            put("data", JsonArray(chat.topics.map(::topicJson)))
            putJsonObject("meta") {
                put("next_url", JsonNull)
                put("prev_url", JsonNull)
            }
        })
    }
    route("POST", patientChat + "conversations/") { req ->
        val slug = req.json()?.get("topic_slug")?.jsonPrimitive?.contentOrNull
        val topic = chat.topics.firstOrNull { it.slug == slug } ?: return@route error(400, "Unknown topic $slug", "invalid")
        chat.openTopic = topic
        StandInBackend.Response(201, buildJsonObject { put("topic_slug", topic.slug) })
    }
}

/** The page of up to pageSize messages before index [end] (exclusive), newest first. */
private fun StandInBackend.chatPage(end: Int): StandInBackend.Response {
    val start = maxOf(0, end - chat.pageSize)
    val page = chat.messages.subList(start, end).filter { it.status != "deleted" }.asReversed()
    val oldest = chat.messages.getOrNull(start)
    return StandInBackend.Response(200, buildJsonObject {
        put("data", JsonArray(page.map { messageJson(it) }))
        putJsonObject("meta") {
            put("per_page", chat.pageSize)
            put("has_next", start > 0)
            put("total", chat.messages.size)
            put("url", link("chat/"))
            put("before_url", if (start > 0 && oldest != null) link("chat/before/${oldest.uuid}/") else "")
            put("unread", chat.unread)
            put("is_open", chat.openTopic != null)
            (chat.openTopic ?: chat.closedTopic)?.let { put("topic", topicJson(it)) }
            put("renewal", chat.renewal)
        }
    })
}

private fun StandInBackend.messageJson(message: ChatState.ChatMessage): JsonObject = buildJsonObject {
    put("uuid", message.uuid)
    put("local_id", message.localId)
    put("is_from_patient", message.fromPatient)
    put("created_at", message.createdAt)
    put("body", message.body)
    put("status", message.status)
    put("attachments", attachmentsJson(message))
    put("attachment_url", link("chat/messages/${message.uuid}/attachments/"))
    put("url", link("chat/messages/${message.uuid}/"))
    put("collection_url", link("chat/read/${message.uuid}/"))
}

private fun StandInBackend.attachmentsJson(message: ChatState.ChatMessage): JsonObject = buildJsonObject {
    putJsonArray("files") {
        message.attachments.filter { !it.isImage }.forEach {
            add(buildJsonObject { put("url", link("chat/files/${it.id}/")); put("content_type", it.contentType) })
        }
    }
    putJsonArray("images") {
        message.attachments.filter { it.isImage }.forEach {
            add(buildJsonObject {
                put("url", link("chat/files/${it.id}/"))
                put("thumbor_url", link("chat/files/${it.id}/"))
                put("content_type", it.contentType)
            })
        }
    }
}

private fun topicJson(topic: ChatState.Topic) = buildJsonObject {
    put("uuid", topic.uuid)
    put("name", topic.name)
    put("slug", topic.slug)
}

/** The content type and size in bytes of the form's first file part, or null without one. */
private fun parseFilePart(req: StandInBackend.Request): Pair<String, Int>? {
    val boundary = req.header("Content-Type")?.substringAfter("boundary=", "")?.trim('"')?.ifEmpty { null } ?: return null
    val part = req.body.split("--$boundary").firstOrNull { it.contains("filename=", ignoreCase = true) } ?: return null
    val headers = part.substringBefore("\r\n\r\n")
    val contentType = headers.lineSequence().firstOrNull { it.startsWith("Content-Type:", ignoreCase = true) }
        ?.substringAfter(':')?.trim() ?: "application/octet-stream"
    val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
    return contentType to content.encodeToByteArray().size
}
