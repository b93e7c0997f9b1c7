/*
 * Part of the stand-in backend (see StandInBackend.kt): the patient's documents, written from the
 * app's documents API (PatientDocumentsRemoteApiImpl, PatientDocumentsRepositoryImpl) and its network
 * models (DocumentNetwork, DocumentTypeNetwork, CreateDocumentRequestNetwork,
 * CreateDocumentDataNetwork, DocumentAttachmentNetwork, UpdateDocumentStatusRequestNetwork,
 * DocumentRenameRequest). State: StandInBackend.patientDocuments (in memory; uploads keep the file's bytes).
 * <p> is the user's patient uuid, <d> a document's uuid.
 *
 * Endpoints (all need the bearer access token):
 *  GET    patients/<p>/document-types/      the document types (DocumentTypeNetwork), one page
 *  GET    patients/<p>/documents/           the created documents (drafts left out), newest date first
 *  POST   patients/<p>/documents/           CreateDocumentRequestNetwork: a draft document ->
 *                                           CreateDocumentDataNetwork; a blank name, a bad date, an
 *                                           unknown type or visit gets 400
 *  POST   patients/<p>/documents/<d>/attachments/  a multipart form with one file part: stores the
 *                                           file's bytes -> DocumentAttachmentNetwork; no file gets 400
 *  PATCH  patients/<p>/documents/<d>/status/  UpdateDocumentStatusRequestNetwork: "created" needs at
 *                                           least one attachment (else 400) -> CreateDocumentDataNetwork
 *  PATCH  patients/<p>/documents/<d>/       DocumentRenameRequest: a blank name gets 400 -> DocumentNetwork
 *  DELETE patients/<p>/documents/<d>/       deletes the document
 *  GET    media/documents/<a>/<name>        an attachment's file (its bytes and content type); no
 *                                           token needed, as the uuid names it
 * An unknown <d> or <a> gets 404.
 */
package backend

import java.time.LocalDate
import java.util.UUID
import java.util.WeakHashMap
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/** The patient documents endpoints' state; tests may change it before a request. */
class PatientDocumentsState {
    class Attachment(val uuid: String, val contentType: String, val fileName: String, val bytes: ByteArray)

    class Document(val uuid: String, var name: String, val date: LocalDate, val typeUuid: String, val visitUuid: String?) {
        var status = "draft"
        val attachments = mutableListOf<Attachment>()
    }

    /** Document type uuid -> name. */
    val types = linkedMapOf(
        UUID.randomUUID().toString() to "Test results",
        UUID.randomUUID().toString() to "Doctor's report",
        UUID.randomUUID().toString() to "Prescription",
    )

    val documents = mutableListOf<Document>()
}

private val patientDocumentsStates = WeakHashMap<StandInBackend, PatientDocumentsState>()

val StandInBackend.patientDocuments: PatientDocumentsState
    get() = synchronized(patientDocumentsStates) { patientDocumentsStates.getOrPut(this) { PatientDocumentsState() } }

