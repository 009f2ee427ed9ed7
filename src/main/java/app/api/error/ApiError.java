package app.api.error;

import java.util.List;

import o3.f_2;
import o3.j_2;
import o3.l_2;

/**
 * Both c and e_3 route to the superclass e_3, and the cast narrows the result to this type;
 * ErrorInfo repeats the pattern.
 */
public class ApiError extends m3.a_2 {

  @l_2 private int code;
  @l_2 private String message;
  @l_2 private List<ErrorInfo> errors;
  @l_2 private List<Object> details;

  public static class ErrorInfo extends m3.a_2 {
    @l_2 private String domain;
    @l_2 private String reason;
    @l_2 private String message;
    @l_2 private String location;
    @l_2 private String locationType;

    @Override
    public j_2 c(String key, Object value) {
      return (ErrorInfo) super.e_3(key, value);
    }

    @Override
    public m3.a_2 e_3(String key, Object value) {
      return (ErrorInfo) super.e_3(key, value);
    }

    @Override
    public Object clone() {
      // clone goes through a_6, so both calls give the same typed result.
      return a_6();
    }

    @Override
    public ErrorInfo a_6() {
      return (ErrorInfo) super.a_6();
    }
  }
  static {
    // Runs once, when ApiError is loaded, before any instance exists.
    f_2.h(ErrorInfo.class);
  }
  @Override
  public j_2 c(String key, Object value) {
    return (ApiError) super.e_3(key, value);
  }

  @Override
  public m3.a_2 e_3(String key, Object value) {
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
