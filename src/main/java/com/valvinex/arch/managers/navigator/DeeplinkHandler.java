/*
 * Declares deeplink handling: deciding whether a link string is known, handling one immediately
 * with source, queue-clearing and event-name options, and resolving a parsed Deeplink into an
 * action.
 */
package com.valvinex.arch.managers.navigator;

import com.valvinex.analytics.ParamsRepository;
import com.valvinex.deeplinks.domain.models.DeeplinkAction;
import com.valvinex.deeplinks.domain.models.DeeplinkSource;
import deeplink.Deeplink;

/**
 * Общий обработчик deeplink.
 *
 * provides:
 *   - [handleNow] — обработка deeplink без очереди
 *   - [resolve] — резолв действия
 */
public interface DeeplinkHandler {
    // Обрабатывает deeplink сразу
    boolean handleNow(
            String link,
            DeeplinkSource source,
            boolean clearQueue,
            ParamsRepository.EventName eventName
    );

    boolean isKnownDeeplink(String link);

    DeeplinkAction resolve(Deeplink deeplink);

    abstract class DeeplinkHandlerDefaults {
        /**
         * Applies defaults before calling handleNow. The link and source always pass through, and
         * a non-null obj throws UnsupportedOperationException.
         */
        public static boolean handleNow(DeeplinkHandler deeplinkHandler, String link, DeeplinkSource deeplinkSource, boolean clearQueue, ParamsRepository.EventName eventName, int iFlag, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: handleNow");
            }
            boolean clearQueue2;
            ParamsRepository.EventName eventName2;
            // Bit 4 means clearQueue was omitted, so it defaults to true. Bit 8 drops the event
            // name to null, so iFlag 12 calls handleNow(link, source, true, null).
            if ((iFlag & 4) != 0) {
                clearQueue2 = true;
            } else {
                clearQueue2 = clearQueue;
            }
            if ((iFlag & 8) != 0) {
                eventName2 = null;
            } else {
                eventName2 = eventName;
            }
            return deeplinkHandler.handleNow(link, deeplinkSource, clearQueue2, eventName2);
        }
    }
}
