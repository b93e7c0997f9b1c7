package com.valvinex.chat.db.dao;

import chat.FileEntity;
import chat.ImageEntity;

import java.util.List;

/**
 * Абстрактный DAO для файлов и изображений сообщений. Предоставляет методы для вставки и удаления
 * файлов и изображений, а также методы для массовой вставки списков файлов и изображений.
 */
public abstract class MessageAttachmentDao {

    public abstract void insertFiles(List<FileEntity> files);

    public abstract void insertImages(List<ImageEntity> images);

    /**
     * This deletes the file rows with this messageLocalId. A null id matches no row.
     */
    public abstract void deleteFilesByMessageId(String messageLocalId);

    public abstract void deleteImagesByMessageId(String messageLocalId);

    public abstract void deleteAllImages();

    public abstract void deleteAllFiles();
}
