/*
 * Builds the view data for playing history and summary screens from a RoundContainer. For each
 * round it makes four or five rings: score, par or points, average putts, GIR and strokes gained.
 * Each ring has a type, a fill value, text and colour that drawRing then paints. It also produces
 * a date label and a "With:" label of the other players. Summary rows are PlayerItem and TeamItem
 * objects, emitted in display order through a callback. syncHistory either pushes the premium
 * offer or starts a server sync and reports the outcome in snack messages.
 */
package com.pelsatro.golfpad.history;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.model.Scorable;
import com.pelsatro.golfpad.model.TeamCursor;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.ScoringSettings;
import com.pelsatro.golfpad.resources.R;
import com.pelsatro.golfpad.scoring.Scorer;
import com.pelsatro.golfpad.stats.club.computer.ShotStats;
import com.pelsatro.golfpad.stats.club.strokesgained.StrokesGainedStat;
import com.pelsatro.golfpad.stats.club.strokesgained.StrokesGainedStatComputer;
import com.pelsatro.golfpad.stats.common.HoleFilter;
import com.pelsatro.golfpad.stats.common.StatContext;
import com.pelsatro.golfpad.stats.common.decorators.AverageStatDecorator;
import com.pelsatro.golfpad.stats.common.decorators.StrokesGainedDecorator;
import com.pelsatro.golfpad.stats.round.HolesStats;
import com.pelsatro.golfpad.stats.round.computer.RoundStatComputer;
import com.pelsatro.golfpad.stats.round.computer.RoundStats;
import com.pelsatro.golfpad.utils.Utils;
import com.pelsatro.golfpad.utils.ViewCanvasCommon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;

public class HistoryHelper extends ContextObjectCommon {

    private HistoryHelper() {}

    /**
     * Paints one ring on three layers. A full grey circle goes on GRID and a full dark circle on
     * PATH. A dark track goes on USER, its shape set by the type: full circle, lower half or upper
     * half. The coloured value arc comes last. The sign of the value is dropped and its size
     * clamped to 1, so -0.5 and 0.5 draw the same arc.
     */
    public static void drawRing(ViewCanvasCommon canvas, float radius, HistoryHelper.Ring ring) {
        float abs = Math.abs(ring.getValue());
        if (abs > 1) {
            abs = 1;
        }
        float arcRadius = radius * 2;
        canvas.setColor(R.color.gray_bg_default(), ViewCanvasCommon.Layer.GRID);
        canvas.drawArc(0, 0, arcRadius, arcRadius, 0, 360, ViewCanvasCommon.Layer.GRID);
        canvas.setColor(R.color.ddark_cell(), ViewCanvasCommon.Layer.PATH);
        canvas.drawArc(0, 0, arcRadius, arcRadius, 0, 360, ViewCanvasCommon.Layer.PATH);
        float angleFrom = 0;
        float angleSpread = 0;
        canvas.setColor(R.color.ddark_cell(), ViewCanvasCommon.Layer.USER);
        float spread180 = 0;
        // THIN matches no case, so it draws no track and its value arc has zero spread. In every
        // bold type, angleFrom + angleSpread/2 always works out to the track's centre. That is
        // 270+180 (90 degrees) for BOLD, 90 for BOTTOM_BOLD and 270 for TOP_BOLD, so the arc grows
        // evenly both ways.
        switch (ring.getType()) {
            case BOLD:
                angleFrom = 270;
                angleSpread = abs * 360;
                spread180 = 360 -angleSpread;
                angleFrom += Math.round(spread180 / 2);
                angleSpread = Math.round(angleSpread);
                canvas.drawArc(0, 0, arcRadius, arcRadius, 0, 360, ViewCanvasCommon.Layer.USER);
                break;
            case BOTTOM_BOLD:
                angleFrom = 0;
                angleSpread = abs * 180;
                spread180 = 180 -angleSpread;
                angleFrom += Math.round(spread180 / 2);
                angleSpread = Math.round(angleSpread);
                canvas.drawArc(0, 0, arcRadius, arcRadius, 0, 180, ViewCanvasCommon.Layer.USER);
                break;
            case TOP_BOLD:
                // Worked case: value 0.25 gives spread 45 and remainder 135, so angleFrom = 180 +
                // round(67.5) = 248 and the arc runs 248 to 293, centred on 270.
                angleFrom = 180;
                angleSpread = abs * 180;
                spread180 = 180 -angleSpread;
                angleFrom += Math.round(spread180 / 2);
                angleSpread = Math.round(angleSpread);
                canvas.drawArc(0, 0, arcRadius, arcRadius, 180, 180, ViewCanvasCommon.Layer.USER);
                break;
        }
        canvas.setColor(ring.getColor(), ViewCanvasCommon.Layer.USER);
        canvas.drawArc(0, 0, arcRadius, arcRadius, angleFrom, angleSpread, ViewCanvasCommon.Layer.USER);

    }

