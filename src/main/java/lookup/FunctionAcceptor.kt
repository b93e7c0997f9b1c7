package lookup

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Q_2

/**
 * Filters functions of a class.
 */
public interface FunctionAcceptor {
    /**
     * @return true when the function of the given class is accepted.
     */
    public fun accept(classDescriptor: ClassDescriptor, functionDescriptor: Q_2): Boolean

    /**
     * Accepts all functions.
     */
    object AcceptAllFilter : FunctionAcceptor {
        /**
         * Both descriptors are ignored.
         */
        override fun accept(classDescriptor: ClassDescriptor, functionDescriptor: Q_2): Boolean =
            true
    }

    /**
     * Accepts only functions not annotated with [PlatformDependentNames.platformDependentFqName].
     */
    object NotAnnotatedFilter : FunctionAcceptor {
        /**
         * The result is negated, so a function passes only when M returns false for the
         * platform-dependent name. The class descriptor is not consulted.
         */
        override fun accept(classDescriptor: ClassDescriptor, functionDescriptor: Q_2): Boolean = functionDescriptor
            .annotations
            .M(PlatformDependentNames.getPlatformDependentFqName())
            .not()
    }
}
