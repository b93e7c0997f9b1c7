package remote

import app.validation.DefaultUrlValidator
import app.validation.UrlValidator
import org.koin.dsl.module

/** What the remote APIs of a feature (the booking, its documents) take beside the app's network module. */
val remoteApiModule = module {
    single<UrlValidator> { DefaultUrlValidator }
}
