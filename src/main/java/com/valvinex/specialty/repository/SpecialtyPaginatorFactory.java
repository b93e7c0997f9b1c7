/*
 * Declares one factory method that builds a Paginator from two Strings and a Boolean.
 */
package com.valvinex.specialty.repository;

import com.valvinex.data.utils.Paginator;

public interface SpecialtyPaginatorFactory {
    Paginator createPaginator(String str, String str2, Boolean bl);

}
