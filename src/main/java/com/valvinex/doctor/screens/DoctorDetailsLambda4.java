/*
 * Composable body that renders DoctorDetailsScreenView with a preview view model in the
 * DoctorLoading state and a remembered no-op callback, skipping when allowed.
 */
package com.valvinex.doctor.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.valvinex.doctor.screens.doctorDetails.DoctorDetailsViewModel;

import gb.u_2;

import pb.a_2;
import pb.p_2;

final class DoctorDetailsLambda4 implements p_2 {
    public static final DoctorDetailsLambda4 INSTANCE = new DoctorDetailsLambda4();

    DoctorDetailsLambda4() {
    }

    public final void content(Composer composer, int i) {
        // Runs the body unless the low two bits of i are 2 and the composer may skip. For example,
        // i = 1 always runs it.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-663873148, i, -1, "com.valvinex.doctor.screens.ComposableSingletons$DoctorDetailsScreenViewKt.lambda-4.<anonymous> (DoctorDetailsScreenView.kt:106)");
            }
            // A new preview view model wraps the shared DoctorLoading instance on every pass that
            // reaches here.
            DoctorDetailsPreviewViewModel viewModel = new DoctorDetailsPreviewViewModel(DoctorDetailsViewModel.DoctorDetailState.DoctorLoading.INSTANCE);
            composer.S(-325457961);
            // The slot is filled on first use only. Later passes reuse the stored lambda, so the
            // callback stays the same object.
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = (a_2) () -> invoke$lambda$2$lambda$1();
                composer.updateRememberedValue(remembered);
            }
            a_2 callback = (a_2) remembered;
            composer.M();
            // As in the other preview lambdas, null with mask 1 leaves the first parameter at the
            // screen's default.
            DoctorDetailsScreenViewKt.DoctorDetailsScreenView(null, viewModel, callback, composer, 384, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        content((Composer) obj, ((Number) obj2).intValue());
        return u_2.a;
    }

    /**
     * Remembered callback body; it has no effect beyond returning u_2.a.
     */
    private static final u_2 invoke$lambda$2$lambda$1() {
        return u_2.a;
    }
}
