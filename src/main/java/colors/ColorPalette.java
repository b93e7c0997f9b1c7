package colors;

import androidx.compose.ui.graphics.A0_2;

/**
 * Singleton: the private constructor and the static instance mean every caller shares one set of
 * values.
 */
public final class ColorPalette {
    public static final ColorPalette instance = new ColorPalette();
    /**
     * Every value is computed once during class initialization and never changes afterwards.
     */
    private static final long paletteA = A0_2.d(4278329384L);
    private static final long paletteQ = A0_2.d(4284976277L);
    private static final long paletteTwo = A0_2.d(4289971914L);
    private static final long paletteR = A0_2.d(4294112758L);
    private static final long paletteB = A0_2.d(4294967295L);
    private static final long paletteC = A0_2.d(4280625462L);
    private static final long paletteD = A0_2.d(4294931319L);
    private static final long paletteE = A0_2.d(4294960100L);
    private static final long paletteF = A0_2.d(4292239716L);
    private static final long paletteG = A0_2.d(4294719037L);
    private static final long paletteH = A0_2.d(4294961128L);
    private static final long paletteI = A0_2.d(4278685439L);
    private static final long paletteJ = A0_2.d(4292736511L);
    private static final long paletteK = A0_2.d(4294938930L);
    private static final long paletteL = A0_2.d(4294963942L);
    private static final long paletteT = A0_2.d(4281511824L);
    private static final long paletteS = A0_2.d(4292801261L);
    private static final long paletteThr = A0_2.d(3439329279L);
    private static final long paletteU = A0_2.d(2147483648L);
    /**
     * This entry and paletteM are built with A0_2.b from an int. All the others use A0_2.d with a
     * long literal. Keep the same call if a value is edited.
     */
    private static final long paletteV = A0_2.b(671170639);
    private static final long paletteW = A0_2.d(4280493098L);
    private static final long paletteX = A0_2.d(4282467150L);
    private static final long paletteY = A0_2.d(4286941075L);
    private static final long paletteZ = A0_2.d(4291283665L);
    private static final long paletteZ2 = A0_2.d(4294046452L);
    private static final long paletteA2 = A0_2.d(4294929773L);
    private static final long paletteW2 = A0_2.d(4294955207L);
    private static final long paletteB2 = A0_2.d(4292961896L);
    private static final long paletteD2 = A0_2.d(4294640644L);
    private static final long paletteC3 = A0_2.d(4294938019L);
    private static final long paletteO2 = A0_2.d(4283857066L);
    private static final long paletteB3 = A0_2.d(4292732660L);
    private static final long paletteA3 = A0_2.d(4294949739L);
    private static final long paletteI2 = A0_2.d(4294961843L);
    private static final long paletteG2 = A0_2.d(4284857275L);
    private static final long paletteN = A0_2.d(4289912285L);
    private static final long paletteM = A0_2.b(438642998);
    private static final long paletteY2 = A0_2.d(4278342502L);
    private static final long paletteH2 = A0_2.d(4292339691L);
    private static final long paletteV2 = A0_2.d(4293782476L);

    private ColorPalette() {
    }

    /**
     * Getters are instance methods over static fields, so every reference to the instance returns
     * the same values.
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
