package app.settings;

public final class AgeCalculator {

  public static final AgeCalculator instance = new AgeCalculator();

  private AgeCalculator() {
  }

  public int yearsSince(long time) {
    long timeDiff = System.currentTimeMillis() - time;
    // Counts whole 365-day years, ignoring leap days, and truncates: 400 days gives 1. A future
    // time gives 0 or a negative.
    return (int) (timeDiff / (1000 * 60 * 60 * 24 * 365L));
  }
}
