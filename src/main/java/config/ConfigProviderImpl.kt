package config

import com.valvinex.arch.managers.handlers.HandlerManagerImpl

/** One registry shared by the flows and the specialty screens. */
class ConfigProviderImpl : ConfigProvider, ConfigReader {
    private val registry = HandlerManagerImpl()

    override fun savedSpecialties() = registry
}
