/*
 * Builds sample doctor profile data from fixed Russian texts and random values from the testdata
 * helpers, with an empty flag that strips the optional parts. doctorProfile is the entry point: it
 * fills the simple fields with random values and takes its qualification from credentials(empty),
 * its specializations from topics() and its work places from randomTestimonial. No state is shared
 * between the functions, so they can be called in any order.
 */
package app.sample

import app.doctor.Doctor
import app.doctor.DoctorQualification
import app.doctor.DoctorSpecialization
import app.doctor.Event
import app.doctor.ExtraText
import app.doctor.GroupedEvent
import app.doctor.Rating
import app.doctor.WorkPlace
import testdata.RangePosition
import testdata.buildRandomUrl
import testdata.randomFloat
import testdata.randomInt
import testdata.randomList
import testdata.randomNullOr
import testdata.randomNumber
import testdata.randomString
import testdata.randomStringOf
import testdata.randomText

/**
 * The empty flag only affects the photo, the rating and the qualification. Name, job, experience,
 * texts, review count, review URL, work places and specializations are filled in either way.
 */
fun doctorProfile(empty: Boolean): Doctor {
    // With empty set to true, the rating becomes Rating(null, "Мало отзывов"): takeIf turns both
    // random strings into null, and the elvis operator replaces only the second one. Otherwise
    // both rating values are random numbers turned into strings.
    return Doctor(
        photo = if (empty) null else "https://media.example/uploads/doctor-photo.jpg",
        name = randomStringOf("Морозова Елена Викторовна "),
        job = randomStringOf("Психолог"),
        experience = randomString(),
        rating = Rating(
            randomFloat(from = 0f, until = 5f).toString().takeIf { !empty },
            randomInt(1).toString().takeIf { !empty } ?: "Мало отзывов",
        ),
        additionalText = randomText(),
        reviews = randomInt(),
        reviewsUrl = randomNullOr(buildRandomUrl()),
        qualification = credentials(empty),
        workPlaces = randomList { randomTestimonial() },
        extraTexts = topics(),
    )
}

/**
 * This is an extension on RangePosition, so it can only be called where a RangePosition is the
 * receiver, such as the lambda given to randomList in doctorProfile.
 */
private fun RangePosition.randomTestimonial(): WorkPlace {
    // Only the start year is random and it becomes the whole duration text. For example, 2015
    // gives duration "2015", while place and role stay fixed.
    val from = randomNumber(2000, 2023)
    return WorkPlace(
        duration = from.toString(),
        place = "Клиника",
        role = "Врач",
    )
}

fun credentials(empty: Boolean): DoctorQualification {
    // The grouped list is always built, then takeIf drops it when empty is set. The extra texts
    // instead use an if, so both fields end up empty under the same condition. trimIndent strips
    // the leading indentation that the raw string has in the source.
    return DoctorQualification(
        groupedEvents = listOf(
            GroupedEvent(
                name = "Образование",
                events = listOf(
                    Event("2020", "Основы лечения пациентов с новой коронавирусной инфекцией COVID-19", "Повышение квалификации"),
                    Event("2015", "Медицинский центр «ОН мед», Москва", "Повышение квалификации"),
                )
            ),
            GroupedEvent(
                name = "Награды",
                events = listOf(
                    Event("2020", "Диплом лауреата Всероссийского конкурса «Волонтер преподобного Серафима Саровского»", null),
                    Event("2019", "Благодарственное письмо Уполномоченного по правам человека в\u00a0Свердловской области", null),
                )
            ),
            GroupedEvent(
                name = "Сертификаты и курсы",
                events = listOf(
                    Event("2020", "Основы лечения пациентов с новой коронавирусной инфекцией COVID-19", "Повышение квалификации"),
                ),
            ),
        ).takeIf { !empty } ?: emptyList(),
        extraTexts = if (empty) emptyList() else listOf(
            ExtraText(
                title = "Научная деятельность и\u00a0публикации",
                text = """
                        В 2005 году защитила докторскую диссертацию «Клиническое значение дефицита микронутриентов для здоровья матери и ребенка в Уральском регионе. Принципы профилактики и коррекции». Имеет 6 защитившихся учеников на ученую степень кандидата медицинских наук.
                        Автор и соавтор более 200 трудов, из них 145 – научных, 53 учебных и учебно-методических пособий. За последние 6 лет количество опубликованных работ – 74, в том числе статей, опубликованных в изданиях, рекомендованных ВАК, WOS, Scopus – 30; автор и соавтор 11 учебных пособий, в том числе – «Питание беременных, кормящих женщин и детей раннего возраста» (2013), «Хронические болезни печени у детей» (2015), «Рахит у детей. Профилактика D-витаминной недостаточности у детей раннего и старшего возраста» (2016), «Функциональные расстройства кишечника у детей» (2016), «Рахит и рахитоподобные заболевания у детей. Профилактика D-витаминной недостаточности» (2017), «Эндокринология детей и подростков» (2018). Входит в состав экспертного совета национальной программы «Недостаточность витамина D у детей и подростков Российской Федерации: современные подходы к коррекции» (2018), в состав коллектива авторов книги «Грудное вскармливание детей: культурно-историческое наследие», Москва 2017; «Практическая подготовка: формирование профессиональных компетенций выпускников-педиатров» Аlma mater (Вестник высшей школы), выпуск 4 (2022), с.77""".trimIndent()
            )
        )
    )
}

/**
 * Returns the same five specializations no matter what, with no randomness and no empty flag. The
 * last entry has a null description, so only its title is given.
 */
fun topics(): List<DoctorSpecialization> {
    return listOf(
        DoctorSpecialization(
            "Трудности и кризисы в отношениях",
            "Отношения в семье. Измена, ревность, расставание, развод, предразводная ситуация, восстановление, сохранение отношений, непонимание между супругами, трудности брака. Проблемные отношения меду родителями и детьми."
        ),
        DoctorSpecialization(
            "Проблемы в общении",
            "Трудности построения близких отношений, конфликты с другими людьми. Чувство одиночества. Нежелательная агрессия. Неуверенность в себе, низкая самооценка. Созависимость."
        ),
        DoctorSpecialization(
            "Внутриличностные конфликты",
            "Прокрастинация, адаптация к новым условиям жизни, самобичевание, личностные кризисы, не получается реализовать задуманное, трудности самореализации."
        ),
        DoctorSpecialization(
            "Эмоциональные состояния",
            "Раздражение, бессилие, отчаяние, обида, вина. Эмоциональное выгорание. Утрата. Навязчивые мысли. Непонятные эмоции. Стресс, депрессия, тревога,  страхи. Панические атаки."
        ),
        DoctorSpecialization(
            "И другие",
            null,
        ),
    )
}
