/*
 * Declares one method per screen or action the app can navigate to, from splash and onboarding
 * through orders, chat, payment and developer screens, plus back and a suspending authorization
 * check. The nested AppNavigatorDefaults holds static helpers that take the same arguments plus an
 * int mask and a trailing Object. Each helper replaces every argument whose mask bit is set with
 * its default, rejects a non-null trailing Object, then forwards to the matching interface method.
 */
package com.valvinex.arch.managers.navigator;

import com.valvinex.analytics.NavSource;
import com.valvinex.environment.domain.models.ServiceType;
import app.network.auth.ContentType;
import kotlinx.datetime.Instant;
import kotlin.coroutines.Continuation;

/**
 * Интерфейс навигации между экранами приложения.
 */
public interface AppNavigator {
    void openSplash();

    void openOnboarding();

    // Открывает главный экран
    void openMain();

    void imagePreview(String type, String url, Object localImagePath, ContentType contentType);

    void pdfPreview(String url, String localPdfPath, String type);

    void openOrders();

    void openProfile();

    void back();

    void openSettings();

    void openLockScreenSetup(LockScreenSetupContext lockScreenSetupContext);

    void openAuth();

    void openLogin();

    void medCard(MedCardTab initialTab);

    void openRegistration();

    void welcome(String name, String surname, String photo, boolean account);

    void openHome();

    void openCart();

    void openHistory();

    void main(androidx.navigation.NavOptions activityArgs);

    void openMedCardEdit();

    // Открывает экран уведомлений
    void openNotifications();

    void openSearch();

    void visit(String clientId, NavSource order, Integer parentOrderId);

    void chat(String clientId, FileData[] message, String parentClientId, MessageSendMode orderId);

    // Открывает оплату
    void openPayment(String paymentId);

    void openSupport();

    void openArticle(String articleId);

    void openService(String serviceId, String title, ServiceType serviceId365, String imageUrl, Instant time);

    void bankCard(String cardId);

    // Opens the guarantee letters
    void openSellaNo();

    // The developer screens of the profile tab: feature flags and the ui kit's text styles
    void openFeatureFlags();

    void openTextStyles();

    /**
     * Suspending check that takes a Continuation and returns Object, which is either the result or
     * a suspension marker.
     */
    Object checkAuthorized(Continuation continuation);

    /**
     * Default-argument helpers: bit 1 stands for the first navigation argument, bit 2 for the
     * second, and so on, doubling each time. A cleared bit keeps the caller's value.
     */
    abstract class AppNavigatorDefaults {
        /**
         * Bit 1 drops the card id to null, so bankCard(null) is called; otherwise str passes
         * through unchanged.
         */
        public static void bankCard(AppNavigator appNavigator, String str, int iFlag, Object obj) {
            // Any non-null trailing Object throws UnsupportedOperationException here and in every
            // sibling helper, before the navigator is called.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bankCard");
            }
            String id;
            if ((iFlag & 1) == 0) {
                id = str;
            } else {
                id = null;
            }
            appNavigator.bankCard(id);
        }

        /**
         * Maps mask bits onto chat's four arguments: 1 gives an empty client id, 2 a null file
         * array, 4 a null parent client id, and 8 MessageSendMode.UNDEFINED. For iFlag 9, only the
         * files and the parent id keep the caller's values.
         */
        public static void chat(AppNavigator appNavigator, String str, FileData[] file, String source, MessageSendMode order, int iFlag, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: chat");
            }
            String clientId;
            FileData[] message;
            String orderId;
            MessageSendMode messageSendMode;
            if ((iFlag & 1) != 0) {
                clientId = "";
            } else {
                clientId = str;
            }
            if ((iFlag & 2) == 0) {
                message = file;
            } else {
                message = null;
            }
            if ((iFlag & 4) == 0) {
                orderId = source;
            } else {
                orderId = null;
            }
            if ((iFlag & 8) == 0) {
                messageSendMode = order;
            } else {
                messageSendMode = MessageSendMode.UNDEFINED;
            }
            appNavigator.chat(clientId, message, orderId, messageSendMode);
        }

        /**
         * Bit 1 turns type into an empty string, while bits 2, 4 and 8 null out url,
         * localImagePath and contentType. iFlag 14 therefore calls imagePreview(type, null, null,
         * null).
         */
        public static void imagePreview(AppNavigator appNavigator, String type, String url, Object localImagePath, ContentType contentType, int iFlag, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: imagePreview");
            }
            String type2;
            String url2;
            Object localImagePath2;
            ContentType contentType2;
            if ((iFlag & 1) == 0) {
                type2 = type;
            } else {
                type2 = "";
            }
            if ((iFlag & 2) == 0) {
                url2 = url;
            } else {
                url2 = null;
            }
            if ((iFlag & 4) == 0) {
                localImagePath2 = localImagePath;
            } else {
                localImagePath2 = null;
            }
            if ((iFlag & 8) == 0) {
                contentType2 = contentType;
            } else {
                contentType2 = null;
            }
            appNavigator.imagePreview(type2, url2, localImagePath2, contentType2);
        }

        /**
         * Bit 1 replaces the NavOptions with null; otherwise the caller's options are forwarded to
         * main.
         */
        public static void main(AppNavigator appNavigator, androidx.navigation.NavOptions activityArgs, int iFlag, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: main");
            }
            androidx.navigation.NavOptions activityArgs2;
            if ((iFlag & 1) == 0) {
                activityArgs2 = activityArgs;
            } else {
                activityArgs2 = null;
            }
            appNavigator.main(activityArgs2);
        }

        /**
         * With bit 1 set, the med card opens on MedCardTab.CURRENT instead of the given tab.
         */
        public static void medCard(AppNavigator appNavigator, MedCardTab initialTab, int iFlag, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: medCard");
            }
            MedCardTab initialTab2;
            if ((iFlag & 1) == 0) {
                initialTab2 = initialTab;
            } else {
                initialTab2 = MedCardTab.CURRENT;
            }
            appNavigator.medCard(initialTab2);
        }

        /**
         * Only the third argument has a default: bit 4 sets the type to an empty string, and the
         * url and local path always pass through as given.
         */
        public static void pdfPreview(AppNavigator appNavigator, String str, String str2, String str3, int iFlag, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: pdfPreview-skyEFis");
            }
            if ((iFlag & 4) != 0) {
                str3 = "";
            }
            appNavigator.pdfPreview(str, str2, str3);
        }

        /**
         * Only parentOrderId, the third argument, can take a default: bit 4 nulls it, so iFlag 4
         * calls visit(str, navSource, null).
         */
        public static void visit(AppNavigator appNavigator, String str, NavSource navSource, Integer id, int iFlag, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: visit");
            }
            if ((iFlag & 4) != 0) {
                id = null;
            }
            appNavigator.visit(str, navSource, id);
        }

        /**
         * Bits 1, 2 and 4 blank the first three strings to "", which go to welcome's name, surname
         * and photo, and bit 8 sets the account flag to false. iFlag 15 yields welcome("", "", "",
         * false).
         */
        public static void welcome(AppNavigator appNavigator, String name, String surname, String patronymic, boolean isNewUser, int iFlag, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: welcome");
            }
            if ((iFlag & 1) != 0) {
                name = "";
            }
            if ((iFlag & 2) != 0) {
                surname = "";
            }
            if ((iFlag & 4) != 0) {
                patronymic = "";
            }
            if ((iFlag & 8) != 0) {
                isNewUser = false;
            }
            appNavigator.welcome(name, surname, patronymic, isNewUser);
        }
    }
}
