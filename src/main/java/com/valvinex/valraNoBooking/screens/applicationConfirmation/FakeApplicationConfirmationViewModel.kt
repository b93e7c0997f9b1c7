/*
 * Serves as a fixed ApplicationConfirmationState for previews: state, title, actions and message
 * are built once from constants, and the setter and most actions do nothing. Only close() has an
 * effect, pushing an event through a drop-oldest channel that events() exposes as a flow, while
 * the dialog throws on every member.
 */
package com.valvinex.valraNoBooking.screens.applicationConfirmation

import com.valvinex.uiComponents.compose.dialogs.alert.AlertDialogViewModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.g_2
import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.flow.f_2
import kotlinx.coroutines.flow.i_2
import kotlinx.coroutines.flow.s_2
import kotlinx.coroutines.flow.t_2

/** Static data for the screen preview. */
class FakeApplicationConfirmationViewModel : ApplicationConfirmationState {
    /**
     * Every property read and click handler throws NotImplementedError, so any code that reads or
     * clicks this dialog fails.
     */
    class UnimplementedAlertDialog : AlertDialogViewModel() {
        override val visible: Ma.e_2
            get() = throw NotImplementedError("An operation is not implemented: Not yet implemented")

        override val state: Ma.e_2
            get() = throw NotImplementedError("An operation is not implemented: Not yet implemented")

        override fun onConfirmClick()  {
            throw NotImplementedError("An operation is not implemented: Not yet implemented")
        }

        override fun onDismiss()  {
            throw NotImplementedError("An operation is not implemented: Not yet implemented")
        }

        override fun onDismissClick()  {
            throw NotImplementedError("An operation is not implemented: Not yet implemented")
        }
    }

    /**
     * Holds one fixed ValraNoApplicationState with a placeholder description, three time-interval
     * lines and an address; nothing in this class changes it.
     */
    override val state: s_2 = t_2.a(
        ValraNoApplicationState(
            description =
                "fgkkslgksklgsklgkslkgkl\nfgkkslgksklgsklgkslkgkl\nfgkkslgksklgsklgkslkgkl\nfgkkslgksklgsklgkslkgkl\nfgkkslgksklgsklgkslkgkl\nfgkkslgksklgsklgkslkgkl\nfgkkslgksklgsklgkslkgkl\nfgkkslgksklgsklgkslkgkl\n",
            timeIntervals =
            listOf(
                "Сегодня: 07:00\u00a0-\u00a008:00, 09:00\u00a0-\u00a010:00, 11:00\u00a0-\u00a012:00",
                "Завтра: 07:00\u00a0-\u00a008:00, 14:00\u00a0-\u00a015:00, 19:00\u00a0-\u00a020:00",
                "5мая: весь\u00a0день",
            ),
            address = "ул. Космонавтов, 56",
        )
    )

    override val title: kotlin.String
        get() = "Заявка"

    /**
     * Ignores the value, so title stays constant.
     */
    override fun setTitle(value: kotlin.String)  {}

    override fun getActions(): i_2 {
        return textFlow
    }

    private val textFlow: i_2 = t_2.a("")

    override fun getMessage(): i_2 {
        return valueFlow
    }

    private val valueFlow: i_2 = t_2.a("")

    /**
     * With DROP_OLDEST, a send into a full buffer discards the oldest queued event instead of
     * suspending the sender.
     */
    private val eventChannel = g_2.b(1, BufferOverflow.DROP_OLDEST, null, 4, null)

    private val eventFlow = f_2.W(eventChannel)

    override val dialog = UnimplementedAlertDialog()

    override fun events(): d_2 {
        return eventFlow
    }

    override fun confirm()  {}

    /**
     * Sends "error" into eventChannel, which reaches collectors of events().
     */
    override fun close()  {
        eventChannel.b("error")
    }

    override fun dismiss()  {}
}
