/*
 * Immutable pair of a label and a count; only the count has a getter.
 */
package pairs;

public final class LabeledValue {
    private final String label;
    private final int count;

    public LabeledValue(String label, int count) {
        this.label = label;
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }
}
