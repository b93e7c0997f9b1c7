/*
 * Each observe method takes a selector that maps one kind of environment data to a String. The
 * four kinds are User, EnvironmentResources, AuthorizedUserResources and UserResources. Each
 * returns an Either holding a UrlResult on the left or a Url on the right. UrlNotAvailable is the
 * one UrlResult case declared here.
 */
package com.valvinex.environment.domain;

import app.offers.AuthorizedUserResources;
import app.offers.EnvironmentResources;
import app.offers.User;
import app.offers.UserResources;
import app.validation.Url;
import arrow.core.Either;
import kotlin.jvm.functions.Function1;

public interface EnvironmentUrlProvider {
   Either<UrlResult, Url> observeApiUrl(Function1<? super User, String> block);

   Either<UrlResult, Url> observeAppUrl(Function1<? super EnvironmentResources, String> block);

   Either<UrlResult, Url> observeCdnUrl(Function1<? super AuthorizedUserResources, String> block);

   Either<UrlResult, Url> observeWebUrl(Function1<? super UserResources, String> block);

   interface UrlResult {

      final class UrlNotAvailable implements UrlResult {
         /**
          * Singleton with a private constructor. Equality goes by type, so any UrlNotAvailable
          * equals instance and shares its fixed hash code.
          */
         public static final EnvironmentUrlProvider.UrlResult.UrlNotAvailable instance = new EnvironmentUrlProvider.UrlResult.UrlNotAvailable();

         private UrlNotAvailable() {
         }

         @Override
         public boolean equals(Object other) {
            return this == other ? true : other instanceof EnvironmentUrlProvider.UrlResult.UrlNotAvailable;
         }

         @Override
         public int hashCode() {
            return 1214158638;
         }

         @Override
         public String toString() {
            return "UrlNotAvailable";
         }
      }
   }
}