    /**
     * Rings are added in a fixed order: score, par or points, putts, GIR, strokes gained. Views
     * that read getRings by position depend on that order.
     */
    public Item makeItem(RoundContainer roundContainer) {
        Item item = new Item();
        item.round = roundContainer;
        {
            Ring ring = new Ring();
            ring.type = Ring.Type.THIN;
            ring.color = R.color.history_circle_1();
            ring.value = 0;
            ring.text = "" + roundContainer.getOwner().getTotalStrokesAll();
            ring.title = "SCORE";
            int holes = roundContainer.getOwner().getFinishedHolesCountAll();
            // Any count other than 18 adds the finished-hole count under the title, including
            // nine-hole rounds.
            if (holes != 18) {
                ring.title += "\n" + "(" + holes + " " + R.string.hole(holes) + ")";
            }
            item.rings.add(ring);
        }

        {
            Ring ring = new Ring();
            Round.ScoringMethod scoringMethod = roundContainer.getScoringMethod();
            // Only gross stroke play fills the ring from the score against par. Net stroke play
            // and every other method show total points on a thin ring instead.
            if (scoringMethod == Round.ScoringMethod.STROKE_PLAY && !roundContainer.getScoringNet()) {
                int overPar = roundContainer.getOwner().getOverPar();
                if (overPar > 0) {
                    ring.title = "OVER PAR";
                    ring.text = "+" + overPar;
                } else if (overPar == 0) {
                    ring.title = "EVEN PAR";
                    ring.text = ""+ overPar;
                } else {
                    ring.title = "UNDER PAR";
                    ring.text = "-" + (-overPar);
                }

                ring.type = Ring.Type.TOP_BOLD;
                float abs = overPar;
                // Score against par is scaled so that 36 over or under fills the half ring. For
                // example, +9 gives 0.25, and -3 gives about -0.083, which drawRing treats as
                // 0.083.
                abs /= 36;
                ring.value = abs;
            } else {
                ring.type = Ring.Type.THIN;
                ring.value = 0;
                if (scoringMethod == Round.ScoringMethod.STROKE_PLAY && roundContainer.getScoringNet()) {
                    ring.title = "NET";
                } else {
                    ring.title = Utils.getScoringMethodName(roundContainer.getScoringMethod(), true, false, false).toUpperCase();
                }
                ring.text = roundContainer.getOwner().getTotalPoints().toStr();
            }
            ring.color = R.color.history_circle_2();
            item.rings.add(ring);
        }

        {
            StatContext statContext = new StatContext(roundContainer.getOwnerCourseContainer().isNineHole(), HoleFilter.ALL);

            HolesStats.AveragePuttsStat averagePuttsStat = (HolesStats.AveragePuttsStat) RoundStats.AVERAGE_PUTTS.create(statContext, true);
            HolesStats.GirStat girStat = (HolesStats.GirStat) RoundStats.GIR_OVERALL.create(statContext, true);
            RoundStatComputer computer = new RoundStatComputer();
            computer.addStat(averagePuttsStat);
            computer.addStat(girStat);
            // The stats come back in the order they were added, so index 0 is average putts and
            // index 1 is GIR.
            computer.processRounds(Collections.singletonList(roundContainer), RoundContainer.SELF_INDEX, HoleFilter.ALL, ScoringSettings.getDefaultInstance());

            {
                Ring ring = new Ring();
                if (computer.getStats().get(0).isAvailable()) {
                    // Three putts per hole fills the half ring, for example 1.8 average putts
                    // gives 0.6. Values above 3 are clamped by drawRing.
                    ring.value = computer.getStats().get(0).getValue().getValue() / 3;
                    ring.type = Ring.Type.BOTTOM_BOLD;
                } else {
                    ring.value = 0;
                    ring.type = Ring.Type.THIN;
                }
                ring.title = "AVG PUTTS";
                ring.text = new AverageStatDecorator<HolesStats.AveragePuttsStat>().getValue((HolesStats.AveragePuttsStat) computer.getStats().get(0), false);
                ring.color = R.color.history_circle_3();
                item.rings.add(ring);
            }
            {
                Ring ring = new Ring();
                if (computer.getStats().get(1).isAvailable()) {
                    ring.type = Ring.Type.TOP_BOLD;
                    // The GIR value is a fraction, used directly as the fill and shown as a
                    // rounded percentage, for example 0.5 gives "50%".
                    ring.value = computer.getStats().get(1).getValue().getValue();
                    ring.text = String.format("%d%%", Math.round(computer.getStats().get(1).getValue().getValue() * 100));
                } else {
                    ring.type = Ring.Type.THIN;
                    ring.value = 0;
                    ring.text = "N/A";
                }
                ring.title = "GIR";
                ring.color = R.color.history_circle_4();
                item.rings.add(ring);
            }
        }
        {
            // The decorator is taken from the tee-shot stat but is used only to format the total
            // strokes gained value.
            StrokesGainedDecorator decorator = (StrokesGainedDecorator) ShotStats.GAINED_TEE_SHOTS.getDecorator(null);
            StrokesGainedStatComputer computer = new StrokesGainedStatComputer();
            Ring ring = new Ring();
            computer.addStat(ShotStats.GAINED_TOTAL.create(null, null));
            computer.process(roundContainer, RoundContainer.SELF_INDEX, null);
            StrokesGainedStat strokesGainedStat = (StrokesGainedStat) computer.getShotStats().get(0);
            ring.text = decorator.getValue(strokesGainedStat, false);
            ring.value = 0;
            if (strokesGainedStat.isAvailable()) {
                ring.value = strokesGainedStat.getValue().getValue();
                // Gains are halved and losses divided by three, so +1 gives 0.5 and -1.5 gives
                // -0.5. Both draw the same size arc, and the colour comes from the stats helper.
                ring.value = ring.value > 0 ? ring.value / 2 : ring.value / 3;
            }

            ring.color = getStatsHelper().getStrokesGainedColor(strokesGainedStat, true);

            ring.type = Ring.Type.BOLD;
            ring.title = "STROKES GAINED";
            item.rings.add(ring);
        }
        item.dateLabel = getPlatformHelper().getFormattedDate(roundContainer.getStartTimestampMs());
        item.playersLabel = "";
        if (roundContainer.getPlayerCount() > 0) {
            StringBuilder sb = new StringBuilder("With: ");
            // Without teams, every player cursor from index 0 on is listed, separated by commas.
            if (roundContainer.getTeamMode() == Round.TeamMode.NO_TEAMS) {
                sb.append(getContactHelper().getContactDisplayName(roundContainer.getPlayerCursor(0).getContact()));
                for (int i = 1; i < roundContainer.getPlayerCount(); i++) {
                    sb.append(", ");
                    sb.append(getContactHelper().getContactDisplayName(roundContainer.getPlayerCursor(i).getContact()));
                }
            } else {
                // Shared across teams so that names of later teams are separated from earlier ones
                boolean hasSomeone = false;
                for (int iTeam = 0, teamCount = roundContainer.getTeamCount(); iTeam < teamCount; ++iTeam) {
                    boolean teamHasSomeone = false;
                    for (String playerId : roundContainer.getTeam(iTeam).getContactIdList()) {
                        // In team mode the "self" contact is skipped. Each team that lists at
                        // least one other player gets a 1-based suffix, for example "With: A, B
                        // (Team 1), C (Team 2)".
                        if (!playerId.equals("self")) {
                            if (hasSomeone)
                                sb.append(", ");
                            Contact contact = roundContainer.getPlayerCursor(roundContainer.getPlayerIndex(playerId)).getContact();
                            sb.append(getContactHelper().getContactDisplayName(contact));
                            hasSomeone = true;
                            teamHasSomeone = true;
                        }
                    }
                    if (teamHasSomeone) {
                        sb.append(" (Team ");
                        sb.append(iTeam+1);
                        sb.append(")");
                    }
                }
            }
            item.playersLabel = sb.toString();
        }

        return item;
    }