fun StandInBackend.installPatientDocumentsRoutes() {
    val patient = "patients/${user.patientUuid}/"
    val documents = patient + "documents/"

    route("GET", "media/documents/", auth = false) { req ->
        val uuid = req.rest.substringBefore('/')
        val file = patientDocuments.documents.flatMap { it.attachments }.find { it.uuid == uuid }
            ?: return@route error(404, "No file ${req.rest}", "not_found")
        StandInBackend.Response(200, null, file.bytes, file.contentType)
    }
    route("GET", patient + "document-types/") {
        page(patientDocuments.types.map { (uuid, name) -> buildJsonObject { put("uuid", uuid); put("name", name) } })
    }
    route("GET", documents) { req ->
        if (req.rest.isNotEmpty()) return@route error(404, "No endpoint GET /${req.path}")
        page(patientDocuments.documents.filter { it.status == "created" }.sortedByDescending { it.date }.map { documentJson(it) })
    }
    route("POST", documents) { req ->
        val parts = req.rest.trim('/').split('/')
        if (parts.size == 2 && parts[1] == "attachments") {
            val document = patientDocuments.documents.find { it.uuid == parts[0] } ?: return@route error(404, "No document ${parts[0]}", "not_found")
            val file = multipartFile(req) ?: return@route error(400, "The form must carry a file", "no_file")
            document.attachments += file
            return@route ok(attachmentJson(document, file))
        }
        if (req.rest.isNotEmpty()) return@route error(404, "No endpoint POST /${req.path}")
        val body = req.json() ?: return@route error(400, "Body must be a JSON object")
        val name = body["name"]?.jsonPrimitive?.contentOrNull?.trim()
        if (name.isNullOrEmpty()) return@route error(400, "name must not be blank", "blank")
        val date = body["date"]?.jsonPrimitive?.contentOrNull?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
            ?: return@route error(400, "date must be YYYY-MM-DD", "invalid")
        val type = body["document_type_uuid"]?.jsonPrimitive?.contentOrNull
        if (type !in patientDocuments.types) return@route error(400, "Unknown document type $type", "invalid")
        val visit = body["visit_uuid"]?.jsonPrimitive?.contentOrNull
        if (visit != null && visits.none { it.uuid == visit }) return@route error(400, "Unknown visit $visit", "invalid")
        val document = PatientDocumentsState.Document(UUID.randomUUID().toString(), name, date, type!!, visit)
        patientDocuments.documents += document
        StandInBackend.Response(201, buildJsonObject { put("data", draftJson(document)) })
    }
    route("PATCH", documents) { req ->
        val parts = req.rest.trim('/').split('/')
        val document = patientDocuments.documents.find { it.uuid == parts[0] } ?: return@route error(404, "No document ${parts[0]}", "not_found")
        val body = req.json() ?: return@route error(400, "Body must be a JSON object")
        if (parts.size == 2 && parts[1] == "status") {
            val status = body["status"]?.jsonPrimitive?.contentOrNull
            if (status != "draft" && status != "created") return@route error(400, "Unknown status $status", "invalid")
            if (status == "created" && document.attachments.isEmpty()) return@route error(400, "A document needs a file", "no_file")
            document.status = status
            return@route ok(draftJson(document))
        }
        val name = body["name"]?.jsonPrimitive?.contentOrNull?.trim()
        if (name.isNullOrEmpty()) return@route error(400, "name must not be blank", "blank")
        document.name = name
        ok(documentJson(document))
    }
    route("DELETE", documents) { req ->
        val uuid = req.rest.trim('/')
        if (!patientDocuments.documents.removeIf { it.uuid == uuid }) return@route error(404, "No document $uuid", "not_found")
        StandInBackend.Response(204, null)
    }
}

/** The one file part of a multipart/form-data body. */
internal fun multipartFile(req: StandInBackend.Request): PatientDocumentsState.Attachment? {
    val boundary = req.header("Content-Type")?.substringAfter("boundary=", "")?.trim('"')?.ifEmpty { null } ?: return null
    // ISO-8859-1 maps each byte to one char, so the file's bytes come back unchanged.
    val text = String(req.bytes, Charsets.ISO_8859_1)
    return text.split("--$boundary").firstNotNullOfOrNull { part ->
        val headers = part.substringBefore("\r\n\r\n", "")
        val disposition = headers.lines().find { it.startsWith("Content-Disposition", true) } ?: return@firstNotNullOfOrNull null
        val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: return@firstNotNullOfOrNull null
        val contentType = headers.lines().find { it.startsWith("Content-Type", true) }?.substringAfter(':')?.trim() ?: "application/octet-stream"
        val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
        PatientDocumentsState.Attachment(UUID.randomUUID().toString(), contentType, fileName, content.toByteArray(Charsets.ISO_8859_1))
    }
}

private fun StandInBackend.page(items: List<JsonElement>) = StandInBackend.Response(200, buildJsonObject {
    put("data", JsonArray(items))
    putJsonObject("meta") {
        put("next_url", JsonNull)
        put("prev_url", JsonNull)
    }
})

private fun StandInBackend.documentUrl(d: PatientDocumentsState.Document) = link("patients/${user.patientUuid}/documents/${d.uuid}/")

private fun StandInBackend.attachmentJson(d: PatientDocumentsState.Document, a: PatientDocumentsState.Attachment) = buildJsonObject {
    put("uuid", a.uuid)
    put("content_type", a.contentType)
    put("file", link("media/documents/${a.uuid}/${a.fileName}"))
}

private fun StandInBackend.documentJson(d: PatientDocumentsState.Document) = buildJsonObject {
    put("uuid", d.uuid)
    put("url", documentUrl(d))
    put("name", d.name)
    put("date", d.date.toString())
    putJsonObject("document_type") {
        put("uuid", d.typeUuid)
        put("name", patientDocuments.types.getValue(d.typeUuid))
    }
    putJsonArray("attachments") { d.attachments.forEach { add(attachmentJson(d, it)) } }
    put("visit", visits.find { it.uuid == d.visitUuid }?.let { v ->
        buildJsonObject {
            put("uuid", v.uuid)
            put("clinic_title", v.clinicTitle)
            put("is_online", false)
        }
    } ?: JsonNull)
}

private fun StandInBackend.draftJson(d: PatientDocumentsState.Document) = buildJsonObject {
    documentJson(d).forEach { (key, value) -> put(key, value) }
    put("status", d.status)
    put("status_url", documentUrl(d) + "status/")
    put("attachments_url", documentUrl(d) + "attachments/")
}
