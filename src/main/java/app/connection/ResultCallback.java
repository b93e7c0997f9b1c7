package app.connection;

public interface ResultCallback {
    /**
     * Receives LocationResult values; the interface itself sets no threading rule.
     */
    void onResult(LocationResult locationResult2);
}
