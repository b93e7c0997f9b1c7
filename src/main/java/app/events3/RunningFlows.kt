package app.events3

/**
 * The flows running in the app by the handler id they were started with (StringProvider). The
 * wizard's openers pass only a source label and start no flow under it, so none is found and
 * closing the wizard closes nothing beyond it.
 */
class RunningFlows : StringProvider, StringProvider.Flows {
    override fun flows(): StringProvider.Flows = this

    override fun find(id: String): StringProvider.Flow? = null
}
