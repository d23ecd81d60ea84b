/*
 * Mutable holder that pairs an HTTP method code, a URL and a ResponseCallback for one request.
 * Until their setters are called, the fields hold null and 0, and the setters do no validation.
 */
package com.beltera.mcs.dcs.api.volley;

import com.beltera.mcs.dcs.api.ResponseCallback;

public class VolleyRequestConfig {
   /**
    * Raw type, so the callback's response type is not checked when it is set or read.
    */
   private ResponseCallback callback;
   private int method;
   private String url;

   public ResponseCallback getCallback() {
      return this.callback;
   }

   public int getMethod() {
      return this.method;
   }

   public String getUrl() {
      return this.url;
   }

   public void setCallback(ResponseCallback callback) {
      try {
         this.callback = callback;
      } catch (DcsVolleyRequestHandlerModel$Exception e) {
      }
   }

   public void setMethod(int method) {
      try {
         this.method = method;
      } catch (DcsVolleyRequestHandlerModel$Exception e) {
      }
   }

   public void setUrl(String url) {
      try {
         this.url = url;
      } catch (DcsVolleyRequestHandlerModel$Exception e) {
      }
   }
}
