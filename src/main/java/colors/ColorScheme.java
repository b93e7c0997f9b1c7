package colors;

/**
 * Twelve tone slots, each returning a LocationUseCase; implementers must supply all twelve.
 */
public interface ColorScheme {
    LocationUseCase getTone1();

    LocationUseCase getTone2();

    LocationUseCase getTone3();

    LocationUseCase getTone4();

    LocationUseCase getTone5();

    LocationUseCase getTone6();

    LocationUseCase getTone7();

    LocationUseCase getTone8();

    LocationUseCase getTone9();

    LocationUseCase getTone10();

    LocationUseCase getTone11();

    LocationUseCase getTone12();
}
