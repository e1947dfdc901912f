package com.bellanor.runemover.balance;

/**
 * This class is responsible for saving and loading the progress data (current
 * balance, current vehicle etc.). It's a singleton which handles the access
 * to the preferences.
 * 
 */
public class ProgressData {

    /**
     * The instance of the class so it can be a singleton instance
     */
    private static ProgressData instance = null;

    /**
     * Returns the singleton instance of the class
     * 
     * @return The singleton instance of the class
     */
    public static ProgressData getInstance() {
        // Created on the first call. The object keeps no state of its own, so every getter and
        // setter reads or writes Preferences directly.
        if (instance == null) {
            instance = new ProgressData();
        }
        return instance;
    }

    /**
     * Return the currently selected vehicle
     * 
     * @return The index of the currently selected vehicle
     */
    public int getVehicle() {
        return Preferences.getInstance().getInt("VEHICLE");
    }

    /**
     * Set the currently selected vehicle
     * 
     * @param vehicle
     *            The index of the vehicle to set
     */
    public void setVehicle(final int vehicle) {
        Preferences.getInstance().setInt("VEHICLE", vehicle);
    }

    /**
     * Gets the currently selected tires (It's per vehicle)
     * 
     * @return The index of the currently selected tires
     */
    public int getTires() {
        // Every per-vehicle key is built from the currently selected vehicle. Calling setVehicle
        // first changes which entry the tires, engine, transmission, fuel and battery methods read
        // and write. For example, vehicle 2 uses "VEHICLE:2:TIRES".
        final int vehicle = getVehicle();

        return Preferences.getInstance().getInt("VEHICLE:" + vehicle + ":TIRES");
    }

    /**
     * Sets the currently selected tires
     * 
     * @param tires
     *            The index of the tires to set
     */
    public void setTires(final int tires) {
        final int vehicle = getVehicle();

        Preferences.getInstance().setInt("VEHICLE:" + vehicle + ":TIRES", tires);
    }

    /**
     * Gets the current balance of the player
     * 
     * @return The current balance of the player
     */
    public synchronized long getBalance() {
        return Preferences.getInstance().getLong("BALANCE");
    }

    /**
     * Adds amount ( can be negative ) to the current balance of the player
     * 
     * @param amount
     *            The amount to add
     */
    public synchronized void addBalance(final long amount) {
        // The read and the write happen inside one synchronized method, so two adds on this
        // instance cannot both read the same old balance.
        final long balance = getBalance();
        // Amounts of -999999999 or lower are ignored and the balance stays unchanged. Smaller
        // debits are applied with no floor at zero: a balance of 100 plus -200 is stored as -100.
        if (amount > -999999999L) {
            Preferences.getInstance().setLong("BALANCE", balance + amount);
        }
    }

    /**
     * Sets the current balance of the player
     * 
     * @param balance
     *            The value to set the balance to
     */
    public synchronized void setBalance(final long balance) {
        Preferences.getInstance().setLong("BALANCE", balance);
    }

    /**
     * Gets the index of the currently selected engine (It's per vehicle)
     * 
     * @return The index to the currently selected engine (It's per vehicle)
     */
    public int getEngine() {
        final int vehicle = getVehicle();

        return Preferences.getInstance().getInt("VEHICLE:" + vehicle + ":ENGINE");
    }

    /**
     * Gets the index of the currently selected transmission (It's per vehicle)
     * 
     * @return The index to the currently selected transmission (It's per
     *         vehicle)
     */
    public int getTransmission() {
        final int vehicle = getVehicle();

        return Preferences.getInstance().getInt("VEHICLE:" + vehicle + ":TRANSMISSION");
    }

    /**
     * Sets the index of the currently selected transmission (It's per vehicle)
     * 
     * @param transmission
     *            The index to the currently selected transmission (It's per
     *            vehicle)
     */
    public void setTransmission(final int transmission) {
        final int vehicle = getVehicle();

        Preferences.getInstance().setInt("VEHICLE:" + vehicle + ":TRANSMISSION", transmission);
    }

    /**
     * Gets the index of the currently selected fuel (It's per vehicle)
     * 
     * @return The index to the currently selected fuel (It's per vehicle)
     */
    public int getFuel() {
        final int vehicle = getVehicle();

        return Preferences.getInstance().getInt("VEHICLE:" + vehicle + ":FUEL");
    }

    /**
     * Sets the index of the currently selected fuel (It's per vehicle)
     * 
     * @param fuel
     *            The index to the currently selected fuel (It's per vehicle)
     */
    public void setFuel(final int fuel) {
        final int vehicle = getVehicle();

        Preferences.getInstance().setInt("VEHICLE:" + vehicle + ":FUEL", fuel);
    }

    /**
     * Gets the index of the currently selected battery (It's per vehicle)
     * 
     * @return The index to the currently selected battery (It's per vehicle)
     */
    public int getBattery() {
        final int vehicle = getVehicle();

        return Preferences.getInstance().getInt("VEHICLE:" + vehicle + ":BATTERY");
    }

