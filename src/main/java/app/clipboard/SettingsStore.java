package app.clipboard;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;
import callbacks.Callback0;

public interface SettingsStore extends TypedSettings {
    public abstract List getEntries();

    /**
     * fetch and fetchWithin take a Kotlin Continuation and return Object, following the
     * suspend-function convention.
     */
    public abstract Object fetch(Continuation continuation);

    public abstract Map getFlags();

    public abstract Object fetchWithin(long duration, Continuation continuation);

    public abstract void setCallbacks(Callback0 first, Callback0 second);
}
