package app.async.value;

/**
 * Creates or migrates a schema through a driver; both steps return an AsyncValue.
 */
public interface SqlSchema {
    AsyncValue create(SqlDriver driver);

    AsyncValue migrate(SqlDriver driver, long oldVersion, long newVersion, TimedBlock... callbacks);

    long getVersion();
}
