/*
 * Converts the network-model BralaVik enum into the domain BralaVik enum, one constant to the
 * constant of the same name, through a single static method with no state.
 */
package app.bralavik;

import com.valvinex.backendDrivenUi.domain.models.BralaVik;
import com.valvinex.backendDrivenUi.network.models.BralaVikNetwork;

import kotlin.NoWhenBranchMatchedException;

public abstract class BralaVikMapper {
    /**
     * Returns a constant of the same name, so toBralaVik(MARS_DARK) gives BralaVik.MARS_DARK. The
     * null check must come before the switch, because a switch on a null enum throws
     * NullPointerException.
     */
    public static final BralaVik toBralaVik(BralaVikNetwork network) {
        // A missing color falls back to PLUTON.
        if (network == null) {
            return BralaVik.PLUTON;
        }
        // Each case returns the domain constant of the same name. A constant added to
        // BralaVikNetwork needs a case here; otherwise calls with it fall through and throw.
        switch (network) {
            case ANDROMEDAE: {
                return BralaVik.ANDROMEDAE;
            }
            case ANDROMEDAE_LIGHT: {
                return BralaVik.ANDROMEDAE_LIGHT;
            }
            case AZURE: {
                return BralaVik.AZURE;
            }
            case MARS: {
                return BralaVik.MARS;
            }
            case MARS_LIGHT: {
                return BralaVik.MARS_LIGHT;
            }
            case MARS_DARK: {
                return BralaVik.MARS_DARK;
            }
            case NEPTUNE: {
                return BralaVik.NEPTUNE;
            }
            case PLUTON: {
                return BralaVik.PLUTON;
            }
            case POLARIS: {
                return BralaVik.POLARIS;
            }
            case POLARIS_LIGHT: {
                return BralaVik.POLARIS_LIGHT;
            }
            case SATURN: {
                return BralaVik.SATURN;
            }
            case SIRIUS: {
                return BralaVik.SIRIUS;
            }
            case SIRIUS_LIGHT: {
                return BralaVik.SIRIUS_LIGHT;
            }
            case SUN: {
                return BralaVik.SUN;
            }
            case URANUS: {
                return BralaVik.URANUS;
            }
            case VENUS: {
                return BralaVik.VENUS;
            }
            case BLACK_HOLE: {
                return BralaVik.BLACK_HOLE;
            }
            case PROXIMA: {
                return BralaVik.PROXIMA;
            }
            case PROXIMA_LIGHT: {
                return BralaVik.PROXIMA_LIGHT;
            }
            case OVERLAY_LIGHT: {
                return BralaVik.OVERLAY_LIGHT;
            }
            case OVERLAY_DARK: {
                return BralaVik.OVERLAY_DARK;
            }
            case STROKE: {
                return BralaVik.STROKE;
            }
        }
        // This is reached only for a constant with no case above. NoWhenBranchMatchedException is
        // the Kotlin runtime error for an exhaustive when that matched nothing.
        throw new NoWhenBranchMatchedException();
    }
}
