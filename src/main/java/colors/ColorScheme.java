package colors;

import typography.TypeStyle;

/**
 * Twelve tone slots, each returning a TypeStyle; implementers must supply all twelve.
 */
public interface ColorScheme {
    TypeStyle getTone1();

    TypeStyle getTone2();

    TypeStyle getTone3();

    TypeStyle getTone4();

    TypeStyle getTone5();

    TypeStyle getTone6();

    TypeStyle getTone7();

    TypeStyle getTone8();

    TypeStyle getTone9();

    TypeStyle getTone10();

    TypeStyle getTone11();

    TypeStyle getTone12();
}
