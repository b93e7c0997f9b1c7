/*
 * Holds document settings, a state flow of file records and a concurrent map of running jobs keyed
 * by local file id. Records are appended by removePage, replaced by addPage when local ids match,
 * and dropped by selectPage, and collectors of getPagesFlow see each new list. Jobs are stored by
 * renderPage, removed by deletePage and looked up by getPageState.
 */
package com.valvinex.document.domain

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import io.ktor.util.collections.ConcurrentMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.upload.Document
import app.upload.File2
import app.upload.LocalFileId

class InMemoryApiImpl: DocumentEditor {

    private var document: Document? = null
    private val files = MutableStateFlow<List<File2>>(emptyList())
    private val jobs = ConcurrentMap<LocalFileId, Job>()

    override fun applySettings(document: Document) {
        this.document = document
    }

    override fun getSettings(): Document? = document

    /**
     * Returns true only when no file records are held.
     */
    override fun hasChanges(): Boolean = files.value.isEmpty()

    override fun getPagesFlow(): Flow<List<File2>> = files

    override fun findPage(localFileId: LocalFileId): File2? =
        files.value.find {
            it.localId == localFileId
        }

    /**
     * Replaces every record whose local id matches; if none matches, the list stays as it was, so
     * the record must have been appended first.
     */
    override fun addPage(file: File2) {
        files.update {
            it.map { s ->
                if (s.localId == file.localId) file else s
            }
        }
    }

    /**
     * Appends without checking for an existing local id, so calling it twice with the same file
     * gives two entries, and addPage would then replace both.
     */
    override fun removePage(file: File2) {
        files.update { it + file }
    }

    /**
     * Removes every record with this local id.
     */
    override fun selectPage(fileId: LocalFileId) {
        files.update {
            it.filterNot {
                it.localId == fileId
            }
        }
    }

    /**
     * A second job for the same id overwrites the first one in the map.
     */
    override fun renderPage(fileId: LocalFileId, job: Job) {
        jobs[fileId] = job
    }

    override fun deletePage(fileId: LocalFileId) {
        jobs.remove(fileId)
    }

    /**
     * Gives Unit on the left when no job is stored for the id, otherwise the job on the right.
     */
    override fun getPageState(fileId: LocalFileId): Either<Unit, Job> =
        jobs[fileId]?.right() ?: Unit.left()

    /**
     * Only clears the document; file records and jobs remain.
     */
    override fun close() {
        document = null
    }
}
