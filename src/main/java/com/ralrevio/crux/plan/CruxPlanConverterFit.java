package com.ralrevio.crux.plan;

import android.support.annotation.NonNull;

import com.ralrevio.common.log.Logger;
import com.ralrevio.crux.CruxObject;

import java.io.File;

/**
 * Wrapper class - just a convenient place to house C++ functionality to convert Fit plan files.
 */
public class CruxPlanConverterFit extends CruxObject {

    /**
     * This converter has no native object and only exposes static calls, so onDestroyCppObj has
     * nothing to release.
     */
    private static final Logger L = new Logger("CruxPlanConverterFit");
    
    @Override
    public Logger L() {
        return L;
    }
    
    /**
     * Converts the Fit input file into an output Crux Plan file.
     * 
     * @param inputFile - Fit plan file to convert
     * @param outFile - fully qualified Crux plan file to save the converted plan.
     * @return CruxPlanFitConversionResult.success() or error detail
     */
    public @NonNull static CruxPlanFitConversionResult convertToPlan(@NonNull File inputFile, @NonNull File outFile) {
        // Both files are passed to native code as absolute paths.
        String inFilePath = inputFile.getAbsolutePath();
        String outFilePath = outFile.getAbsolutePath();
        int code = convert_to_plan(inFilePath, outFilePath);
        // Any code outside this enum is reported as FILE_ERROR, so an unknown native result never
        // reads as success.
        return CruxPlanFitConversionResult.fromCode(code, CruxPlanFitConversionResult.FILE_ERROR);
    }

    //
    // Implementation of Native Crux Plan Methods
    //

    @Override
    public void onDestroyCppObj(long cppObj) {
        // No native object to destroy.
    }

    /**
     * Converts the Fit input file into an output Crux Plan file.
     * @param input_path    Fit plan file
     * @param out_path      fully qualified file to save the converted plan.
     */
    private static native int convert_to_plan(String input_path, String out_path);

}
