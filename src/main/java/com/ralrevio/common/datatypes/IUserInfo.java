package com.ralrevio.common.datatypes;

/**
 * The user's profile as the calorie calculations read it.
 */
public interface IUserInfo {

    double getUserHrMax();

    boolean isUserMale();

    Weight getUserWeight();

    Distance getUserHeight();

    double getUserAgeYears();

    /**
     * 0 to 4, from least to most active (see CalorieHelper.calcCaloriesPerDay).
     */
    int getUserLifestyle();
}
