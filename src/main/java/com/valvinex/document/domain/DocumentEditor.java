package com.valvinex.document.domain;

import app.functional.Either;
import app.upload.Document;
import upload.DocumentPage;
import app.upload.LocalFileId;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.p0_2;

public interface DocumentEditor {
   void addPage(DocumentPage file);

   void applySettings(Document settings);

   void close();

   DocumentPage findPage(LocalFileId pageId);

   Flow getPagesFlow();

   Either getPageState(LocalFileId pageId);

   Document getSettings();

   boolean hasChanges();

   /**
    * removePage takes the page object, while deletePage below needs only its id.
    */
   void removePage(DocumentPage file);

   void deletePage(LocalFileId pageId);

   /**
    * Draws the page with this id onto the given canvas.
    */
   void renderPage(LocalFileId pageId, p0_2 canvas);

   void selectPage(LocalFileId pageId);
}
