/*
 * Supplies the attachment, chat and upload base URLs; each getter returns an Either with an
 * EnvironmentUrlProvider.UrlResult on the left and a Url on the right.
 */
package com.valvinex.chat.network;

import app.validation.Url;
import arrow.core.Either;
import com.valvinex.environment.domain.EnvironmentUrlProvider;

public interface ChatApiClients {
    Either<EnvironmentUrlProvider.UrlResult, Url> getAttachmentApi();

    Either<EnvironmentUrlProvider.UrlResult, Url> getChatApi();

    Either<EnvironmentUrlProvider.UrlResult, Url> getUploadApi();
}
