/*
 * Represents one hole's scorecard entry as one of three serializable forms: NoScore and PickUp
 * carry par and handicap, and Score adds a total. Each form has a plain constructor and a
 * deserialization constructor that rejects a bitmask missing any field. Each also has value-based
 * equals, hashCode and toString. Because equals checks the exact class first, a NoScore and a
 * PickUp with the same par and handicap are never equal.
 */
package app.club15.model.scorecard.rows;

import hashes.HashingHelper;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;
import text.StringFormatter;

@Serializable
public abstract class HoleScore {
   public static final rowserial.HoleScoreCompanion Companion = new rowserial.HoleScoreCompanion();

   public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new scorecardserial.ScorecardSerializerLoader(15));

   @Serializable
   public static final class NoScore extends HoleScore {
      public static final NoScoreCompanion Companion = new NoScoreCompanion();
      public final int par;
      public final int handicap;

      // Deserialization constructor: fails unless both fields were read.
      public NoScore(int i, int par, int handicap) {
         // Both low bits must be set. For example, i = 2 gives 2 & 3 = 2, so the call throws,
         // while i = 3 stores both fields.
         if (3 != (i & 3)) {
            PluginExceptionsKt.throwMissingFieldException(i, 3, NoScoreSerializer.INSTANCE.getDescriptor());
            throw null;
         } else {
            this.par = par;
            this.handicap = handicap;
         }
      }

      @Override
      public final boolean equals(Object obj) {
         if (this == obj) {
            return true;
         } else if (!(obj instanceof HoleScore.NoScore)) {
            return false;
         } else {
            HoleScore.NoScore score = (HoleScore.NoScore)obj;
            // Par is compared first, and handicap is checked only when the pars match.
            if (this.par != score.par) {
               return false;
            } else {
               return this.handicap == score.handicap;
            }
         }
      }

      @Override
      public final int hashCode() {
         // Integer.hashCode returns the int itself, so par 4 and handicap 7 give 4 * 31 + 7 = 131.
         return Integer.hashCode(this.handicap) + Integer.hashCode(this.par) * 31;
      }

      @Override
      public final String toString() {
         return format.ToStrings.joinInts(this.par, this.handicap, "NoScore(par=", ", handicap=", ")");
      }

      public NoScore(int par, int handicap) {
         super();
         this.par = par;
         this.handicap = handicap;
      }
   }

   @Serializable
   public static final class PickUp extends HoleScore {
      public static final PickUpCompanion Companion = new PickUpCompanion();
      public final int par;
      public final int handicap;

      // Deserialization constructor: fails unless both fields were read.
      public PickUp(int i, int par, int handicap) {
         // Uses the same two-bit check as NoScore. A mask such as 7 also passes, because only the
         // low two bits are tested.
         if (3 != (i & 3)) {
            PluginExceptionsKt.throwMissingFieldException(i, 3, PickUpSerializer.INSTANCE.getDescriptor());
            throw null;
         } else {
            this.par = par;
            this.handicap = handicap;
         }
      }

      @Override
      public final boolean equals(Object obj) {
         if (this == obj) {
            return true;
         } else if (!(obj instanceof HoleScore.PickUp)) {
            return false;
         } else {
            HoleScore.PickUp pickUp = (HoleScore.PickUp)obj;
            // Two PickUp objects are equal only when both par and handicap match; a NoScore with
            // the same numbers fails the class check above.
            if (this.par != pickUp.par) {
               return false;
            } else {
               return this.handicap == pickUp.handicap;
            }
         }
      }

      @Override
      public final int hashCode() {
         // Uses the same formula as NoScore, so PickUp(4, 7) also hashes to 131; equals still
         // separates the two by class.
         return Integer.hashCode(this.handicap) + Integer.hashCode(this.par) * 31;
      }

      @Override
      public final String toString() {
         return format.ToStrings.joinInts(this.par, this.handicap, "PickUp(par=", ", handicap=", ")");
      }

      public PickUp(int par, int handicap) {
         super();
         this.par = par;
         this.handicap = handicap;
      }
   }

   @Serializable
   public static final class Score extends HoleScore {
      public static final ScoreCompanion Companion = new ScoreCompanion();
      public final int par;
      public final int handicap;
      public final int total;

      // Deserialization constructor: fails unless all three fields were read.
      public Score(int i, int par, int handicap, int total) {
         // All three low bits must be set. For example, i = 3 has bit 2 clear, so 3 & 7 = 3, which
         // is not 7, and the call throws.
         if (7 != (i & 7)) {
            PluginExceptionsKt.throwMissingFieldException(i, 7, ScoreSerializer.INSTANCE.getDescriptor());
            throw null;
         } else {
            this.par = par;
            this.handicap = handicap;
            this.total = total;
         }
      }

      @Override
      public final boolean equals(Object obj) {
         if (this == obj) {
            return true;
         } else if (!(obj instanceof HoleScore.Score)) {
            return false;
         } else {
            HoleScore.Score score = (HoleScore.Score)obj;
            if (this.par != score.par) {
               return false;
            } else if (this.handicap != score.handicap) {
               return false;
            } else {
               return this.total == score.total;
            }
         }
      }

      @Override
      public final int hashCode() {
         // Total's hash is added to the helper's result for handicap and par * 31, so changing
         // only the total by 1 changes the hash by 1.
         return Integer.hashCode(this.total) + HashingHelper.combine(this.handicap, Integer.hashCode(this.par) * 31, 31);
      }

      @Override
      public final String toString() {
         // Builds the text up to the total label from par and handicap, then appends the total and
         // the closing parenthesis.
         StringBuilder builder = StringFormatter.startWithInts(this.par, this.handicap, "Score(par=", ", handicap=", ", total=");
         return StringFormatter.appendAndFinish(this.total, ")", builder);
      }

      /**
       * Stores par, handicap and total as given, with no range check.
       */
      public Score(int par, int handicap, int total) {
         super();
         this.par = par;
         this.handicap = handicap;
         this.total = total;
      }
   }
}
