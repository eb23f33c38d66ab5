package game.model;

import jb.m_2;

/**
 * Every field is final, so equals and hashCode stay stable for the object's lifetime. isLuckPlayer
 * is an int despite its name, and it is compared and hashed as the raw value.
 */
public final class PlayerGameSettings {
    @aa.c_2("playerId")
    private final String playerId;
    @aa.c_2("boxId")
    private final int boxId;
    @aa.c_2("gameId")
    private final int gameId;
    @aa.c_2("isComputer")
    private final boolean isComputer;
    @aa.c_2("isLuckPlayer")
    private final int isLuckPlayer;

    public PlayerGameSettings(String playerId, int boxId, int gameId, boolean isComputer, int isLuckPlayer) {
        m_2.e(playerId, "playerId");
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
            if (!m_2.a(this.playerId, settings.playerId)) {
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
     * playerId is dereferenced directly, so it must not be null. For example, "a" (hash 97), box
     * 1, game 2, computer true and isLuckPlayer 0 give 89613281.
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
