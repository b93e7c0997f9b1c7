package app.galsavio

import app.doctor.Doctor
import app.doctor.DoctorQualification
import app.doctor.DoctorSpecialization
import app.doctor.Event
import app.doctor.ExtraText
import app.doctor.GroupedEvent
import app.doctor.PagedReviews
import app.doctor.Rating
import app.doctor.Review
import app.doctor.WorkPlace
import app.model.Pagination
import com.valvinex.data.utils.PaginationResponse

/**
 * Service titles are joined with joinToString's default ", " separator, so titles A and B give "A,
 * B" and an empty list gives an empty string.
 */
internal fun GalsaVio.toDoctor(): Doctor =
    Doctor(
        photoUrl = photo,
        doctorName = name,
        specialityName = services.joinToString { it.title },
        experience = work_experience_formatted,
        rating = Rating(rating_formatted, reviews_count_formatted),
        about = about,
        reviewsCount = reviews_count,
        reviewsUrl = reviews_url,
        qualification = qualification.toDetails(),
        workPlaces = career.map { it.toWorkPlace() },
        specializations = specialization.map { it.toLink() }
    )

private fun DoctorQualificationNetwork.toDetails(): DoctorQualification =
    DoctorQualification(
        events = events.map { it.toGroup() },
        additionalTexts = additionalTexts.map { it.toTag() }
    )

private fun DoctorSpecializationNetwork.toLink(): DoctorSpecialization =
    DoctorSpecialization(title = title, subtitle = subtitle)

private fun EventNetwork.toEvent(): Event =
    Event(period = period, title = title, subtitle = subtitle)

private fun ExtraTextNetwork.toTag(): ExtraText =
    ExtraText(title, text)

private fun GroupedEventNetwork.toGroup(): GroupedEvent =
    GroupedEvent(title, items.map { it.toEvent() })

/**
 * meta is star-projected, so it is cast to Pagination; any other meta type throws
 * ClassCastException.
 */
fun PaginationResponse<List<DoctorReviewNetwork>, *>.toResult(): PagedReviews {
    return PagedReviews(
        reviews = data.map { it.toOffice() },
        nextUrl = (meta as Pagination).nextUrl
    )
}

private fun DoctorReviewNetwork.toOffice(): Review =
    Review(
        authorName = patientName,
        date = date,
        text = review,
        rating = rating
    )

private fun WorkPlaceNetwork.toWorkPlace(): WorkPlace =
    WorkPlace(
        period = period,
        title = title,
        subtitle = subtitle
    )
