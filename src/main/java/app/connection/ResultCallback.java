package app.connection;

public interface ResultCallback {
    /**
     * Receives LocationResult2 values; the interface itself sets no threading rule.
     */
    void onResult(LocationResult2 locationResult2);
}
