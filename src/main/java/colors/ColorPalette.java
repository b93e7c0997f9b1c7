/*
 * Holds a fixed set of Compose colors. Each one is computed once with ColorKt.Color when the class
 * loads and is stored as its packed long value. Callers read them through getters on the single
 * shared instance.
 */
package colors;

import androidx.compose.ui.graphics.ColorKt;

public final class ColorPalette {
    /**
     * This field is declared before the palette fields, so it is built while they still hold zero,
     * and the constructor must not read them. Callers can only reach instance once class
     * initialization has finished, so getters see the final values.
     */
    public static final ColorPalette instance = new ColorPalette();
    /**
     * The long argument carries an ARGB value in its low 32 bits. Color returns a Compose Color,
     * which Java sees as a long because that type is an inline value class.
     */
    private static final long paletteA = ColorKt.Color(4278329384L);
    private static final long paletteQ = ColorKt.Color(4284976277L);
    private static final long paletteTwo = ColorKt.Color(4289971914L);
    private static final long paletteR = ColorKt.Color(4294112758L);
    private static final long paletteB = ColorKt.Color(4294967295L);
    private static final long paletteC = ColorKt.Color(4280625462L);
    private static final long paletteD = ColorKt.Color(4294931319L);
    private static final long paletteE = ColorKt.Color(4294960100L);
    private static final long paletteF = ColorKt.Color(4292239716L);
    private static final long paletteG = ColorKt.Color(4294719037L);
    private static final long paletteH = ColorKt.Color(4294961128L);
    private static final long paletteI = ColorKt.Color(4278685439L);
    private static final long paletteJ = ColorKt.Color(4292736511L);
    private static final long paletteK = ColorKt.Color(4294938930L);
    private static final long paletteL = ColorKt.Color(4294963942L);
    private static final long paletteT = ColorKt.Color(4281511824L);
    private static final long paletteS = ColorKt.Color(4292801261L);
    private static final long paletteThr = ColorKt.Color(3439329279L);
    private static final long paletteU = ColorKt.Color(2147483648L);
    /**
     * This entry and paletteM are built with ColorKt.Color from an int. All the others use
     * ColorKt.Color with a long literal. Keep the same call if a value is edited.
     */
    private static final long paletteV = ColorKt.Color(671170639);
    private static final long paletteW = ColorKt.Color(4280493098L);
    private static final long paletteX = ColorKt.Color(4282467150L);
    private static final long paletteY = ColorKt.Color(4286941075L);
    private static final long paletteZ = ColorKt.Color(4291283665L);
    private static final long paletteZ2 = ColorKt.Color(4294046452L);
    private static final long paletteA2 = ColorKt.Color(4294929773L);
    private static final long paletteW2 = ColorKt.Color(4294955207L);
    private static final long paletteB2 = ColorKt.Color(4292961896L);
    private static final long paletteD2 = ColorKt.Color(4294640644L);
    private static final long paletteC3 = ColorKt.Color(4294938019L);
    private static final long paletteO2 = ColorKt.Color(4283857066L);
    private static final long paletteB3 = ColorKt.Color(4292732660L);
    private static final long paletteA3 = ColorKt.Color(4294949739L);
    private static final long paletteI2 = ColorKt.Color(4294961843L);
    private static final long paletteG2 = ColorKt.Color(4284857275L);
    private static final long paletteN = ColorKt.Color(4289912285L);
    /**
     * Like paletteV, this uses the int overload, which reads its argument as a 32-bit ARGB int.
     */
    private static final long paletteM = ColorKt.Color(438642998);
    private static final long paletteY2 = ColorKt.Color(4278342502L);
    private static final long paletteH2 = ColorKt.Color(4292339691L);
    private static final long paletteV2 = ColorKt.Color(4293782476L);

    /**
     * The constructor is private so that instance stays the only object. The class has no
     * per-instance state.
     */
    private ColorPalette() {
    }

    /**
     * Each getter returns the stored static value, so repeated calls give the same long and
     * allocate nothing.
     */
    public final long getPaletteU() {
        return paletteU;
    }

    public final long getPaletteC() {
        return paletteC;
    }

    public final long getPaletteD() {
        return paletteD;
    }

    public final long getPaletteF() {
        return paletteF;
    }

    public final long getPaletteE() {
        return paletteE;
    }

    public final long getPaletteY2() {
        return paletteY2;
    }

    public final long getPaletteG() {
        return paletteG;
    }

    public final long getPaletteH() {
        return paletteH;
    }

    public final long getPaletteA() {
        return paletteA;
    }

    public final long getPaletteV() {
        return paletteV;
    }

    public final long getPaletteTwo() {
        return paletteTwo;
    }

    public final long getPaletteR() {
        return paletteR;
    }

    public final long getPaletteQ() {
        return paletteQ;
    }

    public final long getPaletteT() {
        return paletteT;
    }

    public final long getPaletteS() {
        return paletteS;
    }

    public final long getPaletteK() {
        return paletteK;
    }

    public final long getPaletteL() {
        return paletteL;
    }

    public final long getPaletteB() {
        return paletteB;
    }

    public final long getPaletteV2() {
        return paletteV2;
    }

    public final long getPaletteI() {
        return paletteI;
    }

    public final long getPaletteJ() {
        return paletteJ;
    }

    public final long getPaletteThr() {
        return paletteThr;
    }
}
