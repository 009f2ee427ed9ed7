package app.api.error;

import j3.r_2;

/**
 * Adds nothing beyond the constructor; all behavior comes from r_2.
 */
public class ApiErrorClient extends r_2 {

  public static final int DEFAULT_FLAGS = 0;

  public ApiErrorClient(r_2.a_2 builder, ApiError error) {
    super(builder);
  }
}
