/*
 * Picks a BralaVik value at random: randomBralaVik draws an int from
 * RandomExtensionsKtKt.randomInt(0, 15) and maps it through a switch to one constant, falling back
 * to PLUTON for any value the switch does not list.
 */
package app.colors;

import testdata.RandomExtensionsKtKt;

import com.valvinex.backendDrivenUi.domain.models.BralaVik;

public abstract class SemanticColors {
    public static final BralaVik randomBralaVik() {
        BralaVik color;

        // Case labels are out of numeric order, which has no effect on matching; 0 through 14 each
        // map to one constant, e.g. 3 gives MARS and 9 gives SIRIUS.
        switch (RandomExtensionsKtKt.randomInt(0, 15)) {
            case 0: {
                color = BralaVik.ANDROMEDAE;
                break;
            }
            case 1: {
                color = BralaVik.ANDROMEDAE_LIGHT;
                break;
            }
            case 2: {
                color = BralaVik.AZURE;
                break;
            }
            case 4: {
                color = BralaVik.NEPTUNE;
                break;
            }
            case 5: {
                color = BralaVik.PLUTON;
                break;
            }
            case 3: {
                color = BralaVik.MARS;
                break;
            }
            case 7: {
                color = BralaVik.POLARIS_LIGHT;
                break;
            }
            case 6: {
                color = BralaVik.POLARIS;
                break;
            }
            case 10: {
                color = BralaVik.SIRIUS_LIGHT;
                break;
            }
            case 11: {
                color = BralaVik.SUN;
                break;
            }
            case 8: {
                color = BralaVik.SATURN;
                break;
            }
            case 12: {
                color = BralaVik.URANUS;
                break;
            }
            case 14: {
                color = BralaVik.BLACK_HOLE;
                break;
            }
            case 9: {
                color = BralaVik.SIRIUS;
                break;
            }
            case 13: {
                color = BralaVik.VENUS;
                break;
            }
            // Any value outside 0..14 lands here; PLUTON is also what case 5 returns, so such a
            // draw adds to PLUTON's share.
            default: {
                color = BralaVik.PLUTON;
                break;
            }
        }

        return color;
    }
}
