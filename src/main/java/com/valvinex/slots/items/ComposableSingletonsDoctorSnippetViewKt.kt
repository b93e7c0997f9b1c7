/*
 * Holds one cached composable lambda that draws an Interpunct and seven that each compose
 * DoctorSnippetView with a fixed DoctorSnippetUi. Each of the seven Function2 lambdas takes the
 * same path. It checks its change flags and skips when it may, and opens a trace section when
 * tracing is on. It then builds a Modifier with the themed background color, constructs the
 * snippet, and fetches or creates two remembered no-op callbacks. Last, it calls DoctorSnippetView
 * and closes the trace. The lambdas share nothing but the composer passed in, and each keeps its
 * callbacks in the slot table under its own group keys.
 */
package com.valvinex.slots.items

import androidx.compose.foundation.background
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.valvinex.uiComponents.compose.components.Interpunct
import com.valvinex.uiComponents.compose.theme.BdThemeAccessors
import com.valvinex.utils.extensions.formatCurrency
import app.booking.slots.Slot
import app.slots.ui.DoctorSnippetUi

// Cached composable lambdas of DoctorSnippetView; lambda_2..lambda_8 render it with sample data.
object ComposableSingletonsDoctorSnippetViewKt {
    @JvmField
    var lambda_1: Function3<String, Composer, Int, Any?> =
        composableLambdaInstance(
            -2131752319,
            false,
        ) { it: String, composer: Composer, comp: Int ->
            if ((comp and 17) != 16 || !composer.skipping) {
                // Tracing is checked on every run, so no trace section is opened when nothing is
                // recording. The key matches the one given to composableLambdaInstance, tying the
                // section to this lambda.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -2131752319,
                        comp,
                        -1,
                        "com.valvinex.slots.items.ComposableSingletons\$DoctorSnippetViewKt.lambda-1.<anonymous> (DoctorSnippetView.kt:337)",
                    )
                }
                // Both parameters left to their defaults (mask 3).
                Interpunct(null, 0L, composer, 0, 3)

