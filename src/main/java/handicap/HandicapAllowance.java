package handicap;

/**
 * Process-wide handicap allowances. The UK one starts at the 95% of the WHS UK/SCT systems
 * (PlayerCursor.HANDICAP_ALLOWANCE_UK); remote config may force it to full (1.0) at start-up.
 */
public class HandicapAllowance {
    public static float ukAllowance = 0.95f;
}
