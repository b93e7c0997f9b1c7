/*
 * Declares an empty interface, so implementing it adds no methods.
 */
package com.valvinex.authWithThirdParty.domain;

public interface ThirdPartyConfig {
}
