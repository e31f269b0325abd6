/*
 * Declares an HTTP connection contract: set the method and request headers, connect, read the
 * status code, headers and body stream, then disconnect. It also declares the int constants
 * MODE_NONE and MODE_SET, which no method here takes or returns.
 */
package com.obverex.infinytrade.view;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

public interface HttpConnection {
   int MODE_SET = 1;
   int MODE_NONE = 0;

   boolean setRequestMethod(String method) throws ProtocolException;

   void setRequestProperty(String name, String value);

   int getResponseCode() throws IOException;

   String getHeaderField(String name);

   void connect() throws IOException;

   void disconnect();

   Map<String,List<String>> getRequestProperties();

   boolean setIfModifiedSince(String url, long lastModified);

   Map<String,List<String>> getResponseHeaders();

   InputStream getInputStream() throws IOException;
}
