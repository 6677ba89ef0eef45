/*
 * Names the result codes of the native Fit plan converter, with success() true only for SUCCESS.
 */
package com.ralrevio.crux.plan;

public enum CruxPlanFitConversionResult {

    SUCCESS(0),
    
    FILE_ERROR(1),

    NOT_A_PLAN(2),

    ;

    public static final CruxPlanFitConversionResult[] VALUES = CruxPlanFitConversionResult.values();
    
    public static CruxPlanFitConversionResult fromCode(int code, CruxPlanFitConversionResult defVal) {
        CruxPlanFitConversionResult retVal = fromCode(code);
        return (retVal != null) ? retVal : defVal;
    }

    /**
     * Linear search over the three constants: fromCode(7) returns null, and fromCode(7,
     * FILE_ERROR) returns FILE_ERROR, the fallback convertToPlan relies on.
     */
    public static CruxPlanFitConversionResult fromCode(int code) {
        for (CruxPlanFitConversionResult val : VALUES) {
            if (val.code == code) return val;
        }
        return null;
    }
    
    private final int code;
    
    private CruxPlanFitConversionResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public boolean success() {
        return this == SUCCESS;
    }

}
