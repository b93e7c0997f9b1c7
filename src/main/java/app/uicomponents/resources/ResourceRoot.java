/*
 * Empty singleton holders: the root and its nested font, string and image groups each expose only
 * a shared instance behind a private constructor, and hold no data.
 */
package app.uicomponents.resources;

public final class ResourceRoot {
    public static final ResourceRoot instance = new ResourceRoot();

    private ResourceRoot() {
    }

    public static final class FontGroup {
        public static final FontGroup instance = new FontGroup();

        private FontGroup() {
        }
    }

    public static final class StringGroup {
        public static final StringGroup instance = new StringGroup();

        private StringGroup() {
        }
    }

    public static final class ImageGroup {
        public static final ImageGroup instance = new ImageGroup();

        private ImageGroup() {
        }
    }
}
