/*
 * Empty abstract base type with no members, state or behaviour.
 */
package com.valvinex.components.views;

public abstract class BaseComponent {
}
