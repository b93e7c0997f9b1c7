package config

import specialtymanager.LocationUseCase

/** The registry of the specialty screens' handlers, as the flows that open them reach it. */
interface ConfigProvider : LocationUseCase

/** The same registry, as the screens read it. */
interface ConfigReader : LocationUseCase
