package res;

import com.pelsatro.golfpad.resources.Res;

/**
 * The phone's resources (Res) under the name the Kotlin screens use. strings reads the phone's
 * string table (Res.string); the keys of the handicap details rows are the keys its Java twin,
 * ContactHelperCommon.createSubtitle, reads for the same parts of the line.
 */
public class Res2 extends Res {
    public static final Strings strings = new Strings();

    protected Res2() {
    }

    public static final class Strings {
        private Strings() {
        }

        public int getHandicapDetailsTee() {
            return Res.string.tees;
        }

        public int getHandicapDetailsNoTee() {
            return Res.string.invalidation_reason_tee_not_selected;
        }

        public int getHandicapDetailsInvalidTee() {
            return Res.string.invalidation_reason_invalid_tee;
        }

        public int getHandicapDetailsFewHoles() {
            return Res.string.invalidation_reason_not_enough_holes;
        }

        public int getHandicapDetailsExcluded() {
            return Res.string.invalidation_reason_excluded;
        }

        public int getHolesCount() {
            return Res.string.holes;
        }

        /** The part of the line after the tee (the Java twin puts the score there). */
        public int getHandicapDetailsPar() {
            return Res.string.score_with_value;
        }

        public String string(int key) {
            return Res.string.getString(key);
        }

        public String formatString(int key, Object... args) {
            return Res.string.getString(key, args);
        }

        public String quantityString(int key, int quantity, Object... args) {
            return Res.string.getQuantityString(key, quantity, args);
        }
    }
}
