package com.valvinex.environment.domain;

/**
 * Declares no members; it only tags types.
 */
public interface EnvironmentMarker {
}
