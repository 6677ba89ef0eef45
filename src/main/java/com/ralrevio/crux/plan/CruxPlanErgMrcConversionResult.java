/*
 * Names the integer result codes returned by the native ErgMRC converter. fromCode scans VALUES
 * linearly and returns null, or the supplied default, for an unknown code; success() tests for
 * SUCCESS.
 */
package com.ralrevio.crux.plan;

public enum CruxPlanErgMrcConversionResult {

    SUCCESS(0),               
    
    FILE_ERROR(1),            
    
    /**
     * Code 2 here means a failed allocation, whereas in the Fit result enum code 2 is NOT_A_PLAN.
     */
    MEMORY_ALLOCATION_FAILED(2), 
    
    NOT_A_PLAN(3), 
    
    ;

    public static final CruxPlanErgMrcConversionResult[] VALUES = CruxPlanErgMrcConversionResult.values();
    
    public static CruxPlanErgMrcConversionResult fromCode(int code, CruxPlanErgMrcConversionResult defVal) {
        CruxPlanErgMrcConversionResult retVal = fromCode(code);
        return (retVal != null) ? retVal : defVal;
    }

    public static CruxPlanErgMrcConversionResult fromCode(int code) {
        for (CruxPlanErgMrcConversionResult val : VALUES) {
            if (val.code == code) return val;
        }
        return null;
    }
    
    private final int code;
    
    private CruxPlanErgMrcConversionResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public boolean success() {
        return this == SUCCESS;
    }
    
}
