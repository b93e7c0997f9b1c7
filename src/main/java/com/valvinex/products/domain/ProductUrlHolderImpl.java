package com.valvinex.products.domain;

import app.functional.ApiResultKt;
import app.functional.Either;
import app.validation.Url2;

/**
 * Both URLs start as null, so each getter returns ProductUrlNotFound until its setter runs.
 */
public final class ProductUrlHolderImpl implements ProductUrlHolder {
    private Url2 secondaryUrl;
    private Url2 primaryUrl;


    @Override
    public void setPrimaryUrl(Url2 url) {
        primaryUrl = url;
    }


    @Override
    public void setSecondaryUrl(Url2 url) {
        secondaryUrl = url;
    }

    @Override
    public Either getPrimaryUrlState() {
        Either result;
        // A null from right() also falls through to ProductUrlNotFound.
        if (primaryUrl != null) {
            result = ApiResultKt.right(primaryUrl);
            if (result != null) {
                return result;
            }
        }

        return ApiResultKt.left(ProductUrlHolder.ProductUrlState.ProductUrlNotFound.INSTANCE);
    }

    @Override
    public Either getSecondaryUrlState() {
        Either result;
        // A null from right() also falls through to ProductUrlNotFound.
        if (secondaryUrl != null) {
            result = ApiResultKt.right(secondaryUrl);
            if (result != null) {
                return result;
            }
        }

        return ApiResultKt.left(ProductUrlHolder.ProductUrlState.ProductUrlNotFound.INSTANCE);
    }
}
