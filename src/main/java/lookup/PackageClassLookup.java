/*
 * Declares three lookups, keyed by c_2, by c_2 plus f_2, and by b_2. Each result depends entirely
 * on the implementing class.
 */
package lookup;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.d_2;
import kotlin.reflect.jvm.internal.impl.name.b_2;
import kotlin.reflect.jvm.internal.impl.name.c_2;
import kotlin.reflect.jvm.internal.impl.name.f_2;

public interface PackageClassLookup {
    /**
     * Because the Collection type is raw, callers receive its elements as Object and must cast
     * them.
     */
    Collection getPackageClasses(c_2 packageFqName);

    boolean hasClass(c_2 packageFqName, f_2 topLevelClassName);

    d_2 getClassDescriptor(b_2 classId);
}
