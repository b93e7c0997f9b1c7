/*
 * Declares navigation out of a map screen: back, main, chat, phone, URLs, deeplinks, screens, a
 * calendar event's location and a map at given coordinates.
 */
package com.valvinex.arch.managers.navigator;

public interface MapNavigator {
    void goBack();

    void goToMain();

    void navigateToLocation(CalendarEvent calendarEvent);

    void openChat(String chatId);

    void openDeeplink(String url);

    void openPhone(String phone);

    void openScreen(String screen);

    void openUrl(String url);

    void openWeb(String url);

    void showMap(double x, double y, String query);
}
