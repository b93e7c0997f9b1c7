package com.valvinex.galviVex.domain;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface ProgramSupplier {
    /**
     * Retrieves the [GetProductsForSaleUseCase] instance.
     */
    GetProductsForSaleUseCase invoke();
}
