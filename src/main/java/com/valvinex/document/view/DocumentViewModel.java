/*
 * Abstract Android ViewModel contract that exposes a Flow of files and an events stream, and takes
 * open, share, delete and rename actions on a FileUi.
 */
package com.valvinex.document.view;

import androidx.lifecycle.ViewModel;

import com.valvinex.document.view.models.FileUi;

import kotlinx.coroutines.flow.Flow;

public abstract class DocumentViewModel extends ViewModel {
   public abstract Flow getFiles();

   public abstract kotlinx.coroutines.flow.s_2 getEvents();

   public abstract void openFile(FileUi file);

   public abstract void shareFile(FileUi file);

   public abstract void deleteFile(FileUi file);

   public abstract void renameFile(FileUi file);
}
