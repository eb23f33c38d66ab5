// Stand-in for Google Mobile Ads' RequestConfiguration: only the max ad content rating (the real SDK is not served here).
package com.google.android.gms.ads;

public final class RequestConfiguration {

  private final String maxAdContentRating;

  private RequestConfiguration(String maxAdContentRating) {
    this.maxAdContentRating = maxAdContentRating;
  }

  public String getMaxAdContentRating() {
    return maxAdContentRating;
  }

  public Builder toBuilder() {
    return new Builder().setMaxAdContentRating(maxAdContentRating);
  }

  public static final class Builder {

    private String maxAdContentRating = "";

    public Builder() {
    }

    public Builder setMaxAdContentRating(String maxAdContentRating) {
      this.maxAdContentRating = maxAdContentRating;
      return this;
    }

    public RequestConfiguration build() {
      return new RequestConfiguration(maxAdContentRating);
    }
  }
}
