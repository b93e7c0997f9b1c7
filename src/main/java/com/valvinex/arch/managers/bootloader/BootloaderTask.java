/*
 * Empty interface that declares no methods.
 */
package com.valvinex.arch.managers.bootloader;

public interface BootloaderTask {
}
