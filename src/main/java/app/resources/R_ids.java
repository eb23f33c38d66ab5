package app.resources;

import game.offline.free.ludo.R;

/**
 * View ids of the app's layouts under the names the screens use.
 */
public final class R_ids {
    public static final int boardContainer = R.id.fl_container;
    public static final int etPlayerOne = R.id.et_player_one;
    public static final int etPlayerTwo = R.id.et_player_two;
    public static final int etPlayerThree = R.id.et_player_three;
    public static final int etPlayerFour = R.id.et_player_four;
    public static final int pawnPlayerTwo = R.id.pawn_player_two;
    public static final int pawnPlayerTwoOpposite = R.id.pawn_player_two_opposite;
    public static final int pawnPlayerThree = R.id.pawn_player_three;
    public static final int pawnPlayerFour = R.id.pawn_player_four;
    public static final int tvTwo = R.id.tv_two;
    public static final int tvThree = R.id.tv_three;
    public static final int tvFour = R.id.tv_four;
    public static final int ivBack = R.id.iv_back;
    public static final int ivNext = R.id.iv_next;
    public static final int spNumberOfPlayers = R.id.sp_number_of_players;
    public static final int spNumberOfBots = R.id.sp_number_of_bots;
    public static final int humansSelectedLabel = R.id.humans_selected_label;
    public static final int botsSelectedLabel = R.id.bots_selected_label;

    private R_ids() {
    }
}
