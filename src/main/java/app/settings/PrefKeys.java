/*
 * Holds typed DataStore preference keys and the -1 sentinel for an unset id, reached through the
 * singleton's getters. Each key's string name is what identifies the stored value.
 */
package app.settings;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

/**
 * Preference keys for the app.
 */
public final class PrefKeys {

  public static final PrefKeys instance = new PrefKeys();
  private static final int invalidAge = -1;
  /**
   * Returned by getInvalidId; a stored id equal to -1 cannot be told apart from this value.
   */
  private static final int invalidId = -1;
  private static final int defaultVersion = 1;
  public static final int maxItems = 8;

  /**
   * Renaming any key string makes values saved under the old name unreachable, and each key must
   * be read with the same type it was written with.
   */
  private static final Preferences.Key<Integer> lastGameIdKey = PreferencesKeys.intKey("LAST_GAME_ID");
  private static final Preferences.Key<Integer> playerIdForFixNumberKey =
      PreferencesKeys.intKey("PLAYER_ID_FOR_FIX_NUMBER");
  private static final Preferences.Key<Integer> ageInYearsKey = PreferencesKeys.intKey("AGE_IN_YEARS");
  private static final Preferences.Key<Integer> ageSetTriesKey = PreferencesKeys.intKey("AGE_SET_TRIES");
  private static final Preferences.Key<Float> ludoBoxTopYKey = PreferencesKeys.floatKey("LUDO_BOX_TOP_Y");
  private static final Preferences.Key<Boolean> gameSoundKey = PreferencesKeys.booleanKey("GAME_SOUND");

  private PrefKeys() {
  }

  public Preferences.Key<Integer> getLastGameIdKey() {
    return lastGameIdKey;
  }

  public Preferences.Key<Float> getLudoBoxTopYKey() {
    return ludoBoxTopYKey;
  }

  public Preferences.Key<Boolean> getGameSoundKey() {
    return gameSoundKey;
  }

  public int getInvalidId() {
    return invalidId;
  }

  public Preferences.Key<Integer> getAgeInYearsKey() {
    return ageInYearsKey;
  }

  public Preferences.Key<Integer> getAgeSetTriesKey() {
    return ageSetTriesKey;
  }
}
