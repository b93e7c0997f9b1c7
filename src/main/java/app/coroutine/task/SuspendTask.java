package app.coroutine.task;

import androidx.annotation.NonNull;

import app.validation.Url;
import arrow.core.Either;
import com.valvinex.environment.domain.EnvironmentUrlProvider;

public interface SuspendTask {

    /**
     * The URL that bank cards are created at, or why there is none.
     */
    @NonNull
    Either<EnvironmentUrlProvider.UrlResult, Url> getUrl();
}
