package com.valvinex

/**
 * Обнаружено отсутствие сети
 */
public class NoNetworkException : Exception()