    /**
     * Ring fields are private but are set directly by makeItem, which is allowed because Ring is
     * nested in this class.
     */
    public static class Ring {
        private Type type;
        private int color;
        private float value;
        private String text;
        public String getTitle() {
            return title;
        }

        private String title;

        Type getType() {
            return type;
        }

        int getColor() {
            return color;
        }

        float getValue() {
            return value;
        }

        String getText() {
            return text;
        }

        /**
         * Sets which track drawRing paints and over how many degrees the value spreads. THIN draws
         * only the background circles.
         */
        enum Type {
            THIN,
            TOP_BOLD,
            BOTTOM_BOLD,
            BOLD
        }
    }

    /**
     * Item is an inner class, so every instance is tied to the HistoryHelper that created it.
     */
    public class Item {
        private final List<Ring> rings = new ArrayList<>();
        private RoundContainer round;
        private String dateLabel;

        public RoundContainer getRound() {
            return round;
        }

        public String getPlayersLabel() {
            return playersLabel;
        }

        private String playersLabel;

        public String getDateLabel() {
            return dateLabel;
        }

        public List<Ring> getRings() {
            return rings;
        }
    }
  
  	/**
  	 * Returns the history manager at once, before any sync finishes. The sync result arrives later
  	 * only as snack messages.
  	 */
  	public HistoryManager syncHistory(boolean showPremiumOffer) {
  		// Without premium nothing is synced. The flag only picks between the full offer dialog and
  		// a short snack.
  		if (!isPremium()) {
        if (showPremiumOffer)
          getLicenseManager()
			.makePremium("Playing History", "History backup is off. Enable it with Premium")
			.acceptWith("Learn more about Premium")
			.cancelWith("Later")
			.offer();
        else
          getShell().makeSnack("History backup is off. Enable it with Premium", true, null, null);
		} else {

			getShell().makeSnack("Starting history sync", true, null, null);
			getHistoryManager().syncToServer().listenOnce(syncRoundsSignal -> {
				if (syncRoundsSignal.success) {
					getShell().makeSnack("Synced successfully", true, null, null);
				} else {
					// Retry calls this method again with the same flag, which shows the start
					// snack again and subscribes to a new sync.
					getShell().makeSnack("Sync failed", true, "Retry", () -> {
            syncHistory(showPremiumOffer);
          });
				}
			});
		}

		return getHistoryManager();
	}

