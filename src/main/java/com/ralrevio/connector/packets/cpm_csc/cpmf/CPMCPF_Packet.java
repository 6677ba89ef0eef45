/*
 * Decodes a 32-bit feature word into twenty capability flags, one per bit from bit 0 to bit 19.
 * The constructor reads the word from the decoder and tests each bit once; bits 20 to 31 are not
 * read. The flags never change after construction, all of them appear in toString, and only the
 * crank length adjustment flag has a getter of its own.
 */
package com.ralrevio.connector.packets.cpm_csc.cpmf;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.packets.Packet;

import java.math.BigInteger;

public class CPMCPF_Packet extends Packet {
	
    /**
     * Each flag below holds one bit of the feature word, in declaration order, starting from the
     * least significant bit.
     */
    private final boolean mPedalPowerBalance; // pedalPowerBalanceSupported

    private final boolean mAccumulatedTorque; // accumulatedTorqueSupported

    private final boolean mWheelRevolutionData; // wheelRevolutionDataSupported

    private final boolean mCrankRevolutionData; // crankRevolutionDataSupported

    private final boolean mExtremeMagnitudes; // extremeMagnitudesSupported

    private final boolean mExtremeAngles; // extremeAnglesSupported

    private final boolean mTopAndBottomDeadSpotAngles; // topAndBottomDeadSpotAnglesSupported

    private final boolean mAccumulatedEnergy; // accumulatedEnergySupported

    private final boolean mOffsetCompensationIndicator; // offsetCompensationIndicatorSupported

    private final boolean mOffsetCompensation; // offsetCompensationSupported

    private final boolean mCyclingPowerMeasurementCharacteristicContentMasking; // cyclingPowerMeasurementCharacteristicContentMaskingSupported

    private final boolean mMultipleSensorLocations; // multipleSensorLocationsSupported

    private final boolean mCrankLengthAdjustment; // crankLengthAdjustmentSupported

    private final boolean mChainLengthAdjustment; // chainLengthAdjustmentSupported

    private final boolean mChainWeightAdjustment; // chainWeightAdjustmentSupported

    private final boolean mSpanLengthAdjustment; // spanLengthAdjustmentSupported

    private final boolean mSensorMeasurementContext; // sensorMeasurementContext

    private final boolean mInstantaneousMeasurementDirection; // instantaneousMeasurementDirectionSupported

    private final boolean mFactoryCalibrationDate; // factoryCalibrationDateSupported

    private final boolean mEnhancedOffsetCompensation; // enhancedOffsetCompensationSupported

	//////////////////////////////////////////////////////////////////
	// Constructor
	//////////////////////////////////////////////////////////////////

	public CPMCPF_Packet(Decoder decoder) {
		super(Type.CPMCPF_Packet);

        // BigInteger.testBit picks each flag by its bit index, counting from the least significant
        // bit.
        BigInteger is = BigInteger.valueOf(decoder.uint32()); // 32-bit feature flags

        // For example, a word of 0x1009 sets bits 0, 3 and 12, so pedal power balance, crank
        // revolution data and crank length adjustment are true and every other flag is false.
        mPedalPowerBalance = is.testBit(0);
        mAccumulatedTorque = is.testBit(1);
        mWheelRevolutionData = is.testBit(2);
        mCrankRevolutionData = is.testBit(3);
        mExtremeMagnitudes = is.testBit(4);
        mExtremeAngles = is.testBit(5);
        mTopAndBottomDeadSpotAngles = is.testBit(6);
        mAccumulatedEnergy = is.testBit(7);
        mOffsetCompensationIndicator = is.testBit(8);
        mOffsetCompensation = is.testBit(9);
        mCyclingPowerMeasurementCharacteristicContentMasking = is.testBit(10);
        mMultipleSensorLocations = is.testBit(11);
        mCrankLengthAdjustment = is.testBit(12);
        mChainLengthAdjustment = is.testBit(13);
        mChainWeightAdjustment = is.testBit(14);
        mSpanLengthAdjustment = is.testBit(15);
        mSensorMeasurementContext = is.testBit(16);
        mInstantaneousMeasurementDirection = is.testBit(17);
        mFactoryCalibrationDate = is.testBit(18);
        // Bit 19 is the last one read; higher bits have no field.
        mEnhancedOffsetCompensation = is.testBit(19);
	}

	//////////////////////////////////////////////////////////////////
    // toString
    //////////////////////////////////////////////////////////////////

    @Override
    public String toString() {
        // Lists every flag with a short label, in the same bit order the constructor uses.
        StringBuilder sb = new StringBuilder("CPMCPF_Packet [");
        sb.append("pedPwrBal=").append(mPedalPowerBalance);
        sb.append(" accumTorque=").append(mAccumulatedTorque);
        sb.append(" wheelRevData=").append(mWheelRevolutionData);
        sb.append(" crankRevData=").append(mCrankRevolutionData);
        sb.append(" extremeMag=").append(mExtremeMagnitudes);
        sb.append(" extremeAng=").append(mExtremeAngles);
        sb.append(" topBottDeadSpot=").append(mTopAndBottomDeadSpotAngles);
        sb.append(" accumEnergy=").append(mAccumulatedEnergy);
        sb.append(" offsetCompIndic=").append(mOffsetCompensationIndicator);
        sb.append(" offsetComp=").append(mOffsetCompensation);
        sb.append(" cpmmMasking=").append(mCyclingPowerMeasurementCharacteristicContentMasking);
        sb.append(" multiLoc=").append(mMultipleSensorLocations);
        sb.append(" crankLenAdj=").append(mCrankLengthAdjustment);
        sb.append(" chainLenAdj=").append(mChainLengthAdjustment);
        sb.append(" chainWeightAdj=").append(mChainWeightAdjustment);
        sb.append(" spanLenAdj=").append(mSpanLengthAdjustment);
        sb.append(" measContext=").append(mSensorMeasurementContext);
        sb.append(" measDir=").append(mInstantaneousMeasurementDirection);
        sb.append(" calibDate=").append(mFactoryCalibrationDate);
        sb.append(" offsetComp=").append(mEnhancedOffsetCompensation);
        sb.append("]");
        return sb.toString();
    }

    /**
     * Reports bit 12 of the feature word, the crank length adjustment flag.
     */
    public boolean isSetCrankLengthSupported() {
		return mCrankLengthAdjustment;
	}
}
