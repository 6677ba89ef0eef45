package com.ralrevio.crux.processors;

import com.ralrevio.common.log.CsvLogger;
import com.ralrevio.common.log.Logger;
import com.ralrevio.crux.CruxObject;

import java.io.File;
import java.io.IOException;

/**
 * This class represents the raw elevation data processor.
 */
public class CruxProcessorElevation extends CruxObject {

    /**
     * Immutable result of one calculate() step. Only the enclosing processor can build it, through
     * the private constructor.
     */
    public static class CruxProcessorElevationResult {

        private final double gradeDeg; // [-90,+90]

        private final double vertSpeedMps; // m/sec [-inf,+inf]

        private final long deltaMs; // millisecs

        private final double deltaAscentM; // metres

        private final double deltaDescentM; // metres

        private CruxProcessorElevationResult(long deltaMs, double deltaAscentM, double deltaDescentM,
                                             double gradeDeg, double vertSpeedMps) {
            this.gradeDeg = gradeDeg;
            this.vertSpeedMps = vertSpeedMps;

            this.deltaMs = deltaMs;
            this.deltaAscentM = deltaAscentM;
            this.deltaDescentM = deltaDescentM;
        }

        /**
         * @return The change in ascent or zero (m).
         */
        public double getDeltaAscentM() {
            return deltaAscentM;
        }

        /**
         * @return The change in descent or zero (m).
         */
        public double getDeltaDescentM() {
            return deltaDescentM;
        }

        public long getDeltaMs() {
            return deltaMs;
        }

        /**
         * Returns the current estimated grade.
         * <p>
         * 0 = level ground
         * 45 = '1:1'
         * 90 = vertical
         * -90 = negative vertical
         *
         * @return The grade in degrees [-90, 90].
         */
        public double getGradeDeg() {
            return gradeDeg;
        }

        /**
         * Returns the vertical speed or zero (m/s).
         *
         * @return The vertical speed in m/s.
         */
        public double getVertSpeedMps() {
            return vertSpeedMps;
        }

    }

    private CsvLogger mCsv;

    @Override
    public Logger L() {
        return new Logger("CruxProcessorElevation");
    }

    /**
     * Construct a new Elevation Processor.
     */
    public CruxProcessorElevation() {
        // The native object must exist and be registered before calculate() reads mCppObj.
        long cppObj = create_cpp_obj();
        initCppObj(cppObj);
    }

    @Override
    public void onDestroyCppObj(long cppObj) {
        destroy_cpp_obj(cppObj);
    }

    /**
     * Process the Elevation data and return the result.
     *
     * @param elapsedTimeMs     Time in ms
     * @param elevationM        Elevation in m
     * @param horizontalSpeedMs Speed in m/s
     * @param distanceM         Distance in m
     * @param absTimeMs         Absolute time in ms
     * @return result, or null on error
     */
    public CruxProcessorElevationResult calculate(long elapsedTimeMs, double elevationM,
                                                  double horizontalSpeedMs, double distanceM, long absTimeMs) {
        // Inputs are written first so that an error row still records the sample that failed.
        setCsvCell("absTimeMs", absTimeMs, false);
        setCsvCell("timeMs", elapsedTimeMs, false);
        setCsvCell("elevationM", elevationM, false);
        setCsvCell("speedMps", horizontalSpeedMs, false);
        setCsvCell("distanceM", distanceM, false);

        // The native array holds [gradeDeg, vertSpeedMps, deltaMs, deltaAscentM, deltaDescentM].
        // Null means the native side reported an error for this sample.
        double[] ary = calculate_elevation(mCppObj,
                elapsedTimeMs,
                elevationM,
                horizontalSpeedMs,
                distanceM,
                absTimeMs
                );

        if (ary == null) {
            // The error row ends the CSV line here, so the later result cells are never written
            // for this sample.
            setCsvCell("result", "error-in-crux_processor_elevation", true);
            return null;
        }

        // The constructor takes (deltaMs, ascent, descent, grade, vertSpeed), so the indices are
        // passed out of array order. The long cast truncates index 2, so 999.7 becomes 999 ms.
        CruxProcessorElevationResult result = new CruxProcessorElevationResult(
                (long) ary[2],
                ary[3],
                ary[4],
                ary[0],
                ary[1]
        );

        setCsvCell("gradeDeg", ary[0], false);
        setCsvCell("deltaAscentM", ary[3], false);
        setCsvCell("deltaDescentM", ary[4], false);
        // Only the last cell passes true. Each sample becomes exactly one row only while every
        // earlier call passes false.
        setCsvCell("vertSpeedMps", ary[1], true);

        return result;
    }

    /**
     * Does nothing while logging is off, so calculate() works the same with or without a logger.
     */
    private void setCsvCell(String colName, Object cellValue, boolean newLine) {
        if (mCsv == null) {
            return;
        }
        mCsv.setCell(colName, cellValue);
        if (newLine) {
            mCsv.newLine();
        }
    }

    /**
     * Ignored while logging is already active. Each column name must match a key passed to
     * setCsvCell. If build() throws, mCsv stays null and logging stays off.
     */
    public void startCsvLogging(File destNoExt) {
        if (mCsv != null) {
            return;
        }
        CsvLogger.Builder builder = new CsvLogger.Builder(destNoExt, true);
        builder.addColumn("absTimeMs");
        builder.addColumn("timeMs");
        builder.addColumn("elevationM");
        builder.addColumn("speedMps");
        builder.addColumn("distanceM");
        builder.addColumn("result");
        builder.addColumn("gradeDeg");
        builder.addColumn("deltaAscentM");
        builder.addColumn("deltaDescentM");
        builder.addColumn("vertSpeedMps");
        try {
            mCsv = builder.build();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing mCsv after close lets startCsvLogging() open a new file later.
     */
    public void stopCsvLogging() {
        if (mCsv == null) {
            return;
        }
        mCsv.close();
        mCsv = null;
    }

    // ********************************************************************************************
    // C++ methods
    // ********************************************************************************************

    private native long create_cpp_obj();

    private native void destroy_cpp_obj(long cppObj);

    private native double[] calculate_elevation(long cppObj,
                                                long timeMs, double elevationM, double horizontalSpeedMs,
                                                double distanceM, long absTimeMs);

}
