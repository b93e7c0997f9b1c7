/*
 * Accepts Subscriber registrations through subscribe.
 */
package reactive;

public interface Publisher {
    void subscribe(Subscriber s);
}
