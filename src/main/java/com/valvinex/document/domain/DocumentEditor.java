/*
 * Contract for editing a document made of File2 pages: pages are added, removed, deleted by id,
 * selected, looked up and rendered into a Job, and getPagesFlow streams the page list. Settings
 * are read with getSettings and replaced with applySettings, hasChanges reports whether anything
 * changed, and close ends the session.
 */
package com.valvinex.document.domain;

import arrow.core.Either;
import app.upload.Document;
import app.upload.File2;
import app.upload.LocalFileId;

import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;

public interface DocumentEditor {
   void addPage(File2 file);

   void applySettings(Document settings);

   void close();

   File2 findPage(LocalFileId pageId);

   Flow<List<File2>> getPagesFlow();

   Either<Unit, Job> getPageState(LocalFileId pageId);

   Document getSettings();

   boolean hasChanges();

   void removePage(File2 file);

   void deletePage(LocalFileId pageId);

   void renderPage(LocalFileId pageId, Job canvas);

   void selectPage(LocalFileId pageId);
}