	/**
	 * Every callback gets exactly one non-null argument. In team mode each non-empty team comes
	 * first, followed by its players, and empty teams are skipped entirely.
	 */
	public void getSummaryScorableItems(RoundContainer round, BiConsumer<TeamItem, PlayerItem> consumer) {
		if (round.getTeamMode() == Round.TeamMode.NO_TEAMS) {
			round.forEachPlayer(p -> {
				consumer.accept(null, new PlayerItem(p));
			});
		} else {
			round.forEachTeam(t -> {
				if (t.isEmpty()) {
					return;
				}
				consumer.accept(new TeamItem(t), null);

				t.forEachPlayer(p -> {
					consumer.accept(null, new PlayerItem(p));
				});
			});
		}
	}

	public class PlayerItem {
		private final String mTotalScore;
		private final PlayerCursor mCursor;
		private final String mPoints;
		private final String mPointsLabel;
		private final String mName;
    private final boolean mShowScore;

		/**
		 * All values are computed once here, so a row does not change if the cursor's round
		 * changes later.
		 */
		PlayerItem(PlayerCursor cursor) {
			mCursor = cursor;
			mName = getContactHelper().getContactDisplayName(cursor.getContact(), !cursor.isInOwnerRound());
			mTotalScore = String.valueOf(cursor.getTotalStrokesAll());
			// Gross stroke play has no points, so both points fields stay null and views must
			// handle that.
			if (cursor.getScoringMethod() == Round.ScoringMethod.STROKE_PLAY && !cursor.getScoringNet()) {
				mPoints = null;
				mPointsLabel = null;
			} else {
				Scorer.Points points = cursor.getTotalPoints();
				mPoints = points.toStr();
				mPointsLabel = makePointsLabel(cursor, points.toInt());
			}
      // Individual scores are flagged for display only when the round has no teams.
      mShowScore = cursor.getTeamMode() == Round.TeamMode.NO_TEAMS;
		}

