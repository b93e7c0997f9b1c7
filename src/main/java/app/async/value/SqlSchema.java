package app.async.value;

/**
 * Creates or migrates a schema through a driver; both steps return a DriverResult.
 */
public interface SqlSchema {
    DriverResult create(SqlDriver driver);

    DriverResult migrate(SqlDriver driver, long oldVersion, long newVersion, TimedBlock... callbacks);

    long getVersion();
}
