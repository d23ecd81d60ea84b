/*
 * Volley string request whose body content type, headers and form parameters are given by the
 * caller at construction. Each getter returns the caller's value when it is non-null and otherwise
 * falls back to the StringResponseRequest default, so passing null for the content type or the
 * headers map keeps the parent class's behaviour.
 */
package com.beltera.mcs.dcs.api.volley;

import com.android.volley.Response;
import com.beltera.mcs.http.VolleyRequestManager;
import com.beltera.mcs.http.StringResponseRequest;

import java.util.Map;

public class DcsVolleyRequest extends StringResponseRequest {
   String bodyContentType;
   Map<String, String> headers;
   Map<String, String> params;

   /**
    * The params map is returned unchanged by getParams; a null map is passed through as null
    * rather than replaced by a default.
    */
   public DcsVolleyRequest(int method, String bodyContentType, Map<String, String> params, String url,
         Map<String, String> headers, VolleyRequestManager.StringResponseListener listener,
         Response.ErrorListener errorListener) {
      super(method, url, listener, errorListener);
      this.params = params;
      this.bodyContentType = bodyContentType;
      this.headers = headers;
   }

   @Override
   public String getBodyContentType() {
      try {
         String bodyContentType = this.bodyContentType;
         if (bodyContentType != null) {
            return bodyContentType;
         }
         return super.getBodyContentType();
      } catch (DcsVolleyRequestString$IOException e) {
         return null;
      }
   }

   @Override
   public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
      try {
         Map<String, String> headers = this.headers;
         if (headers != null) {
            return headers;
         }
         return super.getHeaders();
      } catch (DcsVolleyRequestString$IOException e) {
         return null;
      }
   }

   @Override
   protected Map<String, String> getParams() {
      return this.params;
   }
}
