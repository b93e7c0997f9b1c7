/*
 * Five commands (start, pause, resume, stop and reset), none taking arguments or returning
 * results.
 */
package com.valvinex.valraNoBooking.domain;

public interface TestBookingController {
    void start();

    void pause();

    void resume();

    void stop();

    void reset();
}