		public PlayerCursor getCursor() {
			return mCursor;
		}

		public String getTotalScore() {
			return mTotalScore;
		}

		public String getPoints() {
			return mPoints;
		}

		public String getPointsLabel() {
			return mPointsLabel;
		}

		public String getName() {
			return mName;
		}

    public boolean isShowScore() {
      return mShowScore;
    }
  }

	/**
	 * Picks the plural label resource by scoring method: net stroke play, then skins, then points
	 * for every other method.
	 */
	private static String makePointsLabel(Scorable scorable, int pointsInt) {
		if (scorable.getScoringMethod() == Round.ScoringMethod.STROKE_PLAY && scorable.getScoringNet()) {
			return R.string.net_score(pointsInt);
		} else if (scorable.getScoringMethod() == Round.ScoringMethod.SKINS) {
			return R.string.skin(pointsInt);
		} else {
			return R.string.point(pointsInt);
		}
	}

	public class TeamItem {
		private final int mPlayerIndex;
		private final String mTeamName;
		private final String mTotalScore;
		private final String mPoints;
		private final String mPointsLabel;

		/**
		 * The team name and player index come from the team's position and its leader, and the
		 * team total uses all holes.
		 */
		public TeamItem(TeamCursor cursor) {
			mTeamName = "Team " + (cursor.getIndex() + 1);
			mTotalScore = String.valueOf(cursor.getTotalTeamStrokes(HoleRange.ALL));
			mPlayerIndex = cursor.getLeader().getPlayerIndex();
			// The scoring-method checks come before the net check. For match play or skins the
			// leader's points stand for the team, while Stableford variants sum the team's points.
			if (cursor.getRoundContainer().isScoringAnyOf(Round.ScoringMethod.MATCH_PLAY, Round.ScoringMethod.SKINS)) {
				Scorer.Points points = cursor.getLeader().getTotalPoints();
				mPoints = points.toStr();
				mPointsLabel =
					makePointsLabel(cursor, points.toInt());
			} else if (cursor.getRoundContainer().isScoringAnyOf(Round.ScoringMethod.STABLEFORD, Round.ScoringMethod.MODIFIED_STABLEFORD)) {
				Scorer.Points points = cursor.getTeamTotalPoints(HoleRange.ALL);
				mPoints = points.toStr();
				mPointsLabel =
					makePointsLabel(cursor, points.toInt());
			} else if (cursor.getScoringNet()) {
				int totalTeamScore = cursor.getTotalTeamScore(HoleRange.ALL);
				mPoints = String.valueOf(totalTeamScore);
				mPointsLabel =
					makePointsLabel(cursor, totalTeamScore);
			} else {
				mPoints = null;
				mPointsLabel = null;
			}
		}

		public String getPoints() {
			return mPoints;
		}

		public String getPointsLabel() {
			return mPointsLabel;
		}

		public String getTotalScore() {
			return mTotalScore;
		}

		public String getTeamName() {
			return mTeamName;
		}

		public int getPlayerIndex() {
			return mPlayerIndex;
		}
  }
}
