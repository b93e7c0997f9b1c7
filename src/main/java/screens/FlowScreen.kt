package screens

/** A screen that only runs a flow (pickers, system dialogs) and shows no content of its own. */
interface FlowScreen
