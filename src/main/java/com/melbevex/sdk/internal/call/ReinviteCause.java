/*
 * Holds the five values of one reinvite cause, fixed at construction, with package-private getters
 * so that only code in this package can read them.
 */
package com.melbevex.sdk.internal.call;

public class ReinviteCause {
    private final String event;
    private final String displayName;
    private final String id;
    private final String username;
    private final int place;

    /**
     * Argument order is event, displayName, id, username, place, and swapping any two of the four
     * string arguments still compiles.
     */
    public ReinviteCause(String event, String displayName, String id, String username, int place) {
        this.event = event;
        this.displayName = displayName;
        this.id = id;
        this.username = username;
        this.place = place;
    }

    String getDisplayName() {
        return displayName;
    }

    String getId() {
        return id;
    }

    String getEvent() {
        return event;
    }

    int getPlace() {
        return place;
    }

    String getUsername() {
        return username;
    }

    @Override
    public String toString() {
        return "ReinviteCause[" +
                "event = " + event + ", " +
                "id = " + id + ", " +
                "displayName = " + displayName + ", " +
                "username = " + username + ", " +
                "place = " + place +
                "]";
    }
}
