/*
 * Declares a private list of layer strings, annotated with "layers".
 */
package com.melbevex.sdk.internal.proto;

import java.util.List;

public class LayersPayload extends ConfMessage {
	@oa.a_2
	@oa.c_2("layers")
	private List<String> mLayers;
}
