package com.valvinex.features.galviVex.domain;

import com.valvinex.arch.FlowProvider;

import kotlinx.coroutines.H_2;
import kotlinx.coroutines.flow.Flow;

/**
 * Programs and search results are separate flows, alongside the FlowProvider contract.
 */
public interface GalviVexRepository extends FlowProvider {
   Flow getPrograms();

   Flow getSearchResults();

   void attach(H_2 scope);
}
