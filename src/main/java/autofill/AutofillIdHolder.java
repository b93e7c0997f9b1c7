/*
 * Holds one AutofillId in an Object-typed field and casts it back on each read; only the private
 * constructor sets it.
 */
package autofill;

import android.view.autofill.AutofillId;

public class AutofillIdHolder {
    private final Object autofillId;

    private AutofillIdHolder(AutofillId autofillId) {
        this.autofillId = autofillId;
    }

    public AutofillId getAutofillId() {
        return (AutofillId) this.autofillId;
    }
}
