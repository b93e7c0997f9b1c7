/*
 * Empty interface that declares no members.
 */
package com.valvinex.features.ixreLix.managers;

public interface IxreLixManager {
}