    /**
     * Sets the index of the currently selected battery (It's per vehicle)
     * 
     * @param battery
     *            The index to the currently selected battery (It's per vehicle)
     */
    public void setBattery(final int battery) {
        final int vehicle = getVehicle();

        Preferences.getInstance().setInt("VEHICLE:" + vehicle + ":BATTERY", battery);
    }

    /**
     * Sets the index of the currently selected engine (It's per vehicle)
     * 
     * @param engine
     *            The index of the currently selected engine (It's per vehicle)
     */
    public void setEngine(final int engine) {
        final int vehicle = getVehicle();

        Preferences.getInstance().setInt("VEHICLE:" + vehicle + ":ENGINE", engine);
    }

    /**
     * Gets the index of the selected tires of the given vehicle
     * 
     * @param vehicle
     *            The index of the vehicle to get the tires of
     * 
     * @return The tires index of the given vehicle
     */
    public int getTiresOfVehicle(final int vehicle) {
        // Unlike getTires, this uses the vehicle passed in and ignores the current selection.
        return Preferences.getInstance().getInt("VEHICLE:" + vehicle + ":TIRES");
    }

    /**
     * Gets the max level reached by the player
     * 
     * @return The max level reached by the player
     */
    public int getMaxLevel() {

        return Preferences.getInstance().getInt("MAXLEVEL");
    }

    /**
     * Gets the max level reached by the player capped to level 9
     * 
     * @return The max level reached by the player capped to level 9
     */
    public int getCappedMaxLevel() {

        final int maxLevel = Preferences.getInstance().getInt("MAXLEVEL");

        // Values above 9 read as 9, e.g. a stored 15 returns 9 and a stored 4 returns 4.
        return maxLevel <= 9 ? maxLevel : 9;
    }

    /**
     * Sets the max level reached by the player, only if it's greater than the
     * current max level and below 22.
     * 
     * @param maxLevel
     *            The value to set as the new max level
     */
    public void setMaxLevel(final int maxLevel) {

        // The max level only ever rises. With 5 stored, setMaxLevel(3) and setMaxLevel(5) do
        // nothing and setMaxLevel(6) stores 6.
        if (maxLevel <= getMaxLevel()) {
            return;
        }
        // Values of 22 and above are dropped, so the highest value this method can store is 21.
        if (maxLevel < 22) {
            Preferences.getInstance().setInt("MAXLEVEL", maxLevel);
        }
    }

    /**
     * Resets the cleared level to -1
     */
    public void resetClearedLevel() {
        // -1 is the same value getClearedLevel returns when the key was never saved, so a reset
        // and a fresh install read alike.
        Preferences.getInstance().setInt("CLEAREDLEVEL", -1);
    }

    /**
     * Saves the level that the player cleared
     * 
     * @param level
     *            the level that the player cleared
     */
    public void setClearedLevel(final int level) {
        Preferences.getInstance().setInt("CLEAREDLEVEL", level);
    }

    /**
     * Gets the level that the player cleared
     * 
     * @return The saved cleared level, or -1 if none is saved
     */
    public int getClearedLevel() {
        // The key is checked first so that an unsaved cleared level gives -1 instead of whatever
        // getInt yields for a missing key.
        if (Preferences.getInstance().hasKey("CLEAREDLEVEL")) {
            return Preferences.getInstance().getInt("CLEAREDLEVEL");
        }
        else {
            return -1;
        }
    }

    /**
     * Saves the current max level as the previous max level
     */
    public void savePreviousMaxLevel() {
        // This is a snapshot taken at call time. Later setMaxLevel calls leave PREVIOUSMAXLEVEL as
        // it was until this method runs again.
        Preferences.getInstance().setInt("PREVIOUSMAXLEVEL", getMaxLevel());
    }

    /**
     * Gets the previous saved max level
     * 
     * @return the previous saved max level
     */
    public int getPreviousMaxLevel() {
        return Preferences.getInstance().getInt("PREVIOUSMAXLEVEL");
    }

    /**
     * Sets the number of the vehicle message
     */
    public void setVehicleMessage(final int message) {
        Preferences.getInstance().setInt("VEHICLEMESSAGE", message);
    }

    /**
     * Gets the number of the vehicle message
     * 
     * @return The number of the vehicle message
     */
    public int getVehicleMessage() {
        return Preferences.getInstance().getInt("VEHICLEMESSAGE");
    }

    /**
     * Unlocked and owned are separate keys per vehicle index. unlockVehicle does not set owned,
     * and setVehicleOwned does not set unlocked.
     */
    public boolean isVehicleUnlocked(final int index) {
        return Preferences.getInstance().getBoolean("VEHICLEUNLOCKED:" + index);
    }

    /**
     * This flag, like the owned, popup-shown, intro and tough stuff flags, is only ever set to
     * true here. No method in this class clears it.
     */
    public void unlockVehicle(final int index) {
        Preferences.getInstance().setBoolean("VEHICLEUNLOCKED:" + index, true);
    }

    public boolean isVehicleOwned(final int index) {
        return Preferences.getInstance().getBoolean("VEHICLEOWNED:" + index);
    }

    public void setVehicleOwned(final int index) {
        Preferences.getInstance().setBoolean("VEHICLEOWNED:" + index, true);
    }

