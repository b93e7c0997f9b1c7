/*
 * Takes quality events such as PacketLossEvent and, on the constructor's executor, passes a
 * message built from the event's toString to M_2.j, followed by a fixed message. No listener is
 * invoked.
 */
package app.events;

import java.util.concurrent.Executor;

import call.Call;

import com.melbevex.sdk.internal.M_2;
import com.melbevex.sdk.internal.N_2;

public class QualityIssueDispatcher
{
    private final Executor executor;
    private final Call call;
    public QualityIssueDispatcher(Call call)
    {
        this.call = call;
        this.executor = N_2.a();
    }

    private void dispatch(CallEvent event)
    {
        M_2.j("Quality issue: " + event);
        // no quality listener can be attached here, so issues are only logged
        M_2.j("QualityCallbackController: invokeEvent: listener is not set");
    }

    /**
     * Returns at once; the event is handled later on the executor.
     */
    public void onQualityIssue(CallEvent event)
    {
        executor.execute(() -> dispatch(event));
    }
}
