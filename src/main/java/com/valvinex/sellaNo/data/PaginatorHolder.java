/*
 * Exposes a Paginator through getPaginator.
 */
package com.valvinex.sellaNo.data;

import com.valvinex.data.utils.Paginator;

public interface PaginatorHolder {
    Paginator getPaginator();
}
