/*
 * Empty interface; implementing it requires no methods or other members.
 */
package com.valvinex.franchise.domain;

public interface FranchiseFilter {
}
