/*
 * Stand-in for the game-services leaderboards, a sign-in service that is not rebuilt here. It keeps
 * in memory every score submitted, under its leaderboard id, and sends nothing anywhere.
 */
package gameservices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Leaderboards {

    private static final Map<String, List<Long>> scores = new HashMap<>();

    private Leaderboards() {
    }

    public static void submitScore(String leaderboardId, long score) {
        if (!scores.containsKey(leaderboardId)) {
            scores.put(leaderboardId, new ArrayList<Long>());
        }
        scores.get(leaderboardId).add(score);
    }

    public static List<Long> getScores(String leaderboardId) {
        return scores.containsKey(leaderboardId) ? scores.get(leaderboardId) : new ArrayList<Long>();
    }
}
