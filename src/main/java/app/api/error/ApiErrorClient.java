package app.api.error;

import com.google.api.client.http.HttpResponseException;

/**
 * Adds nothing beyond the constructor; all behavior comes from HttpResponseException.
 */
public class ApiErrorClient extends HttpResponseException {

  public static final int DEFAULT_FLAGS = 0;

  public ApiErrorClient(HttpResponseException.Builder builder, ApiError error) {
    super(builder);
  }
}
