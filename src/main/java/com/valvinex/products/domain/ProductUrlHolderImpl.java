/*
 * Keeps the two Urls in plain fields that start null; each getter wraps its own field in Right
 * when it is set and returns Left(ProductUrlNotFound) otherwise.
 */
package com.valvinex.products.domain;

import arrow.core.Either;
import app.validation.Url;

public final class ProductUrlHolderImpl implements ProductUrlHolder {
    private Url secondaryUrl;
    private Url primaryUrl;


    @Override
    public void setPrimaryUrl(Url url) {
        // Passing null clears the slot, so getPrimaryUrlState returns Left again.
        primaryUrl = url;
    }


    @Override
    public void setSecondaryUrl(Url url) {
        // Likewise, null here makes getSecondaryUrlState return Left.
        secondaryUrl = url;
    }

    @Override
    public Either<ProductUrlHolder.ProductUrlState, Url> getPrimaryUrlState() {
        Either<ProductUrlHolder.ProductUrlState, Url> result;
        // E.g. after setPrimaryUrl(u) this yields Right(u); with no set call, or after
        // setPrimaryUrl(null), it falls through to Left.
        if (primaryUrl != null) {
            result = new Either.Right<>(primaryUrl);
            if (result != null) {
                return result;
            }
        }

        return new Either.Left<>(ProductUrlHolder.ProductUrlState.ProductUrlNotFound.INSTANCE);
    }

    @Override
    public Either<ProductUrlHolder.ProductUrlState, Url> getSecondaryUrlState() {
        Either<ProductUrlHolder.ProductUrlState, Url> result;
        // Same rule as the primary slot, but it reads only secondaryUrl, so setting one slot never
        // changes what the other returns.
        if (secondaryUrl != null) {
            result = new Either.Right<>(secondaryUrl);
            if (result != null) {
                return result;
            }
        }

        return new Either.Left<>(ProductUrlHolder.ProductUrlState.ProductUrlNotFound.INSTANCE);
    }
}
