/*
 * Base for parsed signaling messages: holds the JSON "params" array and a type name, and reads the
 * first param as a string.
 */
package com.melbevex.sdk.internal.proto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BaseMessage {
   @SerializedName("params")
   public ArrayList params = new ArrayList();

   public String typeName;

   public String getFirstParam() {
      return params.isEmpty() ? null : (String)params.get(0);
   }
}
