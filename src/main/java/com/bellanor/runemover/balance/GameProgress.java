/*
 * Keeps the player's current level, elapsed time, score and coins in one shared object, which
 * getInstance creates on its first call and returns from then on. Level changes go through
 * setLevel, which also clears ProgressData's cleared-level state. getStageIndex derives a stage
 * index from the stored level.
 */
package com.bellanor.runemover.balance;

public class GameProgress {
    private static GameProgress instance;

    private int level = 0;
    private long elapsedTime = 0;
    private int score = 0;
    private int coins = 0;

    public GameProgress() {
        level = 0;
        elapsedTime = 0;
        score = 0;
        coins = 0;
    }

    public static GameProgress getInstance() {
        if (instance == null) {
            instance = new GameProgress();
        }
        return instance;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Clears ProgressData's cleared-level state on every call, then clamps the value: negatives
     * become -1, and values above 20 are replaced by ProgressData's max level, capped at 20. For
     * example, 25 with a max level of 12 stores 12, and with a max level of 30 stores 20.
     */
    public void setLevel(int level) {
        ProgressData.getInstance().resetClearedLevel();

        if (level < 0) {
            level = -1;
        }
        else if (level > 20) {
            level = ProgressData.getInstance().getMaxLevel();
            if (level > 20) {
                level = 20;
            }
        }

        this.level = level;
    }

    public void setElapsedTime(long time) {
        elapsedTime = time;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getScore() {
        return score;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int getCoins() {
        return coins;
    }

    // Returns the stage index of the current level: negative levels map to 0, and levels
    // from 11 on, except 14 and 15, are lowered by 10.
    public int getStageIndex() {
        int level = getLevel();

        if (level < 0)
            level = 0;
        else if (level == 14 || level == 15) {
            // Leave level as is
        }
        else if (level >= 11)
            level -= 10;

        return level;
    }
}
