/*
 * Declares the Koin module that wires video-call implementations to the domain interfaces they
 * serve. Koin resolves each constructor's parameters from other definitions.
 */
package com.valvinex.videoCall

import com.valvinex.videoCall.domain.CallStarter
import com.valvinex.videoCall.domain.CallStatusSource
import com.valvinex.videoCall.domain.CameraSource
import com.valvinex.videoCall.domain.ConnectionSource
import com.valvinex.videoCall.domain.LogInToVideoCallSystemUseCaseImpl
import com.valvinex.videoCall.domain.LogInToVideoCallSystemWithAccessTokenUseCaseImpl
import com.valvinex.videoCall.domain.LogInToVideoCallSystemWithOttUseCaseImpl
import com.valvinex.videoCall.domain.VideoCallInfoProviderImpl
import com.valvinex.videoCall.domain.VideoCallRepository
import com.valvinex.videoCall.network.VideoCallRemoteApiImpl
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

internal val videoCallModule = module {
    // With factoryOf, every injection of CallStarter builds a fresh instance, and no state is
    // shared between callers.
    factoryOf(::VideoCallInfoProviderImpl) bind CallStarter::class
    // With singleOf, one VideoCallRemoteApiImpl is created lazily and shared by everything that
    // asks for VideoCallRepository.
    singleOf(::VideoCallRemoteApiImpl) bind VideoCallRepository::class
    factoryOf(::LogInToVideoCallSystemUseCaseImpl) bind CallStatusSource::class
    factoryOf(::LogInToVideoCallSystemWithOttUseCaseImpl) bind CameraSource::class
    factoryOf(::LogInToVideoCallSystemWithAccessTokenUseCaseImpl) bind ConnectionSource::class
}
