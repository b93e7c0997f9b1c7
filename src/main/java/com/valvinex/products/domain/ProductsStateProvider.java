/*
 * Declares a provider whose invoke returns an untyped Either. ProductsState has one declared case,
 * ProductsInvalidState: a singleton equal to any instance of its class, with a fixed hash and the
 * text InvalidState.
 */
package com.valvinex.products.domain;

import app.functional.Either;

public interface ProductsStateProvider {
	Either invoke();

	public interface ProductsState {

		public static final class ProductsInvalidState implements ProductsState {
			public static final ProductsInvalidState INSTANCE = new ProductsInvalidState();

			private ProductsInvalidState() {

			}

			@Override
			public boolean equals(Object other) {
				if (this == other) {
					return true;
				} else if (!(other instanceof ProductsInvalidState)) {
					return false;
				} else {
					return true;
				}
			}

			@Override
			public int hashCode() {
				return -1930080367;
			}

			@Override
			public String toString() {
				return "InvalidState";
			}
		}
	}
}
