/*
 * Declares a ViewModel contract that exposes an error Flow, a StateFlow of ApiConfig, a second
 * Unit Flow, a title string, and onStart and onStop hooks for subclasses to implement.
 */
package app.debug.settings;

import com.valvinex.domain.ApiConfig;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import androidx.lifecycle.ViewModel;

public abstract class BaseCallViewModel extends ViewModel {
    public abstract Flow<Unit> getErrors();

    public abstract StateFlow<ApiConfig> getEffects();

    public abstract Flow<Unit> getStateFlow();

    public abstract String getTitle();

    public abstract void onStart();

    public abstract void onStop();
}
