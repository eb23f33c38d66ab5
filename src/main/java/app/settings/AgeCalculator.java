package app.settings;

import java.util.Calendar;

public final class AgeCalculator {

  public static final AgeCalculator instance = new AgeCalculator();

  private AgeCalculator() {
  }

  public int yearsSince(long time) {
    Calendar since = Calendar.getInstance();
    since.setTimeInMillis(time);
    Calendar now = Calendar.getInstance();
    // Counts whole calendar years: one less while this year's anniversary is still to come. A
    // future time gives 0 or a negative.
    int years = now.get(Calendar.YEAR) - since.get(Calendar.YEAR);
    since.add(Calendar.YEAR, years);
    return since.after(now) ? years - 1 : years;
  }
}
