/*
 * Joins a player's game settings with a Player object; the settings must be non-null while the
 * player may be null.
 */
package game.model;

import kotlin.jvm.internal.Intrinsics;

import game.offline.free.ludo.models.Player;

public final class PlayerGameSettingsWithPlayerDetails {
    /**
     * Nullable: no check is made, equals treats two null players as equal and hashCode counts a
     * null player as 0; otherwise comparison and hashing defer to Player's own equals and
     * hashCode.
     */
    private final Player player;
    /**
     * Required to be non-null by the constructor check, since hashCode calls its hashCode without
     * a null test.
     */
    private PlayerGameSettings playerGameSettings;

    public PlayerGameSettingsWithPlayerDetails(Player player, PlayerGameSettings playerGameSettings) {
        super();
        Intrinsics.checkNotNullParameter(playerGameSettings, "playerGameSettings");
        this.player = player;
        this.playerGameSettings = playerGameSettings;
    }

    public final Player getPlayer() {
        return this.player;
    }

    public final PlayerGameSettings getPlayerGameSettings() {
        return this.playerGameSettings;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PlayerGameSettingsWithPlayerDetails)) {
            return false;
        } else {
            PlayerGameSettingsWithPlayerDetails details = (PlayerGameSettingsWithPlayerDetails)other;
            if (!Intrinsics.areEqual(this.player, details.player)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.playerGameSettings, details.playerGameSettings);
            }
        }
    }

    public int hashCode() {
        int playerHash = 0;
        Player value = this.player;
        if (value != null) {
            playerHash = value.hashCode();
        }

        return playerHash * 31 + this.playerGameSettings.hashCode();
    }

    public String toString() {
        return "PlayerGameSettingsWithPlayerDetails(player=" + this.player + ", playerGameSettings=" + this.playerGameSettings + ")";
    }
}
