/*
 * Holds one game's record as Gson maps it: a fixed numeric id and five mutable player-id strings
 * named for the current player and for first to fourth place. Any of the strings may be null,
 * since none is checked; equality treats two nulls as equal and hashing counts a null as 0.
 */
package game.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class GameData {
    @SerializedName("id")
    private final int id;
    @SerializedName("currentPlayerId")
    private String currentPlayerId;
    @SerializedName("winnerPlayerId")
    private String winnerPlayerId;
    @SerializedName("runnerUpPlayerId")
    private String runnerUpPlayerId;
    @SerializedName("thirdPlayerId")
    private String thirdPlayerId;
    @SerializedName("fourthPlayerId")
    private String fourthPlayerId;

    public GameData(int id, String currentPlayerId, String winnerPlayerId, String runnerUpPlayerId, String thirdPlayerId, String fourthPlayerId) {
        this.id = id;
        this.currentPlayerId = currentPlayerId;
        this.winnerPlayerId = winnerPlayerId;
        this.runnerUpPlayerId = runnerUpPlayerId;
        this.thirdPlayerId = thirdPlayerId;
        this.fourthPlayerId = fourthPlayerId;
    }

    public final String getCurrentPlayerId() {
        return this.currentPlayerId;
    }

    public final String getFourthPlayerId() {
        return this.fourthPlayerId;
    }

    public final int getId() {
        return this.id;
    }

    public final String getRunnerUpPlayerId() {
        return this.runnerUpPlayerId;
    }

    public final String getThirdPlayerId() {
        return this.thirdPlayerId;
    }

    public final String getWinnerPlayerId() {
        return this.winnerPlayerId;
    }

    /**
     * Checks the id first, then the five strings in declaration order, returning false at the
     * first mismatch, so two records with the same id but different placings are not equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof GameData)) {
            return false;
        } else {
            GameData data = (GameData)other;
            if (this.id != data.id) {
                return false;
            } else if (!Intrinsics.areEqual(this.currentPlayerId, data.currentPlayerId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.winnerPlayerId, data.winnerPlayerId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.runnerUpPlayerId, data.runnerUpPlayerId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.thirdPlayerId, data.thirdPlayerId)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.fourthPlayerId, data.fourthPlayerId);
            }
        }
    }

    /**
     * Setters accept null, which hashCode counts as 0. The record is mutable and equality covers
     * these fields, so a GameData held in a HashSet or used as a map key must not be changed while
     * it is there.
     */
    public final void setCurrentPlayerId(String currentPlayerId) {
        this.currentPlayerId = currentPlayerId;
    }

    public final void setFourthPlayerId(String fourthPlayerId) {
        this.fourthPlayerId = fourthPlayerId;
    }

    /**
     * Combines the id and the five string hashes with multiplier 31, in the same order as equals.
     * Worked example: id 7 with all five strings null gives 7 × 31^5 = 7 × 28,629,151 =
     * 200,404,057; larger values wrap around the int range.
     */
    public int hashCode() {
        int gameId = this.id;
        String value = this.currentPlayerId;
        int fourthHash = 0;
        int currentHash;
        if (value == null) {
            currentHash = 0;
        } else {
            currentHash = value.hashCode();
        }

        value = this.winnerPlayerId;
        int winnerHash;
        if (value == null) {
            winnerHash = 0;
        } else {
            winnerHash = value.hashCode();
        }

        value = this.runnerUpPlayerId;
        int runnerUpHash;
        if (value == null) {
            runnerUpHash = 0;
        } else {
            runnerUpHash = value.hashCode();
        }

        value = this.thirdPlayerId;
        int thirdHash;
        if (value == null) {
            thirdHash = 0;
        } else {
            thirdHash = value.hashCode();
        }

        value = this.fourthPlayerId;
        if (value != null) {
            fourthHash = value.hashCode();
        }

        return ((((gameId * 31 + currentHash) * 31 + winnerHash) * 31 + runnerUpHash) * 31 + thirdHash) * 31 + fourthHash;
    }

    public final void setRunnerUpPlayerId(String runnerUpPlayerId) {
        this.runnerUpPlayerId = runnerUpPlayerId;
    }

    public final void setThirdPlayerId(String thirdPlayerId) {
        this.thirdPlayerId = thirdPlayerId;
    }

    public final void setWinnerPlayerId(String winnerPlayerId) {
        this.winnerPlayerId = winnerPlayerId;
    }

    public String toString() {
        return "GameData(id=" + this.id + ", currentPlayerId=" + this.currentPlayerId + ", winnerPlayerId=" + this.winnerPlayerId + ", runnerUpPlayerId=" + this.runnerUpPlayerId + ", thirdPlayerId=" + this.thirdPlayerId + ", fourthPlayerId=" + this.fourthPlayerId + ")";
    }
}
