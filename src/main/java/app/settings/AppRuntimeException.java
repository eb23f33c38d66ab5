/*
 * An unchecked exception whose message must be non-null; a null message throws
 * NullPointerException.
 */
package app.settings;

import kotlin.jvm.internal.Intrinsics;

public final class AppRuntimeException extends RuntimeException {

  public AppRuntimeException(String message) {
    super(message);
    Intrinsics.checkNotNullParameter(message, "message");
  }
}
