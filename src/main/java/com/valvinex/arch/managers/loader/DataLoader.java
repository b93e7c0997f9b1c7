/*
 * Marks a data-loading component as a Controller and adds no members of its own.
 */
package com.valvinex.arch.managers.loader;

import com.valvinex.base.domain.Controller;

public interface DataLoader extends Controller {}
