/*
 * Rebuilds a serialized calibration from a JSON string by reading its "class" tag and handing the
 * string to the matching implementation. It also creates built-in motion calibrations from a fixed
 * list of motion types.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.ActivityControl;

import org.json.JSONException;

import json.JsonObjectValue;

/**
 * Utility class to deserialize / create ActivityControl.CalibrationData.
 */
public class CalibrationDataFactory {
    
    private static final Logger L = new Logger("CalibrationDataFactory");

    /**
     * "RunCalibrationData" is the tag that CalibrationDataRun.serialize writes. The whole string
     * is passed on rather than the parsed object, so the chosen class parses it again. An unknown
     * tag or a JSONException is logged and yields null.
     */
    public static ActivityControl.CalibrationData deserialize(String serializedJson) {
        try {
            final JsonObjectValue jo = new JsonObjectValue(serializedJson);
            final String className = jo.getString("class");
            
            switch (className) {
            case "RunCalibrationData":
                return CalibrationDataRun.deserialize(serializedJson);

            case "CalibrationDataXCount":
                return CalibrationDataXCount.deserialize(serializedJson);
                
            default:
                L.e("deserialize class not found");
                return null;
            }
        } catch (JSONException e) {
            L.e("deserialize JSONException", e.getMessage());
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Motion types accepted by createCalibrationData, which passes them to
     * CalibrationDataXCount.fromBuiltIn.
     */
    public enum BuiltInXMotionType {
        AbdominalCrunches,
        ChairStepUps,
        RunningInPlace,
        JumpingJacks,
        ForLunges,
        PushUps,
        PushUpsWithRotation,
        Squats,
        TricepsDips,
        MountainClimbers,
        BoxSquat,
        WallPushUps,
        BentLegRaises,
        PlieSquats,
        DiamondPushUps,
        BearCrawls,
        Skipping,
        OneLegDeadLifts,
        WidePushUps,
        Plank,
        SidePlank,
        WallSit,
        BirdDog
    }
    
    public static ActivityControl.CalibrationData createCalibrationData(BuiltInXMotionType type) {
        return CalibrationDataXCount.fromBuiltIn(type);
    }
}
