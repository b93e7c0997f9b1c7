/*
 * Builds a function that configures a Ktor FormBuilder from a URI, content type and file name.
 */
package com.valvinex.network;

import io.ktor.client.request.forms.FormBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ApiClientFactory {
    Function1<FormBuilder, Unit> createRequest(String uri, String contentType, String fileName);
}
