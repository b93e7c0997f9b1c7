/*
 * Declares a callback that receives an impression status together with an answer status and a tag,
 * plus a refreshing flag. The nested helper fills in omitted arguments before forwarding to
 * setStatus.
 */
package com.valvinex.arch.managers.impression;

import com.valvinex.environment.network.models.AnswerStatusNetwork;
import com.valvinex.environment.network.models.ImpressionStatusNetwork;

/**
 * Listener для изменения статуса.
 *
 * provides:
 *   - [setStatus] — обновление состояния
 *   - [setRefreshing] — управление состоянием обновления
 */
public interface ImpressionListener {
    // Обновляет состояние
    void setStatus(
            ImpressionStatusNetwork status,
            AnswerStatusNetwork answerStatus,
            String tag
    );

    void setRefreshing(boolean isRefreshing);

    /**
     * The bit mask iFlag selects which arguments take their defaults. For example, iFlag 6
     * replaces answerStatus with EMPTY and tag with an empty string, while status always passes
     * through unchanged.
     */
    abstract class SetStatusDefaults {
        // Аргументы по умолчанию: бит 2 — answerStatus, бит 4 — tag
        public static void setStatus(ImpressionListener listener, ImpressionStatusNetwork status, AnswerStatusNetwork answerStatus, String tag, int iFlag, Object objFlag) {
            if (objFlag != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setStatus");
            }
            if ((iFlag & 2) != 0) {
                answerStatus = AnswerStatusNetwork.EMPTY;
            }
            if ((iFlag & 4) != 0) {
                tag = "";
            }
            listener.setStatus(status, answerStatus, tag);
        }
    }
}
