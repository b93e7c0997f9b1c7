/*
 * Lists the backend environments the app can target, each constant carrying its base address in
 * bffBaseUrl; only LOCAL uses plain HTTP, on the local machine.
 */
package com.valvinex.domain

enum class ApiConfig(val bffBaseUrl: String) {
    PROD("https://api.health-app.example/"),
    BETA_PLATFORM("https://bffm.platform-core-staging.i.staging-00.health-dev.example/"),
    MOBILE_STAGING("https://bffm.mobile-staging.i.staging-00.health-dev.example/"),
    MOBILE_QA("https://wiremock.mobile-qa.i.staging-00.health-dev.example/"),
    MOBILE_QA_CI_ANDROID("https://wiremock.mobile-qa-ci-android.i.staging-00.health-dev.example/"),
    MOBILE_QA_CI_IOS("https://wiremock.mobile-qa-ci-ios.i.staging-00.health-dev.example/"),
    LOCAL("http://localhost:8028/")
}