                // Closes the section opened above; it runs after Interpunct so the trace spans the
                // drawing call.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Reached only when the flags match and the composer is skipping; the group keeps
                // its earlier content instead of calling Interpunct again.
                composer.skipToGroupEnd()
            }
        }

    /**
     * Same skip rule as lambda_1, but on the low two bits. For example, (composeresetLeft and 3)
     * equal to 2 with a skipping composer jumps to skipToGroupEnd, while 0, 1 or 3 runs the body.
     * This is the baseline variant: short name and specialization, no reviews, no price, and
     * hasFutureDate true.
     */
    @JvmField
    var lambda_2: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            1286603351,
            false,
        ) { composer: Composer, composeresetLeft: Int ->
            if ((composeresetLeft and
                3) != 2 || !composer.skipping
            ) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1286603351,
                        composeresetLeft,
                        -1,
                        "com.valvinex.slots.items.ComposableSingletons\$DoctorSnippetViewKt.lambda-2.<anonymous> (DoctorSnippetView.kt:487)",
                    )
                }
                // The color is looked up through BdThemeAccessors with uiSnippetsThemeId on every
                // run of the body, so the view sits on that theme's background rather than on the
                // caller's.
                val modifier =
                    Modifier.Companion.background(
                        BdThemeAccessors.Companion.getColors(
                            composer,
                            BdThemeAccessors.Companion.uiSnippetsThemeId,
                        ).background,
                    )

                // All fields are fixed text. Here reviews and cachedPrice are null, so
                // DoctorSnippetView receives null for both.
                val snippet =
                    DoctorSnippetUi(
                        imageUrl =
                            "https://photos.example/doctor-1.jpg",
                        isAvailable = true,
                        name = "Иванова Анна Петровна",
                        specialization = "Терапевт",
                        experience = "Стаж 10 лет",
                        rate = "2,75",
                        reviews = null,
                        cachedPrice = null,
                        hasFutureDate = true,
                        slots = sampleSlots(),
                    )

                // Each remembered value lives in its own replace group, whose constant key keeps
                // the slot for onDoctorClick apart from the one for onLoadMoreDoctors. Every
                // startReplaceGroup must be matched by endReplaceGroup before the next group
                // opens, or the slot table goes out of step with later reads.
                composer.startReplaceGroup(1580407496)
                var kRDefToDoctor = composer.rememberedValue()
                // On first composition rememberedValue returns Composer.Empty, so the no-op
                // four-argument callback is created once and stored with updateRememberedValue.
                // Later recompositions read back that same instance instead of building a new one.
                if (kRDefToDoctor == Composer.Empty) {
                    kRDefToDoctor = { _: Int, _: Int, _: Int, _: Slot -> }
                    composer.updateRememberedValue(kRDefToDoctor)
                }

                composer.endReplaceGroup()

                // Same read-or-create pattern for the zero-argument callback, under a second key.
                composer.startReplaceGroup(1580409081)
                var kRDefToMoreDoctors = composer.rememberedValue()
                if (kRDefToMoreDoctors == Composer.Empty) {
                    kRDefToMoreDoctors = { }
                    composer.updateRememberedValue(kRDefToMoreDoctors)
                }

                composer.endReplaceGroup()
                // The casts turn the Any? read from the slot table back into the function types
                // DoctorSnippetView expects. They hold because, in this object, only these lambdas
                // are stored under these keys. The trailing 0, 3456 and 16 travel with the
                // composer, as in every variant except lambda_3.
                DoctorSnippetView(
                    modifier = modifier,
                    snippet = snippet,
                    onDoctorClick = kRDefToDoctor as Function4<Int, Int, Int, Slot, Unit>,
                    onLoadMoreDoctors = kRDefToMoreDoctors as Function0<Unit>,
                    0,
                    composer,
                    3456,
                    16,
                )

                // Paired with the traceEventStart above and guarded the same way, so an end is
                // emitted only under the same check as a start.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Skipping leaves the earlier DoctorSnippetView output in place, so neither the
                // snippet nor the callbacks are rebuilt on that pass.
                composer.skipToGroupEnd()
            }
        }

    /**
     * Exercises long text: a very long name and a long specialization. Reviews and price stay null
     * as in lambda_2.
     */
    @JvmField
    var lambda_3: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            1405538081,
            false,
        ) { composer2: Composer, composeresetLeft: Int ->
            if ((composeresetLeft and
                3) != 2 || !composer2.skipping
            ) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1405538081,
                        composeresetLeft,
                        -1,
                        "com.valvinex.slots.items.ComposableSingletons\$DoctorSnippetViewKt.lambda-3.<anonymous> (DoctorSnippetView.kt:511)",
                    )
                }
                val modifier =
                    Modifier.Companion.background(
                        BdThemeAccessors.Companion.getColors(
                            composer2,
                            BdThemeAccessors.Companion.uiSnippetsThemeId,
                        ).background,
                    )

                val snippet =
                    DoctorSnippetUi(
                        imageUrl =
                            "https://photos.example/doctor-1.jpg",
                        isAvailable = true,
                        name = "Семиполововерсалофедираковский Абдурахмангаджи Константинович",
                        specialization = "Сердечно-сосудистый хирург (кардиохирург)",
                        experience = "Стаж 10 лет",
                        rate = "2,75",
                        reviews = null,
                        cachedPrice = null,
                        hasFutureDate = true,
                        slots = sampleSlots(),
                    )

                // Group keys differ from lambda_2's, so this lambda's remembered callbacks take
                // separate slots even though the code reads the same.
                composer2.startReplaceGroup(-1206977303)
                var kRDefToDoctor = composer2.rememberedValue()
                if (kRDefToDoctor == Composer.Empty) {
                    kRDefToDoctor = { _: Int, _: Int, _: Int, _: Slot -> }
                    composer2.updateRememberedValue(kRDefToDoctor)
                }

                composer2.endReplaceGroup()

                composer2.startReplaceGroup(-1206975718)
                var kRDefToMoreDoctors = composer2.rememberedValue()
                if (kRDefToMoreDoctors == Composer.Empty) {
                    kRDefToMoreDoctors = { }
                    composer2.updateRememberedValue(kRDefToMoreDoctors)
                }

                composer2.endReplaceGroup()
                // Unlike every other variant, this call passes 1000 in place of 0 and the integers
                // 28032 and 0, so DoctorSnippetView receives different extra arguments here.
                DoctorSnippetView(
                    modifier = modifier,
                    snippet = snippet,
                    onDoctorClick = kRDefToDoctor as Function4<Int, Int, Int, Slot, Unit>,
                    onLoadMoreDoctors = kRDefToMoreDoctors as Function0<Unit>,
                    1000,
                    composer2,
                    28032,
                    0,
                )

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer2.skipToGroupEnd()
            }
        }

    /**
     * Same long name and specialization as lambda_3, but with a reviews string set. The call goes
     * back to the 0, 3456, 16 arguments used by lambda_2.
     */
    @JvmField
    var lambda_4: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            -2026797278,
            false,
        ) { composer3: Composer, composeresetLeft: Int ->
            if ((composeresetLeft and
                3) != 2 || !composer3.skipping
            ) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -2026797278,
                        composeresetLeft,
                        -1,
                        "com.valvinex.slots.items.ComposableSingletons\$DoctorSnippetViewKt.lambda-4.<anonymous> (DoctorSnippetView.kt:536)",
                    )
                }
                val modifier =
                    Modifier.Companion.background(
                        BdThemeAccessors.Companion.getColors(
                            composer3,
                            BdThemeAccessors.Companion.uiSnippetsThemeId,
                        ).background,
                    )

                // Only reviews differs from lambda_3's snippet, so any change in what is drawn
                // comes from that one field.
                val snippet =
                    DoctorSnippetUi(
                        imageUrl =
                            "https://photos.example/doctor-1.jpg",
                        isAvailable = true,
                        name = "Семиполововерсалофедираковский Абдурахмангаджи Константинович",
                        specialization = "Сердечно-сосудистый хирург (кардиохирург)",
                        experience = "Стаж 10 лет",
                        rate = "2,75",
                        reviews = "50 отзывов",
                        cachedPrice = null,
                        hasFutureDate = true,
                        slots = sampleSlots(),
                    )

                composer3.startReplaceGroup(300607050)
                var kRDefToDoctor = composer3.rememberedValue()
                if (kRDefToDoctor == Composer.Empty) {
                    kRDefToDoctor = { _: Int, _: Int, _: Int, _: Slot -> }
                    composer3.updateRememberedValue(kRDefToDoctor)
                }

                composer3.endReplaceGroup()

                composer3.startReplaceGroup(300608635)
                var kRDefToMoreDoctors = composer3.rememberedValue()
                if (kRDefToMoreDoctors == Composer.Empty) {
                    kRDefToMoreDoctors = { }
                    composer3.updateRememberedValue(kRDefToMoreDoctors)
                }

                composer3.endReplaceGroup()
                DoctorSnippetView(
                    modifier = modifier,
                    snippet = snippet,
                    onDoctorClick = kRDefToDoctor as Function4<Int, Int, Int, Slot, Unit>,
                    onLoadMoreDoctors = kRDefToMoreDoctors as Function0<Unit>,
                    0,
                    composer3,
                    3456,
                    16,
                )

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer3.skipToGroupEnd()
            }
        }

    /**
     * Here hasFutureDate is false, experience drops the prefix used in the earlier variants, and a
     * reviews string is present.
     */
    @JvmField
    var lambda_5: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            120926361,
            false,
        ) { composer4: Composer, composeresetLeft: Int ->
            if ((composeresetLeft and
                3) != 2 || !composer4.skipping
            ) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        120926361,
                        composeresetLeft,
                        -1,
                        "com.valvinex.slots.items.ComposableSingletons\$DoctorSnippetViewKt.lambda-5.<anonymous> (DoctorSnippetView.kt:560)",
                    )
                }
                val modifier =
                    Modifier.Companion.background(
                        BdThemeAccessors.Companion.getColors(
                            composer4,
                            BdThemeAccessors.Companion.uiSnippetsThemeId,
                        ).background,
                    )

                // The slots still come from sampleSlots(), so the slot list matches lambda_2's
                // while the date flag differs.
                val snippet =
                    DoctorSnippetUi(
                        imageUrl =
                            "https://photos.example/doctor-1.jpg",
                        isAvailable = true,
                        name = "Иванова Анна Петровна",
                        specialization = "Терапевт",
                        experience = "10 лет",
                        rate = "2,75",
                        reviews = "Мало отзывов",
                        cachedPrice = null,
                        hasFutureDate = false,
                        slots = sampleSlots(),
                    )

                composer4.startReplaceGroup(1808186891)
                var kRDefToDoctor = composer4.rememberedValue()
                if (kRDefToDoctor == Composer.Empty) {
                    kRDefToDoctor = { _: Int, _: Int, _: Int, _: Slot -> }
                    composer4.updateRememberedValue(kRDefToDoctor)
                }

                composer4.endReplaceGroup()

                composer4.startReplaceGroup(1808188476)
                var kRDefToMoreDoctors = composer4.rememberedValue()
                if (kRDefToMoreDoctors == Composer.Empty) {
                    kRDefToMoreDoctors = { }
                    composer4.updateRememberedValue(kRDefToMoreDoctors)
                }

                composer4.endReplaceGroup()
                DoctorSnippetView(
                    modifier = modifier,
                    snippet = snippet,
                    onDoctorClick = kRDefToDoctor as Function4<Int, Int, Int, Slot, Unit>,
                    onLoadMoreDoctors = kRDefToMoreDoctors as Function0<Unit>,
                    0,
                    composer4,
                    3456,
                    16,
                )

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer4.skipToGroupEnd()
            }
        }

    /**
     * The only variant with a price; otherwise it matches lambda_5 except that reviews is null.
     */
    @JvmField
    var lambda_6: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            -556300112,
            false,
        ) { composer5: Composer, composeresetLeft: Int ->
            if ((composeresetLeft and
                3) != 2 || !composer5.skipping
            ) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -556300112,
                        composeresetLeft,
                        -1,
                        "com.valvinex.slots.items.ComposableSingletons\$DoctorSnippetViewKt.lambda-6.<anonymous> (DoctorSnippetView.kt:584)",
                    )
                }
                val modifier =
                    Modifier.Companion.background(
                        BdThemeAccessors.Companion.getColors(
                            composer5,
                            BdThemeAccessors.Companion.uiSnippetsThemeId,
                        ).background,
                    )

                // formatCurrency(2500f) is called on every run of the body, not remembered, and
                // its text is whatever that helper produces for 2500.
                val snippet =
                    DoctorSnippetUi(
                        imageUrl =
                            "https://photos.example/doctor-1.jpg",
                        isAvailable = true,
                        name = "Иванова Анна Петровна",
                        specialization = "Терапевт",
                        experience = "10 лет",
                        rate = "2,75",
                        reviews = null,
                        cachedPrice = formatCurrency(2500f),
                        hasFutureDate = false,
                        slots = sampleSlots(),
                    )

                composer5.startReplaceGroup(-979200052)
                var kRDefToDoctor = composer5.rememberedValue()
                if (kRDefToDoctor == Composer.Empty) {
                    kRDefToDoctor = { _: Int, _: Int, _: Int, _: Slot -> }
                    composer5.updateRememberedValue(kRDefToDoctor)
                }

                composer5.endReplaceGroup()

                composer5.startReplaceGroup(-979198467)
                var kRDefToMoreDoctors = composer5.rememberedValue()
                if (kRDefToMoreDoctors == Composer.Empty) {
                    kRDefToMoreDoctors = { }
                    composer5.updateRememberedValue(kRDefToMoreDoctors)
                }

                composer5.endReplaceGroup()
                DoctorSnippetView(
                    modifier = modifier,
                    snippet = snippet,
                    onDoctorClick = kRDefToDoctor as Function4<Int, Int, Int, Slot, Unit>,
                    onLoadMoreDoctors = kRDefToMoreDoctors as Function0<Unit>,
                    0,
                    composer5,
                    3456,
                    16,
                )

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer5.skipToGroupEnd()
            }
        }

    /**
     * Covers the unavailable case: isAvailable is false, and imageUrl, experience and rate are all
     * null while reviews keeps a value.
     */
    @JvmField
    var lambda_7: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            1519215065,
            false,
        ) { composer6: Composer, composeresetLeft: Int ->
            if ((composeresetLeft and
                3) != 2 || !composer6.skipping
            ) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1519215065,
                        composeresetLeft,
                        -1,
                        "com.valvinex.slots.items.ComposableSingletons\$DoctorSnippetViewKt.lambda-7.<anonymous> (DoctorSnippetView.kt:608)",
                    )
                }
                val modifier =
                    Modifier.Companion.background(
                        BdThemeAccessors.Companion.getColors(
                            composer6,
                            BdThemeAccessors.Companion.uiSnippetsThemeId,
                        ).background,
                    )

                // Four of the nullable fields are null at once here, so DoctorSnippetView must
                // cope with a snippet that carries no image, experience, rate or price.
                val snippet =
                    DoctorSnippetUi(
                        imageUrl = null,
                        isAvailable = false,
                        name = "Иванова Анна Петровна",
                        specialization = "Терапевт",
                        experience = null,
                        rate = null,
                        reviews = "Мало отзывов",
                        cachedPrice = null,
                        hasFutureDate = false,
                        slots = sampleSlots(),
                    )

                composer6.startReplaceGroup(528377965)
                var kRDefToDoctor = composer6.rememberedValue()
                if (kRDefToDoctor == Composer.Empty) {
                    kRDefToDoctor = { _: Int, _: Int, _: Int, _: Slot -> }
                    composer6.updateRememberedValue(kRDefToDoctor)
                }

                composer6.endReplaceGroup()

                composer6.startReplaceGroup(528379550)
                var kRDefToMoreDoctors = composer6.rememberedValue()
                if (kRDefToMoreDoctors == Composer.Empty) {
                    kRDefToMoreDoctors = { }
                    composer6.updateRememberedValue(kRDefToMoreDoctors)
                }

                composer6.endReplaceGroup()
                DoctorSnippetView(
                    modifier = modifier,
                    snippet = snippet,
                    onDoctorClick = kRDefToDoctor as Function4<Int, Int, Int, Slot, Unit>,
                    onLoadMoreDoctors = kRDefToMoreDoctors as Function0<Unit>,
                    0,
                    composer6,
                    3456,
                    16,
                )

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer6.skipToGroupEnd()
            }
        }

    /**
     * The minimal variant: available, with every optional text null and the slot list cut down.
     */
    @JvmField
    var lambda_8: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            -611632397,
            false,
        ) { composer7: Composer, composeresetLeft: Int ->
            if ((composeresetLeft and
                3) != 2 || !composer7.skipping
            ) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -611632397,
                        composeresetLeft,
                        -1,
                        "com.valvinex.slots.items.ComposableSingletons\$DoctorSnippetViewKt.lambda-8.<anonymous> (DoctorSnippetView.kt:632)",
                    )
                }
                val modifier =
                    Modifier.Companion.background(
                        BdThemeAccessors.Companion.getColors(
                            composer7,
                            BdThemeAccessors.Companion.uiSnippetsThemeId,
                        ).background,
                    )

                // take(1) keeps only the first slot. If sampleSlots() returns an empty list,
                // take(1) returns an empty list rather than failing.
                val snippet =
                    DoctorSnippetUi(
                        imageUrl = null,
                        isAvailable = true,
                        name = "Иванова Анна Петровна",
                        specialization = "Терапевт",
                        experience = null,
                        rate = null,
                        reviews = null,
                        cachedPrice = null,
                        hasFutureDate = false,
                        slots = sampleSlots().take(1),
                    )

                // Same remembered-callback pattern with this lambda's own keys; the stored
                // instances persist for as long as this group stays in the composition.
                composer7.startReplaceGroup(2035955598)
                var kRDefToDoctor = composer7.rememberedValue()
                if (kRDefToDoctor == Composer.Empty) {
                    kRDefToDoctor = { _: Int, _: Int, _: Int, _: Slot -> }
                    composer7.updateRememberedValue(kRDefToDoctor)
                }

                composer7.endReplaceGroup()

                composer7.startReplaceGroup(2035957183)
                var kRDefToMoreDoctors = composer7.rememberedValue()
                if (kRDefToMoreDoctors == Composer.Empty) {
                    kRDefToMoreDoctors = { }
                    composer7.updateRememberedValue(kRDefToMoreDoctors)
                }

                composer7.endReplaceGroup()
                // Arguments match lambda_2's, so the output differs only through the snippet.
                DoctorSnippetView(
                    modifier = modifier,
                    snippet = snippet,
                    onDoctorClick = kRDefToDoctor as Function4<Int, Int, Int, Slot, Unit>,
                    onLoadMoreDoctors = kRDefToMoreDoctors as Function0<Unit>,
                    0,
                    composer7,
                    3456,
                    16,
                )

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // As in the other variants, the skip path leaves the group's prior content,
                // including the remembered callbacks, unchanged.
                composer7.skipToGroupEnd()
            }
        }

    /**
     * Reads the field on each call, so a reassignment of lambda_1 is seen by later callers of this
     * getter.
     */
    fun getLambda1(): Function3<String, Composer, Int, Any?> = lambda_1
}