    public boolean isVehiclePopupShown(final int index) {
        return Preferences.getInstance().getBoolean("VEHICLEPOPUPSHOWN:" + index);
    }

    public void markVehiclePopupShown(final int index) {
        Preferences.getInstance().setBoolean("VEHICLEPOPUPSHOWN:" + index, true);
    }

    public boolean isIntroPlayed() {
        return Preferences.getInstance().getBoolean("INTROPLAYED");
    }

    public void markIntroPlayed() {
        Preferences.getInstance().setBoolean("INTROPLAYED", true);
    }

    /**
     * This always applies to vehicle 0, whatever vehicle is selected. It only raises fuel to 3, so
     * a stored fuel of 5 is kept.
     */
    public void ensureStarterFuel() {
        if (Preferences.getInstance().getInt("VEHICLE:0:FUEL") < 3) {
            Preferences.getInstance().setInt("VEHICLE:0:FUEL", 3);
        }
    }

    /**
     * Raises vehicle 0's engine to at least 1. Higher values are left alone.
     */
    public void ensureStarterEngine() {
        if (Preferences.getInstance().getInt("VEHICLE:0:ENGINE") < 1) {
            Preferences.getInstance().setInt("VEHICLE:0:ENGINE", 1);
        }
    }

    /**
     * Raises vehicle 0's transmission to at least 1. Higher values are left alone.
     */
    public void ensureStarterTransmission() {
        if (Preferences.getInstance().getInt("VEHICLE:0:TRANSMISSION") < 1) {
            Preferences.getInstance().setInt("VEHICLE:0:TRANSMISSION", 1);
        }
    }

    /**
     * Covers vehicles 0 to 3 only. Each battery below 9 becomes 9, and vehicles 4 and up are not
     * touched.
     */
    public void ensureBatteries() {
        for (int i = 0; i < 4; i++) {
            if (Preferences.getInstance().getInt("VEHICLE:" + i + ":BATTERY") < 9) {
                Preferences.getInstance().setInt("VEHICLE:" + i + ":BATTERY", 9);
            }
        }
    }

    /**
     * Returns if tough stuff pack is unlocked by the player or not
     * 
     * @return If tough stuff pack is unlocked by the player or not
     */
    public boolean isToughStuffUnlocked() {
        return Preferences.getInstance().getBoolean("TOUGHSTUFF");
    }

    /**
     * Unlocks the tough stuff pack for the player
     */
    public void unlockToughStuff() {
        Preferences.getInstance().setBoolean("TOUGHSTUFF", true);
    }

    /**
     * Returns true if the tough stuff level pack is played
     * 
     * @return true if the tough stuff level pack is played
     */
    public boolean isToughStuffPlayed() {
        return Preferences.getInstance().getBoolean("TOUGHSTUFFPLAYED");
    }

    /**
     * Marks the tough stuff pack as played
     */
    public void markToughStuffPlayed() {
        Preferences.getInstance().setBoolean("TOUGHSTUFFPLAYED", true);
    }

    /**
     * Gets if this is the first play or not
     * 
     * @return If this is the first play or not
     */
    public boolean isFirstPlay() {
        // This is the negation of the stored flag, so it returns true whenever ALREADYPLAYED reads
        // false.
        return !Preferences.getInstance().getBoolean("ALREADYPLAYED");
    }

    /**
     * Marks that the game has been played by the user already so
     * {@link #isFirstPlay()} returns false
     */
    public void markAlreadyPlayed() {
        Preferences.getInstance().setBoolean("ALREADYPLAYED", true);
    }

    /**
     * Gets if tutorial is finished or not
     * 
     * @return If tutorial is finished or not
     */
    public boolean isTutorialFinished() {
        return Preferences.getInstance().getBoolean("TUTORIALFINISHED");
    }

    /**
     * Marks that the tutorial is finished for the player
     */
    public void markTutorialFinished() {
        Preferences.getInstance().setBoolean("TUTORIALFINISHED", true);
    }

    /**
     * Gets the index of the level selected last time in free ride
     * 
     * @return The index of the level selected last time in free ride
     */
    public int getLastFreeRideSelectionIndex() {
        return Preferences.getInstance().getInt("LASTFREERIDESELECTIONINDEX");
    }

    /**
     * Gets the index of the level pack selected last time in free ride
     * 
     * @return The index of the level pack selected last time in free ride
     */
    public int getLastFreeRideSelectionPack() {
        return Preferences.getInstance().getInt("LASTFREERIDESELECTIONPACK");
    }

    /**
     * Sets the index of the level selected last time in free ride
     * 
     * @param index
     *            The index of the level selected last time in free ride
     * 
     */
    public void setLastFreeRideSelectionIndex(final int index) {
        Preferences.getInstance().setInt("LASTFREERIDESELECTIONINDEX", index);
    }

    /**
     * Sets the index of the level pack selected last time in free ride
     * 
     * @param pack
     *            The index of the level pack selected last time in free ride
     */
    public void setLastFreeRideSelectionPack(final int pack) {
        Preferences.getInstance().setInt("LASTFREERIDESELECTIONPACK", pack);
    }
}
