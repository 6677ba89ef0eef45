/*
 * Estimates calories burned per minute. Above 64% of maximum heart rate it applies a sex-specific
 * regression on age, weight in pounds and heart rate. Otherwise it spreads the daily energy need,
 * which is the BMR scaled by a lifestyle factor, across the day.
 */
package com.ralrevio.common.datatypes;

import com.ralrevio.common.log.Logger;

public class CalorieHelper {
    
    public static double calcFoodCalPerMinFromHeartrateBpm(double hrBpm, double hrBpmMax, boolean isMale, double weightKg, double heightCm, double age, int lifeStyle) {
        // Example: with hrBpmMax 190 the threshold is 121.6, so 120 bpm takes the resting branch.
        if (hrBpm > 0.64 * (hrBpmMax)) {
            final double kcalPerDay;
            // The regression coefficients take weight in pounds.
            double weightLbs = weightKg * 2.20462262;
            if (isMale) {
                // For males:
                // Calories/min = (Age x 0.2017) + (Weight x 0.09036) + (Heart Rate x 0.6309) – 55.0969) / 4.184
                kcalPerDay = (age * 0.2017 + weightLbs * 0.09036 + hrBpm * 0.6309 - 55.0969);
            } else {
                // For females:
                // Calories/min = (Age x 0.074) - (Weight x 0.05741) + (Heart Rate x 0.4472) – 20.4022) / 4.184
                kcalPerDay = (age * .074 - weightLbs * 0.05741 + hrBpm * 0.4472 - 20.4022); 
            }
            // The result is divided by 4.184, and the absolute value keeps it non-negative when
            // the regression sum falls below zero.
            return Math.abs(kcalPerDay / 4.184);
        } else {
            // 1440 is the number of minutes in a day.
            return calcCaloriesPerDay(lifeStyle, calcBmr(isMale, weightKg, heightCm, age)) / 1440;
        }
    }
    
    public static double calcFoodCalPerMinFromHeartrateBpm(double hrBpm, IUserInfo u) {
        return calcFoodCalPerMinFromHeartrateBpm(hrBpm, u.getUserHrMax(), u.isUserMale(), u.getUserWeight().asKg(), u.getUserHeight().asCm(), u.getUserAgeYears(), u.getUserLifestyle());
    }
    
    public static double calcBmr(boolean isMale, double weightKg, double heightCm, double ageyears) {
        double bmr;
        // the body’s total requirement for caloric energy at rest.
        if (isMale) {
            bmr = 66 + (weightKg * 13.7) + (heightCm * 5) - (ageyears * 6.8);
        } else {
            bmr = 655 + (weightKg * 9.6) + (heightCm * 1.8) - (ageyears * 4.7);
        }
        return bmr;
    }
    
    public static double calcCaloriesPerDay(int lifeStyle, double bmr) {
        switch (lifeStyle){
            case 0:
                return bmr * 1.2;
            case 1:
                return bmr * 1.375;
            case 2:
                return bmr * 1.55;
            case 3:
                return bmr * 1.725;
            case 4:
                return bmr * 1.9;
            default:
                // An unrecognized lifestyle is logged, then treated like case 2.
                Logger.assert_(lifeStyle);
                return bmr * 1.55;
        }
    }

}
