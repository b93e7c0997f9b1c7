/*
 * Declares how screens ask for dialogs: info, prompt, confirm, warning, error, loading, success
 * and recycler dialogs, plus hiding one by tag. It also exposes EventHandler getters for the
 * dialog kinds. The nested DialogManagerDefaults fills omitted arguments from an int mask, where
 * bit 1 is the first parameter and each later one doubles. Each helper rejects a non-null trailing
 * Object with UnsupportedOperationException and then forwards to the matching method.
 */
package com.valvinex.arch.managers.navigator;

import com.valvinex.arch.managers.handlers.EventHandler;

/**
 * Интерфейс для отображения диалоговых окон приложения.
 *
 * provides:
 *   - показ алертов, подтверждений, ошибок, прогресса и зависимых диалогов
 *   - обработчики для отслеживания состояний диалогов
 */
public interface DialogManager extends DialogManagerBase {
    // Показывает диалог с указанным идентификатором и данными
    void recyclerDialog(String identifier, Object item);

    EventHandler getSuccessHandler();

    EventHandler getErrorHandler();

    // Отображает сообщение об ошибке
    void showErrorDialog(String errorMessage);

    // Отображает диалоговое окно с предупреждением.
    void showWarning(String message);

    EventHandler getInfoHandler();

    EventHandler getAlertHandler();

    EventHandler getRecyclerHandler();

    EventHandler getPromptHandler();

    // Отображает информационное сообщение с дополнительными параметрами
    void infoDialog(String title, String message, String buttonText, String id, int icon, TextAlignment textAlignment);

    // Закрывает диалог
    void hideDialog(String tag);

    // Показывает диалог запроса
    void promptDialog(int requestCode, String title, String message, String positiveLabel, String negativeLabel, Object data, boolean isCancelable, String tag);

    EventHandler getFullScreenHandler();

    void showConfirm(String title, String message, String confirmText, String cancelText);

    void showLoading(String message);

    // Отображает диалог успешного завершения
    void success(
            String message,
            String title,
            int duration,
            String action,
            String actionText,
            androidx.navigation.NavOptions args,
            String tag);

    EventHandler getProgressHandler();

    EventHandler getToastHandler();

    EventHandler getBottomSheetHandler();

    abstract class DialogManagerDefaults {
        /**
         * Of infoDialog's six arguments, only message has no default; bits 1, 4 and 8 null the
         * title, button text and id.
         */
        public static void infoDialog(DialogManager dialogManager, String str, String message, String str2, String str3, int icon, TextAlignment textAlignment, int iFlag, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: infoDialog");
            }
            int icon2;
            TextAlignment textAlignment2;
            String str4;
            String str5;
            if ((iFlag & 1) == 0) {
                str4 = str;
            } else {
                str4 = null;
            }
            if ((iFlag & 4) == 0) {
                str5 = str2;
            } else {
                str5 = null;
            }
            if ((iFlag & 8) != 0) {
                str3 = null;
            }
            // Bit 16 sets the icon to 0 and bit 32 centres the text. For example, iFlag 48 keeps
            // every string and calls infoDialog with icon 0 and TextAlignment.Center.
            if ((iFlag & 16) == 0) {
                icon2 = icon;
            } else {
                icon2 = 0;
            }
            if ((iFlag & 32) == 0) {
                textAlignment2 = textAlignment;
            } else {
                textAlignment2 = TextAlignment.Center;
            }
            dialogManager.infoDialog(str4, message, str5, str3, icon2, textAlignment2);
        }

        /**
         * Title, message, positive label and tag are always forwarded as given; defaults exist
         * only for the request code, negative label, data and cancelable flag.
         */
        public static void promptDialog(DialogManager dialogManager, int requestCode, String title, String message, String positiveLabel, String negativeLabel, Object data, boolean isCancelable, String tag, int iFlag, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: promptDialog");
            }
            int requestCode2;
            String str2;
            Object data2;
            boolean z;
            // Bit 1 substitutes request code -1 for the caller's value.
            if ((iFlag & 1) == 0) {
                requestCode2 = requestCode;
            } else {
                requestCode2 = -1;
            }
            // Bits 16 and 32 null the negative label and the attached data independently of each
            // other.
            if ((iFlag & 16) == 0) {
                str2 = negativeLabel;
            } else {
                str2 = null;
            }
            if ((iFlag & 32) == 0) {
                data2 = data;
            } else {
                data2 = null;
            }
            // Bit 64 makes the prompt cancelable by default. With iFlag 113, the call becomes
            // promptDialog(-1, title, message, positiveLabel, null, null, true, tag).
            if ((iFlag & 64) != 0) {
                z = true;
            } else {
                z = isCancelable;
            }
            dialogManager.promptDialog(requestCode2, title, message, positiveLabel, str2, data2, z, tag);
        }

        /**
         * Only the item can be omitted: bit 2 nulls it, while the identifier always passes
         * through.
         */
        public static void recyclerDialog(DialogManager dialogManager, String str, Object obj, int iFlag, Object obj2) {
            if (obj2 != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: recyclerDialog");
            }
            if ((iFlag & 2) != 0) {
                obj = null;
            }
            dialogManager.recyclerDialog(str, obj);
        }

        /**
         * Message and title are forwarded unchanged; the five later arguments each have a default
         * chosen by its own bit.
         */
        public static void success(DialogManager dialogManager, String message, String title, int duration, String action, String actionText, androidx.navigation.NavOptions args, String tag, int iFlag, Object obj) {
            // A non-null trailing Object throws before success is reached, as in the three other
            // helpers.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: success");
            }
            int duration2;
            String str;
            String str2;
            androidx.navigation.NavOptions args2;
            String str3;
            // Bit 4 gives duration 0, and bits 8 through 64 null the action, action text,
            // NavOptions and tag. iFlag 124 thus calls success(message, title, 0, null, null,
            // null, null).
            if ((iFlag & 4) == 0) {
                duration2 = duration;
            } else {
                duration2 = 0;
            }
            if ((iFlag & 8) == 0) {
                str = action;
            } else {
                str = null;
            }
            if ((iFlag & 16) == 0) {
                str2 = actionText;
            } else {
                str2 = null;
            }
            if ((iFlag & 32) == 0) {
                args2 = args;
            } else {
                args2 = null;
            }
            if ((iFlag & 64) == 0) {
                str3 = tag;
            } else {
                str3 = null;
            }
            dialogManager.success(message, title, duration2, str, str2, args2, str3);
        }
    }
}
