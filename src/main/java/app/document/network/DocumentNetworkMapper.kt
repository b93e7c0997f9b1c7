package app.document.network

import app.upload.Document
import app.upload.DocumentId
import app.upload.File2
import app.upload.File2.FileState
import app.upload.FileId
import app.validation.Url
import app.validation.UrlValidator
import arrow.core.Either
import arrow.core.raise.either

/**
 * The first failed parse stops the block, and its cause is dropped for a single
 * DocumentMappingError.
 */
internal fun DocumentNetwork.toDocument(isUrlValid: UrlValidator): Either<DocumentMappingError, Document> =
   either {
      val id = DocumentId.parse(uuid).bind()
      val url = Url.parse(url, isUrlValid).bind()
      val filesUrl = Url.parse(attachments_url, isUrlValid).bind()
      // The file list always starts empty here.
      Document(id, url, emptyList(), filesUrl)
   }
      .mapLeft { DocumentMappingError }

internal fun FileNetwork.toDomainFile(
   domainFile: File2,
   isUrlValid: UrlValidator,
): Either<FileMappingError, File2> =
   either {
      val fileId = FileId.parse(uuid).bind()
      // Keeps the given file and replaces only its state; any invalid URL fails the whole mapping.
      domainFile.copy(
         state = FileState.Loaded(
            id = fileId,
            remoteUrl = Url.parse(file, isUrlValid).bind(),
            previewUrl = Url.parse(preview_url, isUrlValid).bind(),
            deleteUrl = Url.parse(url, isUrlValid).bind(),
         ),
      )
   }
      .mapLeft { FileMappingError }

/** The document body could not be read: an id or a url did not parse. */
internal data object DocumentMappingError

/** The uploaded file's body could not be read: an id or a url did not parse. */
internal data object FileMappingError
