/*
 * Helpers that build TypeInfo, test an object's class membership through Java reflection, and read
 * a KType's experimental Java type under a single opt-in.
 */
package app.typeinfo

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.javaType as kotlinJavaType

fun typeInfo(reifiedType: Type, kClass: KClass<*>, kotlinType: KType?): TypeInfo {
    return TypeInfo(kClass, reifiedType, kotlinType)
}

fun Any.instanceOf(type: KClass<*>): Boolean = type.java.isInstance(this)

@OptIn(ExperimentalStdlibApi::class)
internal val KType.javaType: Type
    get() = kotlinJavaType
