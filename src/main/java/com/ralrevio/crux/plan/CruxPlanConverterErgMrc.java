package com.ralrevio.crux.plan;

import android.support.annotation.NonNull;

import com.ralrevio.common.log.Logger;
import com.ralrevio.crux.CruxObject;

import java.io.File;

/**
 * Wrapper class - just a convenient place to house C++ functionality to convert ErgMRC plan files.
 */
public class CruxPlanConverterErgMrc extends CruxObject {

    /**
     * This converter has no native object and only exposes static calls, so onDestroyCppObj has
     * nothing to release.
     */
    private static final Logger L = new Logger("CruxPlanConverterErgMrc");
    
    @Override
    public Logger L() {
        return L;
    }
    
    public static boolean isFormat(@NonNull File inputFile) {
        // The file is passed to native code as an absolute path.
        return is_format(inputFile.getAbsolutePath());
    }
    
    /**
     * Converts the ErgMRC input file into an output Crux Plan file.
     * 
     * @param inputFile - ErgMRC plan file to convert
     * @param outFile - fully qualified file to save the converted plan.
     * @return CruxPlanErgMrcConversionResult.success() or error detail
     */
    public @NonNull static CruxPlanErgMrcConversionResult convertToPlan(@NonNull File inputFile, @NonNull File outFile) {
        String inFilePath = inputFile.getAbsolutePath();
        String outFilePath = outFile.getAbsolutePath();
        int code = convert_to_plan(inFilePath, outFilePath);
        // Any code outside this enum is reported as FILE_ERROR, so an unknown native result never
        // reads as success.
        return CruxPlanErgMrcConversionResult.fromCode(code, CruxPlanErgMrcConversionResult.FILE_ERROR);
    }

    //
    // Implementation of Native Crux Plan Methods
    //

    @Override
    public void onDestroyCppObj(long cppObj) {
        // No native object to destroy.
    }
    
    private static native boolean is_format(String input_path);

    /**
     * Converts the ErgMRC input file into an output Crux Plan file.
     * @param input_path    ErgMRC plan file
     * @param out_path      fully qualified file to save the converted plan.
     */
    private static native int convert_to_plan(String input_path, String out_path);
    
}
