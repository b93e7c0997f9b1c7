package com.valvinex.chat.network;

import app.functional.Either;

/**
 * Each getter returns an Either, so each client can fail independently.
 */
public interface ChatApiClients {
    Either getAttachmentApi();

    Either getChatApi();

    Either getUploadApi();
}
