package app.clipboard;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * load and fetchSince suspend, so they stand in the Kotlin SettingsFetcher.
 */
public interface SettingsStore extends TypedSettings, SettingsFetcher {
    public abstract List<String> getKeys();

    public abstract Map<String, String> getFlags();

    public abstract void addOnConfigUpdateListener(Function0<Unit> onUpdate, Function0<Unit> onError);
}
