/*
 * Converts message fields to and from stored strings: Instant as ISO text, ContentType by its
 * value, MessageStatus by enum name, and widget lists as JSON. Every method maps null to null, and
 * the class joins Koin only through getKoin.
 */
package com.valvinex.chat.db;

import kotlinx.datetime.Instant;
import kotlinx.datetime.format.DateTimeComponents;

import app.network.auth.ContentType;

import com.valvinex.chat.network.models.MessageStatus;
import com.valvinex.chat.network.models.Widget;

import json.JsonConfigKt;

import java.util.List;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.json.Json;

public final class MessageConverters implements org.koin.core.component.KoinComponent {
    public final String dateTimeToString(Instant value) {
        if (value == null) {
            return null;
        }
        // toString writes ISO-8601 text, which stringToDateTime parses back with the ISO offset
        // format.
        return value.toString();
    }

    public final Instant stringToDateTime(String data) {
        if (data == null) {
            return null;
        }
        // Text that is not a valid date-time with an offset fails to parse and throws instead of
        // returning null.
        return Instant.Companion.parse(data, DateTimeComponents.Formats.INSTANCE.getISO_DATE_TIME_OFFSET());
    }

    public final String tokenToString(ContentType token) {
        if (token != null) {
            return token.getValue();
        }
        return null;
    }

    public final ContentType stringToToken(String token) {
        if (token != null) {
            // Wraps the raw string as-is, and tokenToString reads it back through getValue.
            return new ContentType(token);
        }
        return null;
    }

    public final String statusToString(MessageStatus status) {
        if (status != null) {
            return status.name();
        }
        return null;
    }

    public final MessageStatus stringToStatus(String status) {
        if (status != null) {
            // valueOf is case-sensitive and throws IllegalArgumentException for a name that
            // matches no MessageStatus constant.
            return MessageStatus.valueOf(status);
        }
        return null;
    }

    public final String listToJson(List widgets) {
        if (widgets == null) {
            return null;
        }
        Json json = JsonConfigKt.getJson();
        json.getSerializersModule();
        // Encodes the list as a JSON array of Widget objects using the shared Json configuration,
        // so an empty list becomes [].
        return json.encodeToString(new ArrayListSerializer(Widget.Companion.serializer()), widgets);
    }

    @Override
    public org.koin.core.Koin getKoin() {
        return org.koin.core.component.KoinComponent.DefaultImpls.getKoin(this);
    }

    public final List jsonToList(String widgets) {
        if (widgets == null) {
            return null;
        }
        Json json = JsonConfigKt.getJson();
        json.getSerializersModule();
        // Decodes with the same serializer as listToJson, so round trips hold. Malformed JSON
        // throws rather than returning null.
        return (List) json.decodeFromString(new ArrayListSerializer(Widget.Companion.serializer()), widgets);
    }
}
