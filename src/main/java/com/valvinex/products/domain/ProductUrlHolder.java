/*
 * Declares storage for a primary and a secondary product Url, each read back as Either with a
 * ProductUrlState on the left. ProductUrlNotFound is the singleton state for an unset Url, equal
 * to any instance of its class, with a fixed hash and the text UrlNotFound.
 */
package com.valvinex.products.domain;

import arrow.core.Either;
import app.validation.Url;

public interface ProductUrlHolder {
	Either<ProductUrlState, Url> getPrimaryUrlState();

	Either<ProductUrlState, Url> getSecondaryUrlState();

	void setPrimaryUrl(Url url);

	void setSecondaryUrl(Url url);

	public interface ProductUrlState {

		public static final class ProductUrlNotFound implements ProductUrlState {
			public static final ProductUrlNotFound INSTANCE = new ProductUrlNotFound();

			private ProductUrlNotFound() {

			}

			@Override
			public boolean equals(Object other) {
				if (this == other) {
					return true;
				} else if (!(other instanceof ProductUrlNotFound)) {
					return false;
				} else {
					return true;
				}
			}

			@Override
			public int hashCode() {
				return 73392316;
			}

			@Override
			public String toString() {
				return "UrlNotFound";
			}
		}
	}
}
