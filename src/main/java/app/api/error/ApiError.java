/*
 * Holds a JSON error body read through the Google HTTP client's @Key field mapping: a numeric
 * code, a message, a list of ErrorInfo entries and untyped details. In both types, the c and e_3
 * overrides forward to the superclass e_3 and cast the result back to their own class, so chained
 * calls stay typed.
 */
package app.api.error;

import java.util.List;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.GenericData;
import com.google.api.client.util.Key;

public class ApiError extends GenericJson {

  @Key private int code;
  @Key private String message;
  @Key private List<ErrorInfo> errors;
  @Key private List<Object> details;

  public static class ErrorInfo extends GenericJson {
    @Key private String domain;
    @Key private String reason;
    @Key private String message;
    @Key private String location;
    @Key private String locationType;

    @Override
    public GenericData c(String key, Object value) {
      return (ErrorInfo) super.e_3(key, value);
    }

    @Override
    public GenericJson e_3(String key, Object value) {
      return (ErrorInfo) super.e_3(key, value);
    }

    @Override
    public Object clone() {
      // clone goes through a_6, so the copy comes back as an ErrorInfo.
      return a_6();
    }

    @Override
    public ErrorInfo a_6() {
      return (ErrorInfo) super.a_6();
    }
  }
  static {
    // Data.nullOf creates and caches the placeholder the JSON library uses for a null ErrorInfo
    // value.
    Data.nullOf(ErrorInfo.class);
  }
  @Override
  public GenericData c(String key, Object value) {
    return (ApiError) super.e_3(key, value);
  }

  @Override
  public GenericJson e_3(String key, Object value) {
    return (ApiError) super.e_3(key, value);
  }

  @Override
  public Object clone() {
    return a_6();
  }
  @Override
  public ApiError a_6() {
    return (ApiError) super.a_6();
  }
}
