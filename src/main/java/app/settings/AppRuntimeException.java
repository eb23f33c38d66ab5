package app.settings;

import jb.Intrinsics;

public final class AppRuntimeException extends RuntimeException {

  public AppRuntimeException(String message) {
    super(message);
    // The check can only follow super, which Java requires first.
    Intrinsics.e(message, "message");
  }
}
