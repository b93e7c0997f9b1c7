package app.file.metadata;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvinex.base.domain.StringResources;
import com.valvinex.base.domain.Refreshable;

import config.ApiKeyType;

import java.util.List;

/**
 * General view over the metadata of a file.
 */
public interface FileMetadata extends StringResources, Refreshable {

    @NonNull
    String getName();

    @Nullable
    String getMimeType();

    @NonNull
    String getUrl();

    @NonNull
    String getPath2();

    @NonNull
    String resolveName(@NonNull String path);

    /** The key the given outside service is started with. */
    @NonNull
    String getApiKey(@NonNull ApiKeyType type);

    @NonNull
    String guessFileName(@NonNull String url, @Nullable String contentDisposition, @Nullable String mimeType);

    abstract class FileMetadataDefaults {

        /**
         * Static helper that fills defaults before calling guessFileName. A non-null last argument
         * throws, as super calls are not supported.
         */
        public static /* synthetic */ String guessFileName(
                FileMetadata self,
                String url,
                String contentDisposition,
                String mimeType,
                int mask,
                Object _unused_
        ) {
            if (_unused_ != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: guessFileName-CodxwOA"
                );
            }
            // Each mask bit nulls one argument: 2 clears contentDisposition and 4 clears mimeType, so a
            // mask of 6 clears both. url is always passed through unchanged.
            if ((mask & 2) != 0) contentDisposition = null;
            if ((mask & 4) != 0) mimeType = null;
            return self.guessFileName(url, contentDisposition, mimeType);
        }
    }

    long getTimestamp();

    @Nullable
    NewPictureData getStorage();

    long getSize();

    boolean isOffline();

    boolean isReady();

    boolean hasFeature(int id);

    /**
     * The result is non-null even if id yields no segments.
     */
    @NonNull
    String[] getSegments(int id);

    int getInt(int id);

    @NonNull
    List getItems();
}
