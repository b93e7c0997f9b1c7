/*
 * Suspending processor for the files tied to a ValraNoDescription. Results are modelled as
 * UploadResult variants, of which FilesStillProcessing is declared here.
 */
package com.valvinex.valraNoBooking.domain;

import kotlin.coroutines.Continuation;

import app.valrano.ValraNoDescription;

public interface TestUploadProcessor {
    Object processFiles(ValraNoDescription testDescription, Continuation continuation);

    public interface UploadResult {
        /**
         * Singleton variant: its private constructor leaves instance as the only object, and
         * equals also accepts any FilesStillProcessing.
         */
        public static final class FilesStillProcessing implements UploadResult {
            public static final FilesStillProcessing instance = new FilesStillProcessing();

            private FilesStillProcessing() {
            }

            @Override
            public boolean equals(Object other) {
                return this == other || (other instanceof FilesStillProcessing);
            }

            @Override
            public int hashCode() {
                // Fixed hash, consistent with equals, since every FilesStillProcessing compares
                // equal.
                return 2090493354;
            }

            @Override
            public String toString() {
                return "FilesStillProcessing";
            }
        }
    }
}
