package mainscreen

/**
 * One block of the backend-driven main screen: a GridContainer, a CarouselContainer or a Button.
 */
sealed interface Block
