package com.valvinex.environment.domain;

import callbacks.Block;
import app.functional.Either;

public interface EnvironmentUrlProvider {
   Either observeApiUrl(Block block);

   Either observeAppUrl(Block block);

   Either observeCdnUrl(Block block);

   Either observeWebUrl(Block block);

   interface UrlResult {

      /**
       * Stateless singleton. equals accepts any instance of the class, so all instances compare
       * equal.
       */
      final class UrlNotAvailable implements UrlResult {
         public static final EnvironmentUrlProvider.UrlResult.UrlNotAvailable instance = new EnvironmentUrlProvider.UrlResult.UrlNotAvailable();

         private UrlNotAvailable() {
         }

         @Override
         public boolean equals(Object other) {
            return this == other ? true : other instanceof EnvironmentUrlProvider.UrlResult.UrlNotAvailable;
         }

         @Override
         public int hashCode() {
            // A constant hash stays consistent with equals treating every instance as equal.
            return 1214158638;
         }

         @Override
         public String toString() {
            return "UrlNotAvailable";
         }
      }
   }
}
