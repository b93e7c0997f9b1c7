/*
 * Search contract for services. Categories and a category's programs load as suspending calls
 * wrapped in ApiResult, and searchServices returns a Paginator for a query and category.
 * DefaultImpls supplies the entry point used when callers omit arguments.
 */
package com.valvinex.features.galviVex.domain;

import com.valvinex.data.utils.Paginator;

import kotlin.coroutines.Continuation;

public interface GalviVexSearch {
   Object loadCategories(Continuation<? super com.valvinex.ApiResult<? extends java.util.List<app.galvivex.Category>>> continuation);

   Object loadPrograms(String category, Continuation<? super com.valvinex.ApiResult<app.galvivex.GalviVexServiceDetails>> continuation);

   Paginator searchServices(String query, String category);

   abstract class DefaultImpls {
      // Each set bit of mask leaves the matching argument at its default of null.
      public static Paginator searchServices$default(GalviVexSearch search, String query, String category, int mask, Object marker) {
         // A non-null marker stands for a super call with default arguments, which is rejected
         // with UnsupportedOperationException.
         if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchServices");
         } else {
            if ((mask & 1) != 0) {
               query = null;
            }

            if ((mask & 2) != 0) {
               category = null;
            }

            // For example, mask 3 clears both arguments and calls searchServices(null, null),
            // while mask 0 passes both through unchanged.
            return search.searchServices(query, category);
         }
      }
   }
}
