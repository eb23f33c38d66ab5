package app.settings;

import v2.d_2;

/**
 * Preference keys for the app.
 */
public final class PrefKeys {

  public static final PrefKeys instance = new PrefKeys();
  private static final int invalidAge = -1;
  /**
   * -1 marks no id; callers compare against getInvalidId rather than hardcoding it.
   */
  private static final int invalidId = -1;
  private static final int defaultVersion = 1;
  public static final int maxItems = 8;

  private static final d_2.a_2<Integer> lastGameIdKey = v2.f_2.d("LAST_GAME_ID");
  private static final d_2.a_2<Integer> playerIdForFixNumberKey =
      v2.f_2.d("PLAYER_ID_FOR_FIX_NUMBER");
  private static final d_2.a_2<Integer> ageInYearsKey = v2.f_2.d("AGE_IN_YEARS");
  private static final d_2.a_2<Integer> ageSetTriesKey = v2.f_2.d("AGE_SET_TRIES");
  /**
   * The only float key; reading it with another type's key does not match it.
   */
  private static final d_2.a_2<Float> ludoBoxTopYKey = v2.f_2.c("LUDO_BOX_TOP_Y");
  private static final d_2.a_2<Boolean> gameSoundKey = v2.f_2.a("GAME_SOUND");

  private PrefKeys() {
  }

  public d_2.a_2<Integer> getLastGameIdKey() {
    return lastGameIdKey;
  }

  public d_2.a_2<Float> getLudoBoxTopYKey() {
    return ludoBoxTopYKey;
  }

  public d_2.a_2<Boolean> getGameSoundKey() {
    return gameSoundKey;
  }

  public int getInvalidId() {
    return invalidId;
  }

  public d_2.a_2<Integer> getAgeInYearsKey() {
    return ageInYearsKey;
  }

  public d_2.a_2<Integer> getAgeSetTriesKey() {
    return ageSetTriesKey;
  }
}
