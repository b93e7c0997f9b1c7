/*
 * A subtype of CallBase that adds no members of its own.
 */
package call;

public interface ManagedCall extends CallBase {
}
