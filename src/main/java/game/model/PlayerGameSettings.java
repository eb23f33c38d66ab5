/*
 * Holds per-player settings for one game, mapped to JSON by Gson: a player id, a box id, a game
 * id, a computer flag and an int named isLuckPlayer. Every field is final and has no setter, so
 * equals and hashCode stay fixed after construction.
 */
package game.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerGameSettings {
    @SerializedName("playerId")
    private final String playerId;
    @SerializedName("boxId")
    private final int boxId;
    @SerializedName("gameId")
    private final int gameId;
    @SerializedName("isComputer")
    private final boolean isComputer;
    /**
     * Stored and hashed as a plain int, not a boolean, so any int value is kept, and two settings
     * that differ only here are unequal.
     */
    @SerializedName("isLuckPlayer")
    private final int isLuckPlayer;

    public PlayerGameSettings(String playerId, int boxId, int gameId, boolean isComputer, int isLuckPlayer) {
        Intrinsics.checkNotNullParameter(playerId, "playerId");
        this.playerId = playerId;this.boxId = boxId;this.gameId = gameId;this.isComputer = isComputer;this.isLuckPlayer = isLuckPlayer;
    }

    public final int getBoxId() {
        return this.boxId;
    }

    public final int getGameId() {
        return this.gameId;
    }

    public final String getPlayerId() {
        return this.playerId;
    }

    public final boolean isComputer() {
        return this.isComputer;
    }

    public final int isLuckPlayer() {
        return this.isLuckPlayer;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PlayerGameSettings)) {
            return false;
        } else {
            PlayerGameSettings settings = (PlayerGameSettings)other;
            if (!Intrinsics.areEqual(this.playerId, settings.playerId)) {
                return false;
            } else if (this.boxId != settings.boxId) {
                return false;
            } else if (this.gameId != settings.gameId) {
                return false;
            } else if (this.isComputer != settings.isComputer) {
                return false;
            } else {
                return this.isLuckPlayer == settings.isLuckPlayer;
            }
        }
    }

    /**
     * Uses the same field order as equals with multiplier 31, counting isComputer as 1 or 0 and
     * adding isLuckPlayer as it is. For a playerId hash h, box 2, game 3, computer true and
     * isLuckPlayer 0: partial = ((31h + 2) × 31 + 3) × 31, and the result is (partial + 1) × 31.
     */
    public int hashCode() {
        int partial = ((this.playerId.hashCode() * 31 + this.boxId) * 31 + this.gameId) * 31;
        int computerHash = this.isComputer ? 1 : 0;

        return (partial + computerHash) * 31 + this.isLuckPlayer;
    }

    public String toString() {
        return "PlayerGameSettings(playerId=" + this.playerId + ", boxId=" + this.boxId + ", gameId=" + this.gameId + ", isComputer=" + this.isComputer + ", isLuckPlayer=" + this.isLuckPlayer + ")";
    }
}
