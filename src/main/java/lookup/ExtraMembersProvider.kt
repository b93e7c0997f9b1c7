/*
 * Declares four lookups of extra members for a class descriptor; only the function lookup also
 * takes a name. Each returns an untyped collection. NoExtraMembers gives a new empty list for
 * every lookup, so callers that want no additions can pass it.
 */
package lookup

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * Provides extra members for a class descriptor.
 */
public interface ExtraMembersProvider {
    /**
     * Collection<*> leaves element types open, so callers must check or cast what they get back.
     */
    public fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<*>

    public fun getConstructors(classDescriptor: ClassDescriptor): Collection<*>

    public fun getNestedClassifiers(classDescriptor: ClassDescriptor): Collection<*>

    public fun getSyntheticProperties(classDescriptor: ClassDescriptor): Collection<*>

    /**
     * Returns empty collection from all methods.
     */
    object NoExtraMembers : ExtraMembersProvider {
        override fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<*> =
            emptyList<Any>()

        override fun getConstructors(classDescriptor: ClassDescriptor): Collection<*> =
            emptyList<Any>()

        override fun getNestedClassifiers(classDescriptor: ClassDescriptor): Collection<*> =
            emptyList<Any>()

        override fun getSyntheticProperties(classDescriptor: ClassDescriptor): Collection<*> =
            emptyList<Any>()
    }
}
