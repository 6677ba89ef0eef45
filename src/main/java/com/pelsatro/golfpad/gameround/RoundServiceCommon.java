/*
 * Holds one golf round in a protobuf Round builder, with its local players, teams, flag positions
 * and log, and applies score and round edits to it. Most hole edits follow one path: makeHolePlay
 * pushes the current hole play onto the undo state and returns a builder, the caller changes it,
 * saveHolePlay or updateShotsStates writes it back, and onScoreChanged logs, usually saves the
 * game file, refreshes scoring and notifies listeners. A RoundContainer view wraps the builder and
 * is rebuilt by initRoundContainer after the builder, course or event id changes; in event rounds
 * a listener rebuilds it with the other members' rounds. The round is kept locally as one game
 * file and sent to the history manager, which supplies its id and token.
 */
package com.pelsatro.golfpad.gameround;

import com.pelsatro.golfpad.clubs.ClubUtilsCommon;
import com.pelsatro.golfpad.context.ContextHelperCommon;
import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.context.ContextUtilsCommon;
import com.pelsatro.golfpad.events.EventRoundsManagerCommon;
import com.pelsatro.golfpad.handicap.calculators.HandicapCalculator;
import com.pelsatro.golfpad.history.HistoryManagerCommon;
import com.pelsatro.golfpad.lietype.LieTypeUtilsCommon;
import com.pelsatro.golfpad.location.GeoUtilsCommon;
import com.pelsatro.golfpad.location.Units;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.model.TeamCursor;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.HandicapSystem;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.PlayerScore;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.RoundOrBuilder;
import com.pelsatro.golfpad.proto.Scoring;
import com.pelsatro.golfpad.proto.ScoringSettings;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.score.UndoState;
import com.pelsatro.golfpad.scoring.ScoringHelper;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.stats.AdvancedShotStatFilterCommon;
import com.pelsatro.golfpad.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * Subclasses provide isHistoricalRound, and services such as the proto archive, history manager
 * and contact helpers are reached through inherited accessors; the public mutators assume
 * setupCommon or loadGameFromProto has already created mRoundBuilder.
 */
public abstract class RoundServiceCommon extends ContextObjectCommon
{
	private static final String LOG_TAG = "RoundService";
	public static final int HOLES_COUNT = 18; 
	/**
	 * Capacity of one team when setTeamsCount deals players into teams; once every team is full
	 * the local player list is cut to one less than this, leaving room for the owner.
	 */
	public static final int MAX_TEAM_PLAYERS_COUNT = 4;

	/**
	 * Name under which the proto archive stores the round in progress; loadGameFromProto and
	 * saveGameToProto both use it, so only one game is kept at a time.
	 */
	private static final String GAME_FILE = "golfRoundP";
	
	/**
	 * The owner's round and the copy written to disk; local players' scores, teams, flag positions
	 * and the round log all live inside it. Replacing this reference needs a following
	 * initRoundContainer call so that mRoundContainer wraps the new builder.
	 */
	protected Round.Builder    mRoundBuilder;
	/**
	 * Read view over the owner round plus, in event rounds, the other group members' rounds; it is
	 * replaced rather than updated whenever the builder, course or event id changes.
	 */
	private   RoundContainer  mRoundContainer;
	
	/**
	 * Created lazily by updateShotsStates on first use and kept afterwards;
	 * recalculateHoleShotsStates dereferences it, so an override must not be reached before
	 * updateShotsStates has run once.
	 */
	private AdvancedShotStatFilterCommon mShotStatFilter;
	/**
	 * Set by startRound; nothing in this class sets it back to false, reset included.
	 */
	private boolean mStarted;
	/**
	 * Index of the hole on which the owner last recorded a shot; -1 until the first shot, which
	 * makes the first setLastHolePlayed call always notify.
	 */
	private int mLastHolePlayed = -1;
	/**
	 * History of earlier hole plays per player and hole; makeHolePlay pushes before each edit and
	 * undo pops.
	 */
	protected  UndoState      mUndoState = new UndoState();

	/**
	 * Held by reference for callers; it is not part of the round proto, so it is neither saved nor
	 * restored with the game file.
	 */
	private Map<Integer, Integer> mExpandedPlayersIndexes = new HashMap<>();
	
	protected RoundServiceCommon()
	{
	}
	
	/**
	 * Receives the latest rounds of an event group; updates for any other event id are ignored. It
	 * rebuilds mRoundContainer from them and, when the member count differs, reports each joined
	 * or left player as a separate EVENT_ROUND notification before a final one. EVENT_ROUND
	 * changes skip saving the game file in onScoreChanged, as only other members' rounds change
	 * here.
	 */
	private final BiConsumer<String, List<Round>> mEventListener = new BiConsumer<String, List<Round>>()
	{
		@Override
		public void accept(String eventId, List<Round> rounds)
		{
			if (mRoundBuilder.getEventId().equals(eventId))
			{
				// Maps unique id to display name for every current member, so the names of leaving
				// players are still known after the container is replaced.
				Map<String, String> prevPl = new HashMap<>();
				RoundContainer newRC = makeGroupRC(mRoundBuilder, rounds);
				String notifyMessage = null;
				RoundEventType type = RoundEventType.EVENT_ROUND;
				// Membership is compared by count only; with equal counts the ids are not compared
				// and the update is reported as a score update.
				if (newRC.getPlayerCount() != mRoundContainer.getPlayerCount())
				{
					for (int i = 0; i < mRoundContainer.getPlayerCount(); i++)
					{
						String player = getContactHelper().getContactDisplayName(mRoundContainer.getPlayerCursor(i).getContact(), !mRoundContainer.getPlayerCursor(i).isInOwnerRound());
						prevPl.put(mRoundContainer.getPlayerCursor(i).getUniqueId(), player);
					}
					
					for (int i = 0; i < newRC.getPlayerCount(); i++)
					{
						// remove returns null for an id that was not there before, which marks a
						// newcomer; ids still in the map afterwards belong to players who left.
						// Example: old {A, B}, new {A, B, C}: C is reported as joined and the map
						// ends empty, so nobody left.
						if (prevPl.remove(newRC.getPlayerCursor(i).getUniqueId()) == null)
						{
							// The message is set on the shared EVENT_ROUND constant before each
							// notification, so each one is sent before the next setMessage call.
							type.setMessage(getContactHelper().getContactDisplayName(newRC.getPlayerCursor(i).getContact(), !newRC.getPlayerCursor(i).isInOwnerRound()) + " joined the group round");
							onScoreChanged(type, RoundEventSource.UNKNOWN, false);
						}
					}
					
					for (String s : prevPl.values())
					{
						type.setMessage(s + " left the group round");
						onScoreChanged(type, RoundEventSource.UNKNOWN, false);
					}
				}
				else
				{
					notifyMessage = "Group scores updated"; 						
				}	
				// The final notification carries a null message when membership changed, since the
				// join and leave messages were already sent.
				mRoundContainer = makeGroupRC(mRoundBuilder, rounds);
				type.setMessage(notifyMessage);
				onScoreChanged(type, RoundEventSource.UNKNOWN, false);				
			}
		}
	};

	/**
	 * Builds a group container whose first entry is always the owner's builder, followed by the
	 * member rounds that are not the owner's own stored round. A member is skipped only when it
	 * has both a round id and a token equal to the owner's; a member lacking either field is kept.
	 * Example: owner R1/T1, members R1/T1 and R2/T2 give [owner, R2].
	 */
	private RoundContainer makeGroupRC(RoundOrBuilder holder, List<Round> members)
	{
		List<RoundOrBuilder> builders = new ArrayList<>(members.size() + 1);
		builders.add(holder);
		for (Round round : members)
		{
			if (!round.hasRoundId() || 
				!round.getRoundId().equals(holder.getRoundId()) ||
				!round.hasRoundToken()  || 
				!round.getRoundToken().equals(holder.getRoundToken()))
			{
				builders.add(round);
			}
		}

		return RoundContainer.Regular(builders);
	}
	
	@Override
	public void setContextHelper(ContextHelperCommon ch)
	{
		super.setContextHelper(ch);
	}
	
	@Override
	protected void setupCommon()
	{
		mRoundBuilder = Round.newBuilder();
		initRoundContainer();
		fixHoles();
	}
	public ServiceNotificationControllerCommon getNotificationController()
	{
		return getContextHelper().getServiceNotificationController();
	}
	
	/**
	 * Chooses the container from the builder's event id: an event round gets a group container
	 * holding only the owner until the event listener supplies members, otherwise a single-round
	 * container. Must run after every replacement of mRoundBuilder or change of its event id.
	 */
	protected void initRoundContainer()
	{
		if (isPartOfEvent())
		{
			mRoundContainer = makeGroupRC(mRoundBuilder, Collections.emptyList());
		}
		else
		{
			mRoundContainer = RoundContainer.Single(mRoundBuilder); 
		}
	}
	
	public RoundContainer getRoundContainer()
	{
		return mRoundContainer;
	}
	
	/**
	 * Builds a new immutable snapshot on each call; later edits to the builder do not show in it.
	 */
	public Round getOwnerRound()
	{
		return mRoundBuilder.build();
	}
	
	/**
	 * Gets player that carries a round. 
	 * @look also {@link RoundContainer#getOwner}  
	 * @return owner player
	 */
	public PlayerCursor getRoundOwner()
	{
		return getRoundContainer().getOwner();
	}

	public HoleCursor getRoundOwnerCurrentHoleCursor()
	{
		return getRoundOwnerHoleCursor(getCurrentHoleIndex());
	}
	
	public HoleCursor getRoundOwnerHoleCursor(int holeIndex)
	{
		return getRoundContainer().getOwner().getHoleCursor(holeIndex);
	}
	
	public PlayerCursor getPlayerCursor(int playerIndex)
	{
		return getRoundContainer().getPlayerCursor(playerIndex);
	}
	
	public boolean isBallPickedUp()
	{
		return getRoundOwnerCurrentHoleCursor().isBallPickedUp();
	} 

	public int getCurrentHoleIndex()
	{
		return mRoundBuilder.getCurrentHoleIndex();
	}

	public ScoringHelper getScoringHelper()
	{
		return getRoundContainer().getScoringHelper();
	}

	/**
	 * The course comes from the container, so it reflects the builder as of the last
	 * initRoundContainer call.
	 */
	public CourseContainer getCourseContainer()
	{
		return mRoundContainer.getOwnerCourseContainer(); 
	}
	
	/**
	 * Writes the course into the builder through the course container and rebuilds the view over
	 * it; weather is cleared along with the old course. Nothing is saved here, so callers persist
	 * when ready.
	 */
	public void setCourse(CourseContainer course)
	{
		course.putInRound(mRoundBuilder);
		initRoundContainer();

		mRoundBuilder.clearWeather();
	}

	public long getRoundStartTime()
	{
		return mRoundBuilder.getStartTimestampMs();
	}

	/**
	 * The time zone offset is taken at the current instant, not at tsMs; the two differ when a
	 * daylight saving change falls between them.
	 */
	public void setRoundStartTime(long tsMs)
	{
		TimeZone tz = TimeZone.getDefault();
		mRoundBuilder.setStartTimestampMs(tsMs).setTimezoneOffset(tz.getOffset(System.currentTimeMillis()));
	}

	public long getRoundFinishTime()
	{
		return mRoundBuilder.getFinishTimestampMs();
	}

	public void setRoundFinishTime(long tsMs)
	{
		mRoundBuilder.setFinishTimestampMs(tsMs);
	}

	/**
	 * Unlike the other setters here, this one writes the game file at once.
	 */
	public void setWeather(List<Round.Weather> weather)
	{
		mRoundBuilder.clearWeather().addAllWeather(weather);
		saveGameToProto();
	}

	public String getNotes()
	{
		return mRoundBuilder.getNotes();
	}

	public void setNotes(String notes)
	{
		mRoundBuilder.setNotes(notes);
	}

	public boolean isExcludedFromStats()
	{
		return mRoundBuilder.getExcludedFromStats();
	}

	public void setExcludedFromStats(boolean isExcluded)
	{
		mRoundBuilder.setExcludedFromStats(isExcluded);
	}

	public double getTotalDistanceM()
	{
		return mRoundBuilder.getTotalDistanceM();
	}

	public ScoringSettings getScoringSettings()
	{
		return mRoundBuilder.getScoringSettings();
	}

	public void setScoringSettings(ScoringSettings s)
	{
		mRoundBuilder.setScoringSettings(s);
	}

	public abstract boolean isHistoricalRound();
	
	public String getEventId()
	{
		return mRoundBuilder.getEventId();
	}
	
	/**
	 * A round belongs to an event exactly when its event id is non-empty; initRoundContainer and
	 * startEventListening both rely on this test.
	 */
	public boolean isPartOfEvent()
	{
		return !mRoundBuilder.getEventId().isEmpty();
	}
	
	/**
	 * Pads the owner's and every player's hole lists with empty hole plays
	 */
	protected void fixHoles()
	{
		HoleRange.From(mRoundBuilder.getHoleCount()).forEach(i -> mRoundBuilder.addHole(HolePlay.newBuilder()));
		
		for (int pi = 0; pi < mRoundBuilder.getPlayerCount(); pi++)
		{
			List<HolePlay> holes = new ArrayList<>(mRoundBuilder.getPlayer(pi).getHoleList());
			HoleRange.From(holes.size()).forEach(i -> holes.add(HolePlay.newBuilder().build()));
			mRoundBuilder.setPlayer(pi, mRoundBuilder.getPlayer(pi).toBuilder().clearHole().addAllHole(holes));
		}		
	}
	
	/**
	 * The new player's holes are padded straight away so saveHolePlay can address any hole for
	 * them.
	 */
	public void addPlayerScore(PlayerScore ps)
	{
		mRoundBuilder.addPlayer(ps);
		fixHoles();
	}

	/**
	 * In team modes the player's contact id is also taken out of their team before the player
	 * entry is removed; with no teams only the entry goes. Later players' indices shift down by
	 * one, and mRoundContainer is not rebuilt here.
	 */
	public void removePlayer(int playerIndex)
	{
		if (getTeamMode() != Round.TeamMode.NO_TEAMS)
		{
			PlayerCursor leavingPC = getPlayerCursor(playerIndex);
			String leavingPlayerContactId = leavingPC.getContactId();
			TeamCursor teamCursor = leavingPC.getTeamCursor();
			if (null != teamCursor)
			{
				List<String> contactIds = teamCursor.getContactIdList();
				
				// if the team leader leaves while playing scramble - move scores to the next team player
				if (getTeamMode() == Round.TeamMode.TEAM_SCRAMBLE && teamCursor.getContactIdCount() > 1 && teamCursor.getLeader().getContactId().equals(leavingPlayerContactId))
				{
					Log.d(LOG_TAG, "removing first player from team while playing scramble, teamIndex=" + teamCursor.getIndex());
					PlayerCursor nextPlayer = teamCursor.getPlayerCursor(1);					
					Log.d(LOG_TAG, "nextTeamPlayerContactId=" + nextPlayer.getContactId() + " nextTeamPlayerIndex=" + nextPlayer.getPlayerIndex());
					
					// The leaving leader's hole plays replace the next member's, so the team's
					// scramble score stays with the member who becomes first.
					List<HolePlay> score = leavingPC.getHolePlays();
					PlayerScore.Builder ts = nextPlayer.getScore().toBuilder();
					mRoundBuilder.setPlayer(nextPlayer.getPlayerIndex(), ts.clearHole().addAllHole(score).build());
					Log.d(LOG_TAG, "score copied to next team player.");
				}				
				
				List<String> updatedList = new ArrayList<>();
				for (String iter : contactIds)
				{
					if (!leavingPlayerContactId.equals(iter))
					{
						updatedList.add(iter);
					}
				}				
				
				// clear() resets every field of the team, so the rebuilt team holds only the
				// remaining contact ids.
				Round.Team.Builder updatedTeam = teamCursor.getTeam().toBuilder();
				mRoundBuilder.setTeam(teamCursor.getIndex(), updatedTeam.clear().addAllContactId(updatedList).build());
			}
		}
		mRoundBuilder.removePlayer(playerIndex);
	}
	
	
	/**
	 * A null updatedScore means removal, which returns false for an index outside the local
	 * players. Course tees are rebuilt on charted courses in both cases, with the previous tee id
	 * passed only when editing. When editing, only the handicap override is taken from
	 * updatedScore: it is handed to the contact helper with a builder of the player's current
	 * score, and that builder is then stored.
	 */
	public boolean editPlayer(PlayerCursor pc, String oldTeeId, PlayerScore.Builder updatedScore)
	{		
		boolean removing = (null == updatedScore);
		if (removing)
		{
			if (pc.getPlayerIndex() < 0 || pc.getPlayerIndex() >= getLocalPlayerCount())
			{
				return false;
			}
			removePlayer(pc.getPlayerIndex());
		}
				
		// If not uncharted then the round records the tee
		if (!getCourseContainer().isUncharted())
		{
			Map<Integer, String> oldPlayerTeeIds = new HashMap<>();
			if (!removing && null != oldTeeId)
			{
				oldPlayerTeeIds.put(pc.getPlayerIndex(), oldTeeId);
			}
			getTeeManager().rebuildCourseTees(oldPlayerTeeIds);
		}

		if (!removing)
		{
			PlayerScore.Builder oldScore = pc.getScore().toBuilder();

			// -111 means no handicap override
			getContactHelper().setHandicapOverride(updatedScore.hasCourseHandicapOverride() ? updatedScore.getCourseHandicapOverride() : -111, oldScore);
					
			setPlayerScore(oldScore, pc.getPlayerIndex());
		}
		return true;
	}
	
	/**
	 * Accepts player score, but supposes that HolePlay list is filled in, so we may copy it 
	 */
	public void setPlayerScore(PlayerScore.Builder ps, int playerIndex)
	{
		if (playerIndex == RoundContainer.SELF_INDEX)
		{
			mRoundBuilder.setPrimaryContact(ps.getContact());
			mRoundBuilder.setTeeId(ps.getTeeId());
			if (ps.hasCourseHandicapOverride()) mRoundBuilder.setCourseHandicapOverride(ps.getCourseHandicapOverride());
			else mRoundBuilder.clearCourseHandicapOverride();
		}
		else 
		{
			// A contact with a legacy handicap source gets a freshly calculated index written to
			// the contact manager and into ps; a result of -111.0, the same sentinel used for no
			// override, is not stored.
			if (ps.getContact().getDeprecatedHandicapSource() != HandicapSystem.NONE)
			{
				HandicapCalculator calculator = getHandicapCalculatorFactory().create(ps.getContact());
				if (calculator.isHandicapAvailable() && calculator.getHandicapIndex() != -111.0F)
				{
					Contact update = Contact.newBuilder(ps.getContact()).setHandicapIndex(calculator.getHandicapIndex()).build();
					getContactManager().writeContact(update);
		
					// setContact changes ps in place; the built message is not used.
					ps.setContact(update).build();
				}
			}
			mRoundBuilder.setPlayer(playerIndex, ps);
		}
		saveGameToProto();
	}

	public boolean hasGPSShotsOnCurrentHole()
	{
		return ContextUtilsCommon.hasGPSShots(getStrokeList(getCurrentHoleIndex()));    // use owner round
	}
	
	public List<Stroke> getStrokeList(int holeIndex)
	{
		return getRoundOwnerHoleCursor(holeIndex).getStrokeList();    // use owner round
	}

	/**
	 * Clears undo history so edits from before the start cannot be undone into the round, marks
	 * the round started and subscribes to event updates when in an event. Historical rounds move
	 * to the first hole, which fires a hole change; remote config then gets the active round flag
	 * and the course name.
	 */
	void startRound()
	{
		mUndoState.clear();
    	
		Log.d(LOG_TAG, "Round started course = " + getCourseContainer());
    	mStarted = true;
    	
		startEventListening();
		
		if (isHistoricalRound())
		{
			setCurrentHoleIndex(0, RoundEventSource.APP);
		}
		
		getRemoteConfig().setKey("has_active_round", "yes");
		getRemoteConfig().setKey("course_name", getCourseContainer().toString());
	}
	
	public boolean isStarted()
	{
		return mStarted;
	}
	
	/**
	 * Parses into a temporary builder so a missing or unreadable file leaves the current round
	 * untouched and returns false. On success the builder is replaced, then the container rebuilt,
	 * holes padded and a LOAD_GAME record appended, in that order; the record reaches disk with
	 * the next save.
	 */
	boolean loadGameFromProto()
	{
		Log.d(LOG_TAG, "loadGameFromProto() ");

		Round.Builder tempRoundProto = Round.newBuilder();
		
		if (!getProtoArchive().loadFromFile(GAME_FILE, tempRoundProto))
		{
			return false;
		}
		
		mRoundBuilder = tempRoundProto;
		initRoundContainer();
		fixHoles();
		addLogRecord(Round.LogRecord.Type.LOAD_GAME, Round.LogRecord.Source.UNKNOWN, null);
		Log.d(LOG_TAG, "loadGameFromProto() course = " + getCourseContainer());
				
		return true;
	}

	/**
	 * clearTrack acts on the live builder, so track data is dropped from memory as well as from
	 * the stored file.
	 */
	public void saveGameToProto()
	{
		mRoundBuilder.clearTrack();
		Log.d(LOG_TAG, "saving game to proto course =" + getCourseContainer());
		Round roundToSave = mRoundBuilder.build();
		getProtoArchive().saveToFile(GAME_FILE, roundToSave);
	}
	
	/**
	 * Pads holes before saving, so players added straight into the builder get full hole lists in
	 * the stored round.
	 */
	public void onRoundUpdated()
	{
		fixHoles();
		saveGameToProto();
	}
	
	/**
	 * Detaches the event listener; after this, group updates no longer replace mRoundContainer.
	 */
	public void destroyService()
	{
		getEventRoundsManager().removeListener(mEventListener);
	}

	/**
	 * Records a penalty and a replay of the last real shot on the owner's hole. The scan walks
	 * back over trailing penalties to the last non-penalty shot; a penalty is added only when the
	 * hole did not already end in one. Example: [R1, R2] becomes [R1, R2, P, R2'] and [R1, P]
	 * becomes [R1, P, R1'], where the copy takes the lie type the original cursor reports for that
	 * shot. A hole without any non-penalty shot returns without storing a change.
	 */
	public void addPenaltyAndStroke(int holeIndex, RoundEventSource src)
	{
		HoleCursor hc = getRoundOwnerHoleCursor(holeIndex);

		setCurrentHoleIndex(holeIndex, src);
		
		HolePlay.Builder hp = makeOwnerHolePlay(holeIndex);
		
        boolean addPenalty = true;
		
		int si = hp.getStrokeCount() - 1;
		Stroke shot = null;
		while (si >= 0)
		{
			if (hp.getStroke(si).getType() == Stroke.StrokeType.PENALTY)
			{
				si--;
			}
            else
            {
                shot = hp.getStroke(si);
                break;
            }
            // Reached only after stepping over a penalty, so a hole already ending in a penalty
            // gets no second one.
            addPenalty = false;
		}

		if (null == shot)
		{
			return;
		}
        else if (addPenalty)
        {
            hp.addStroke(Stroke.newBuilder().setType(Stroke.StrokeType.PENALTY).build());
        }
		
		// lie type of the last non-penalty shot
	    Stroke.LieType lt = hc.getShotLieType(si);
		
	    // add last shot again
	    Stroke updated = shot.toBuilder().setLieType(lt).build();
	    hp.addStroke(updated);
	    
		// updateShotsStates stores hp, so no separate save is needed before notifying.
		updateShotsStates(hp, holeIndex);

		setLastHolePlayed();
		onScoreChanged(RoundEventType.SHOT, src, hc, updated, true);
	}
	
	protected Club getPutter()
	{
		return getClubManager().getPutter();
	}

	/**
	 * The first scoring time is set once and then kept; the last one only moves forward.
	 * Non-positive times are ignored, and historical rounds keep no scoring times. Example: with
	 * first unset, calls (100, 100) then (50, 200) leave first 100 and last 200.
	 */
	public void updateScoringTSs(long firstTs, long lastTs)
	{
		if (isHistoricalRound()) return;		
		// store scoring timestamps
		if (!mRoundBuilder.hasFirstScoringTs() && firstTs > 0)
		{
			mRoundBuilder.setFirstScoringTs(firstTs);
			Log.d(LOG_TAG, "setting first scoring timestamp to " + firstTs);
		}
		if (mRoundBuilder.getLastScoringTs() < lastTs && lastTs > 0)
		{
			mRoundBuilder.setLastScoringTs(lastTs);
			Log.d(LOG_TAG, "setting last scoring timestamp to " + lastTs);
		}
	}

	private void updateScoringTSs()
	{
		updateScoringTSs(System.currentTimeMillis(), System.currentTimeMillis());		
	}

	/**
	 * Makes holeIndex current, then edits the owner's hole: the true distance controller may
	 * rewrite the stroke, a putt without a club gets the putter, and the hole's second shot takes
	 * its lie from the hole's manual fairway or sand flags. The picked-up flag is cleared since a
	 * new stroke means play went on; updateShotsStates saves the hole, and the change is persisted
	 * and announced.
	 */
	public void addStroke(Stroke s, int holeIndex, RoundEventSource src)
	{
		setCurrentHoleIndex(holeIndex, src);
		// Used only for the log line; it is the stroke count before this stroke is added.
		int shotID = mRoundBuilder.getHole(holeIndex).getStrokeCount();

		updateScoringTSs();
				
		Log.d(LOG_TAG, "Add stroke " + shotID + " " + this);
		
		HolePlay.Builder hp = makeOwnerHolePlay(holeIndex);

		// Shots from a link carry their own GPS time, which becomes the hole's change time;
		// makeHolePlay cleared it, so without this saveHolePlay would stamp the current time.
		if (src == RoundEventSource.LINK)
		{
			if (s.hasGpsState() && s.getGpsState().hasTimestampMs())
			{
				hp.setLastChangeTimestampMs(s.getGpsState().getTimestampMs());
			}
		}
		
		s = getTrueDistanceController().onStrokeChanged(s.toBuilder(), holeIndex, getCourseContainer());
		if ((s.getClub().getType().equals(Club.ClubType.UNKNOWN)) && (s.getType().equals(Stroke.StrokeType.PUTT)))
		{
			s = s.toBuilder().setClub(ClubUtilsCommon.clearClub(getPutter())).build();
		}
		
		// A count of 1 means the stroke being added is the second one; AUTO and NONE leave its lie
		// as given, HIT gives FAIRWAY and any other manual value gives ROUGH.
		if (hp.getStrokeCount() == 1 && s.getType() != Stroke.StrokeType.PUTT && hp.getFairwayHitType() != HolePlay.FairwayHitType.AUTO && hp.getFairwayHitType() != HolePlay.FairwayHitType.NONE) // if not putt then copy fairway flag.		
		{
			if (hp.getFairwayHitType() != HolePlay.FairwayHitType.HIT)
			{
				s = s.toBuilder().setLieType(Stroke.LieType.ROUGH).build();
			}
			else
			{
				s = s.toBuilder().setLieType(Stroke.LieType.FAIRWAY).build();
			}
		}
		
		// Copy sand flag if first shot added.
		if (hp.getStrokeCount() == 1 && hp.getSand())
		{
			// Runs after the fairway rule, so the hole's sand flag wins over it.
			s = s.toBuilder().setLieType(Stroke.LieType.SAND).build();
		}

		hp.addStroke(s);
		hp.setBallPickedUp(false);
		updateShotsStates(hp, holeIndex);
		setLastHolePlayed();
		onScoreChanged(RoundEventType.SHOT, src, getRoundOwnerHoleCursor(holeIndex), s, true);
	}	
	
	/**
	 * Edit paths start here: the current hole play is pushed to the undo state before the caller
	 * changes the returned builder, so one call is one undo step. The last change time is cleared
	 * so saveHolePlay stamps the save time unless the caller sets one first.
	 */
	HolePlay.Builder makeHolePlay(int playerIndex, int holeIndex)
	{
		HoleCursor hc = getPlayerCursor(playerIndex).getHoleCursor(holeIndex);
		mUndoState.push(hc.getHolePlay(), playerIndex, holeIndex);
		return hc.getHolePlay().toBuilder().clearLastChangeTimestampMs();
	}
	
	/**
	 * Writes into the round's own hole list for SELF_INDEX or into the given local player's score;
	 * holeIndex must already exist in that list, which fixHoles ensures. Only the builder changes,
	 * not the file.
	 */
	void saveHolePlay(HolePlay.Builder hp, int playerIndex, int holeIndex)
	{
		if (!hp.hasLastChangeTimestampMs())
		{
			hp.setLastChangeTimestampMs(System.currentTimeMillis());
		}

		if (playerIndex == RoundContainer.SELF_INDEX)
		{
			mRoundBuilder.setHole(holeIndex, hp);
		}
		else
		{
			PlayerScore.Builder ps = mRoundBuilder.getPlayer(playerIndex).toBuilder();
			mRoundBuilder.setPlayer(playerIndex, ps.setHole(holeIndex, hp));
		}
	}
	
	HolePlay.Builder makeOwnerHolePlay(int holeIndex)
	{
		return makeHolePlay(RoundContainer.SELF_INDEX, holeIndex);
	}

	HolePlay.Builder makeOwnerHolePlay()
	{
		return makeOwnerHolePlay(getCurrentHoleIndex());
	}

	void saveOwnerHolePlay(HolePlay.Builder hp, int holeIndex)
	{
		saveHolePlay(hp, RoundContainer.SELF_INDEX, holeIndex);
	}
	
	void saveOwnerHolePlay(HolePlay.Builder hp)
	{
		saveOwnerHolePlay(hp, getCurrentHoleIndex());
	}
	
	/**
	 * Works for any local player on the current hole, but the notification carries the owner's
	 * current hole cursor.
	 */
	public void setPickupBall(int playerIndex, boolean value)
	{
		int holeIndex = getCurrentHoleIndex();
		HolePlay.Builder hp = makeHolePlay(playerIndex, holeIndex);

		hp.setBallPickedUp(value);
		
		saveHolePlay(hp, playerIndex, holeIndex);
		onScoreChanged(RoundEventType.OTHER, RoundEventSource.APP_CONTEXT_MENU, getRoundOwnerCurrentHoleCursor(), true);
	}
	
	/**
	 * Listener to the event of tee shot adding   
	 */
	public interface TeeAddedListener 
	{
		void teeAdded();
	}

	/**
	 * Adds tee shot (first one on a hole) with tee position, if applicable 
	 */
	public void addTeeShot(TeeAddedListener listener)
	{
		Stroke.Builder b = Stroke.newBuilder().setType(Stroke.StrokeType.REGULAR).setSource(Stroke.StrokeSource.TEE);
		int holeIndex = getCurrentHoleIndex();
	
		Hole h = getRoundContainer().getOwnerCourseContainer().getHole(holeIndex);
		
		Position pos = null;
		if (h.getTeeCount() > 0)
		{
			pos = h.getTee(0).getPos();
		}
		
		if (pos != null)
		{
			b.setLieType(Stroke.LieType.TEESHOT).setGpsState(GeoUtilsCommon.toGpsEvent(pos));
		}
		
		Stroke stroke = b.build();
		addStroke(stroke, holeIndex, RoundEventSource.APP_CONTEXT_MENU);		
		// move the added tee shot to the first position
		int sc = getStrokeCount(holeIndex);
		changeStrokeOrder(holeIndex, sc - 1, 0);
		
		if (listener != null)
		{
			listener.teeAdded();
		}
	}

	/**
	 * Changes the owner's current hole only and, unlike score edits, neither saves the file nor
	 * notifies.
	 */
	public void setHoleShotTrackingMode(boolean enabled)
	{
		HolePlay.Builder hp = makeOwnerHolePlay();
		hp.setShotTrackingEnabled(enabled);
		saveOwnerHolePlay(hp);
	}
	
	/**
	 * Replaces strokes and the sand and fairway flags of one player's hole at holeIndex without
	 * changing the current hole; a null list keeps the existing strokes. Only the owner branch
	 * rewrites lie types and sets the first scoring time when the hole was empty. An index at or
	 * beyond the local player count changes nothing but still notifies with a null cursor.
	 */
	public void setQuickScore(int holeIndex, int playerIndex, List<Stroke> strokes, boolean sand, HolePlay.FairwayHitType fairwayHitType, boolean setFairwayShotLieType)
	{
		PlayerCursor updatedScore = null;
		HolePlay.Builder hp;

		if (playerIndex == RoundContainer.SELF_INDEX ) 
		{
			updatedScore = getRoundOwner();

			hp = makeOwnerHolePlay(holeIndex);
			if (strokes != null)
			{
				if (hp.getStrokeCount() == 0) updateScoringTSs();
				hp.clearStroke();
				hp.addAllStroke(strokes);
			}
			
			if (setFairwayShotLieType)
			{
				LieTypeUtilsCommon.overrideLieType(hp, fairwayHitType, sand);
			}
			
			hp.setSand(sand);
			hp.setFairwayHitType(fairwayHitType);
					
			saveOwnerHolePlay(hp, holeIndex);
		}
		else if (playerIndex < mRoundBuilder.getPlayerCount())
		{
			updatedScore = getPlayerCursor(playerIndex);
			
			PlayerScore opponentPS = mRoundBuilder.getPlayer(playerIndex);     // set totals for opponent
		    Log.d(LOG_TAG, "playerIndex=" + playerIndex + " mRoundBuilder.getPlayerCount()=" + mRoundBuilder.getPlayerCount());
			Log.d(LOG_TAG, "player holes=" + opponentPS.getHoleCount() + " holeIndex=" + holeIndex);

			hp = makeHolePlay(playerIndex, holeIndex);
			if (strokes != null)
			{
				hp.clearStroke();
				hp.addAllStroke(strokes);
			}
				
			hp.setSand(sand);
			hp.setFairwayHitType(fairwayHitType);

			saveHolePlay(hp, playerIndex, holeIndex);
		}
		
		onScoreChanged(RoundEventType.OTHER, RoundEventSource.APP, updatedScore != null ? updatedScore.getHoleCursor(holeIndex) : null, true);
	}
	
	/**
	 * Adapted version of similar method to accomplish "Stable score" requirement:
	 * - don't touch shots, they are likely to have real GPS/timestamp data
	 * - put the shots of the same type to the same position, including inserted ones
	 */
	public void setStableScore(int playerIndex, int strokesCount, int puttCount, int penaltiesCount, boolean sand, HolePlay.FairwayHitType fairwayHitType, boolean setFairwayShotLieType, Stroke.StrokeSource src)
	{
		HoleCursor hole = getPlayerCursor(playerIndex).getHoleCursor(getCurrentHoleIndex());
		List<Stroke> newStrokes = Utils.clone(hole.getStrokeList()); // stroke/shot
		
		
		
		int insertAt = -1;
		for (int i = 0; i < newStrokes.size(); i++)
		{
			if (newStrokes.get(i).getType() == Stroke.StrokeType.PUTT)
			{
				if (puttCount > 0)
				{
					puttCount--;
					if (insertAt == -1)
					{
						insertAt = i;
					}
				}
				else
				{
					newStrokes.remove(i);
					i--;
				}
			}
			else if (newStrokes.get(i).getType() == Stroke.StrokeType.PENALTY)
			{
				if (penaltiesCount > 0)
				{
					penaltiesCount--;
				}
				else
				{
					newStrokes.remove(i);
					i--;
				}
			}
			else if (strokesCount > 0)
			{
				strokesCount--;
			}
			else
			{
				newStrokes.remove(i);
				i--;
			}						
		}
		
		while (strokesCount + puttCount + penaltiesCount > 0)
		{
			Stroke.Builder b = Stroke.newBuilder().setSource(src);
			// When the list is empty and a regular shot is still owed, it comes first, ahead of
			// any penalty.
			if (strokesCount > 0 && newStrokes.size() == 0)
			{
				b.setType(Stroke.StrokeType.REGULAR);
				strokesCount--;
			}
			else if (penaltiesCount > 0)
			{
				b.setType(Stroke.StrokeType.PENALTY);
				penaltiesCount--;
			}
			else if (strokesCount > 0)
			{
				b.setType(Stroke.StrokeType.REGULAR);
				strokesCount--;
			}
			else if (puttCount > 0)
			{
				b.setType(Stroke.StrokeType.PUTT).setClub(ClubUtilsCommon.clearClub(getClubManager().getPutter()));
                puttCount--;
			}
			else
			{
				Log.e(LOG_TAG, "Wrong shots count", new IllegalStateException("Wrong shots count"));
				return;
			}
			// Putts always go to the end; other new shots go before the first kept putt, and the
			// insert point advances so they keep their creation order.
			if (insertAt != -1 && b.getType() != Stroke.StrokeType.PUTT)
			{
				newStrokes.add(insertAt, b.build());
				insertAt++;
			}
			else
			{
				newStrokes.add(b.build());				
			}
		}
		
		// Passes false as the update flag that onScoreChanged hands to the notification
		// controller.
		setQuickScore(playerIndex, newStrokes, sand, fairwayHitType, setFairwayShotLieType, false);			
	}	
	
	/**
	 * strokesCount is the hole total here, so the regular shots are what remains after putts and
	 * penalties. Strokes are built fresh, each marked SCORECARD, in the order one regular, all
	 * penalties, the remaining regulars, then putts, and they replace every existing shot.
	 * Example: total 5 with 2 putts and 1 penalty gives [R, P, R, U, U].
	 */
	public void setQuickScore(int playerIndex, int strokesCount, int puttCount, int penaltiesCount, boolean sand, HolePlay.FairwayHitType fairwayHitType, boolean setFairwayShotLieType)
	{
		int puttNeeded = puttCount;	
		int penaltiesNeeded = penaltiesCount;
		int strokesNeeded = strokesCount - puttNeeded - penaltiesNeeded;
		
		List<Stroke> strokes = new ArrayList<>();
		while(strokesNeeded + puttNeeded + penaltiesNeeded > 0)
		{
			Stroke.Builder b = Stroke.newBuilder().setSource(Stroke.StrokeSource.SCORECARD);
			if (strokesNeeded > 0 && strokes.size() == 0)
			{
				b.setType(Stroke.StrokeType.REGULAR);
				strokesNeeded--;
			}
			else if (penaltiesNeeded > 0)
			{
				b.setType(Stroke.StrokeType.PENALTY);
				penaltiesNeeded--;
			}
			else if (strokesNeeded > 0)
			{
				b.setType(Stroke.StrokeType.REGULAR);
				strokesNeeded--;
			}
			else if (puttNeeded > 0)
			{
				b.setType(Stroke.StrokeType.PUTT).setClub(ClubUtilsCommon.clearClub(getClubManager().getPutter()));
				puttNeeded--;
			}
			else
			{
				Log.e(LOG_TAG, "Wrong shots count", new IllegalStateException("Wrong shots count"));
				return;
			}

			strokes.add(b.build());
		}	
		
		setQuickScore(playerIndex, strokes, sand, fairwayHitType, setFairwayShotLieType, false);
	}

	/**
	 * Works on the current hole. For the owner, when setFairwayShotLieType is set and at least two
	 * strokes exist, the second stroke's lie follows fairwayHitType unless it is sand, and a
	 * change of the sand flag is pushed into the strokes. Other players only get strokes and flags
	 * stored, with no lie changes.
	 */
	public void setQuickScore(int playerIndex, List<Stroke> strokes, boolean sand, HolePlay.FairwayHitType fairwayHitType, boolean setFairwayShotLieType, boolean sendEvent)
	{
		int holeIndex = getCurrentHoleIndex();
		PlayerCursor updatedScore = null;
		HolePlay.Builder hp;
		if (playerIndex == RoundContainer.SELF_INDEX ) 
		{
			updatedScore = getRoundOwner();
	
			hp = makeOwnerHolePlay(holeIndex);
			if (strokes != null)
			{
				if (hp.getStrokeCount() == 0) updateScoringTSs();
				hp.clearStroke();
				hp.addAllStroke(strokes);
			}
			
			if (hp.getStrokeCount() > 1 && setFairwayShotLieType)
			{
				Stroke.Builder second = Stroke.newBuilder(hp.getStroke(1));				
				if (second.getLieType() != Stroke.LieType.SAND)
				{
					if (fairwayHitType == HolePlay.FairwayHitType.HIT)
					{
						second.setLieType(Stroke.LieType.FAIRWAY);
					}
					else if (fairwayHitType == HolePlay.FairwayHitType.AUTO)
					{
						second.setLieType(Stroke.LieType.AUTO_TYPE);
					}
					else
					{
						second.setLieType(Stroke.LieType.ROUGH);
					}
					hp.setStroke(1, second);
				}
				
				// hp.getSand() still holds the previous flag here, as the new value is set below.
				// Turning sand off turns every SAND lie into AUTO_TYPE.
				if (!sand && hp.getSand())
				{
					for (int i = 0; i < hp.getStrokeCount(); i++)
					{
						Stroke.Builder old = Stroke.newBuilder(hp.getStroke(i));
						if (old.getLieType() == Stroke.LieType.SAND)
						{
							old.setLieType(Stroke.LieType.AUTO_TYPE);
							hp.setStroke(i, old);
						}						
					}
				}
				else if (sand &&!hp.getSand())
				{
					// Turning sand on marks the last shot that is neither a putt nor played with a
					// putter, scanning from the end.
					for (int i = hp.getStrokeCount() - 1; i >= 0; i--)
					{ 
						if (hp.getStroke(i).getType() != Stroke.StrokeType.PUTT && hp.getStroke(i).getClub().getType() != Club.ClubType.PUTTER)
						{
							Stroke.Builder st = Stroke.newBuilder(hp.getStroke(i));
							st.setLieType(Stroke.LieType.SAND);
							hp.setStroke(i, st);
							break;
						}
					}

				}
			}
			
			hp.setSand(sand);
			hp.setFairwayHitType(fairwayHitType);
					
			saveOwnerHolePlay(hp, holeIndex);
		}
		else if (playerIndex < mRoundBuilder.getPlayerCount())
		{
			updatedScore = getPlayerCursor(playerIndex);
			
			PlayerScore opponentPS = mRoundBuilder.getPlayer(playerIndex);     // set totals for opponent
		    Log.d(LOG_TAG, "playerIndex=" + playerIndex + " mRoundBuilder.getPlayerCount()=" + mRoundBuilder.getPlayerCount());
			Log.d(LOG_TAG, "player holes=" + opponentPS.getHoleCount() + " holeIndex=" + holeIndex);

			hp = makeHolePlay(playerIndex, holeIndex);
			if (strokes != null)
			{
				hp.clearStroke();
				hp.addAllStroke(strokes);
			}
				
			hp.setSand(sand);
			hp.setFairwayHitType(fairwayHitType);

			saveHolePlay(hp, playerIndex, holeIndex);
		}
		
		onScoreChanged(RoundEventType.OTHER, RoundEventSource.APP, updatedScore != null ? updatedScore.getHoleCursor(holeIndex) : null, sendEvent);
	}
	
	/* SHOT */
	
	public boolean removeStroke(int hn, int strokeIndex, RoundEventSource src)
	{
		if (mRoundBuilder.getHole(hn).getStrokeCount() <= strokeIndex || strokeIndex < 0)
		{
			return false;
		}
		
		HolePlay.Builder hp = makeOwnerHolePlay(hn);
		Stroke before = hp.getStroke(strokeIndex);
		hp.removeStroke(strokeIndex);
		updateHoleSand(hp);
		
		updateShotsStates(hp, hn);			
		onScoreChanged(RoundEventType.UNDO, src, getRoundOwnerHoleCursor(hn), before,  true);
		return true;
	}
	
	/**
	 * Overwrites stroke by index
	 * @param hn hole number
	 * @param strokeType new stroke
	 * @param strokeIndex strokes's index in strokes list
	 */
	public void setStroke(int hn, Stroke strokeType, int strokeIndex, boolean notifyUI)
	{
		// Bounds are checked before makeOwnerHolePlay so a rejected index leaves no undo entry;
		// the stored stroke is the one returned by the true distance controller, and the sand flag
		// is recomputed from all lies.
		if (strokeIndex < mRoundBuilder.getHole(hn).getStrokeCount())
		{
			HolePlay.Builder hp = makeOwnerHolePlay(hn);			
			Stroke updated = getTrueDistanceController().onStrokeChanged(strokeType.toBuilder(), hn, getCourseContainer());
			hp.setStroke(strokeIndex, updated);
			updateHoleSand(hp);
			updateShotsStates(hp, hn);
			onScoreChanged(RoundEventType.OTHER, RoundEventSource.APP, getRoundOwnerHoleCursor(hn), updated, notifyUI);
		}
		else
		{
			// not update if index is out of bounds
			Log.w(LOG_TAG, "Stroke index >= stroke count. Do nothing.");
		}		
	}

	/**
	 * @param holeNumber the same hole number is used for from and to. Just changes position
	 */
	public boolean changeStrokeOrder(int holeNumber, int currentStrokeIndex, int newStrokeIndex)
	{
		int strokeCount = mRoundBuilder.getHole(holeNumber).getStrokeCount();
		if (currentStrokeIndex >= strokeCount || newStrokeIndex >= strokeCount || currentStrokeIndex < 0 || newStrokeIndex < 0)
		{
			Log.w(LOG_TAG, "Stroke index is out of bounds. Do nothing.");
			return false;
		}
		
		HolePlay.Builder hp = makeOwnerHolePlay(holeNumber);
		Stroke updated = hp.getStroke(currentStrokeIndex);
		hp.removeStroke(currentStrokeIndex);
		hp.addStroke(newStrokeIndex, updated);
		updateShotsStates(hp, holeNumber);

		onScoreChanged(RoundEventType.OTHER, RoundEventSource.APP, getRoundOwnerHoleCursor(holeNumber), updated, true);
		return true;
	}

	/**
	 * moves strokes of the source hole starting at startIndexFrom to the target hole:
	 * appended if the target hole precedes the source one, otherwise prepended
	 * @param holeNumberTo hole number
	 * @param holeNumberFrom hole number
	 */
	public void moveStrokes(int holeNumberFrom, int holeNumberTo, int startIndexFrom)
	{
		HolePlay.Builder holeFrom = makeOwnerHolePlay(holeNumberTo);
		HolePlay.Builder holeTo = makeOwnerHolePlay(holeNumberFrom);
		// Each hole gets its own undo entry. Strokes come off the end of the source backwards, so
		// inserting each at a fixed point keeps their order. Example: source [a, b, c, d] from
		// index 2 into a preceding target [x, y] gives [x, y, c, d], into a following one [c, d,
		// x, y]; the source keeps [a, b]. A start index past the end moves nothing.
		boolean insertBefore = holeNumberTo < holeNumberFrom;
		int insertPoint = holeFrom.getStrokeCount();
		for (int i = holeTo.getStrokeCount() - 1; i >= startIndexFrom; --i)
		{
			Stroke updated = holeTo.getStroke(i);
			if (insertBefore)
			{
				holeFrom.addStroke(insertPoint, updated);
			}
			else
			{
				holeFrom.addStroke(0, updated);
			}
			holeTo.removeStroke(i);
		}
		
		updateHoleSand(holeFrom);
		updateHoleSand(holeTo);
		updateShotsStates(holeFrom, holeNumberTo);
		updateShotsStates(holeTo, holeNumberFrom);

		onScoreChanged(RoundEventType.UNDO, RoundEventSource.UNKNOWN, getRoundOwnerHoleCursor(holeNumberTo), true);
	}
	
	/**
	 * Sets the hole's sand flag exactly when some stroke has a SAND lie, so the flag follows the
	 * strokes after removals, replacements and moves.
	 */
	private void updateHoleSand(HolePlay.Builder hp)
	{
		boolean fairwayFound = false;
		for (int i = 0; i < hp.getStrokeCount(); i++)
		{
			if (hp.getStroke(i).getLieType() == Stroke.LieType.SAND) 
			{
				fairwayFound = true;
				break;
			}
		}
		hp.setSand(fairwayFound);		
	}

	/**
	 * Replaces all owner strokes on the hole as one undo step and reports it as an UNDO from
	 * MERGE.
	 */
	public void setHoleStrokes(int holeIndex, List<Stroke> strokes)
	{
		
		HolePlay.Builder ownerHole = makeOwnerHolePlay(holeIndex);
		ownerHole.clearStroke();
		ownerHole.addAllStroke(strokes);
		updateShotsStates(ownerHole, holeIndex);
		onScoreChanged(RoundEventType.UNDO, RoundEventSource.MERGE, getRoundOwnerHoleCursor(holeIndex), true);
	}

	/**
	 * Stroke edits end here: the stat filter recalculates per-shot state from the hole cursor and
	 * the edited play, the result is stored with saveOwnerHolePlay, and the club grid is reset. It
	 * does not write the file; each caller's onScoreChanged does.
	 */
	protected void updateShotsStates(HolePlay.Builder holePlay, int holeIndex)
	{
		if (mShotStatFilter == null)
		{
			mShotStatFilter = getAdvancedShotStatFilter();
		}
		
		holePlay = recalculateHoleShotsStates(getRoundOwnerHoleCursor(holeIndex), holePlay.build()).toBuilder();
		saveOwnerHolePlay(holePlay, holeIndex);		
		
		// if shot data is changed = then always regenerate Club R12N grid !!!
		getClubR12NController().resetGrid(false);
	}

	protected HolePlay recalculateHoleShotsStates(HoleCursor hc, HolePlay hp)
	{
		return mShotStatFilter.recalculateHoleShotsStates(hc, hp);
	}

	/**
	 * Returns the owner's strokes on the hole recorded from the given source, in order; an
	 * out-of-range hole gives an empty list and a warning.
	 */
	public List<Stroke> getStrokeList(int hole, Stroke.StrokeSource source)
	{
		List<Stroke> result = new ArrayList<Stroke>();
		Log.d(LOG_TAG, "getTotal() hole=" + hole + " source=" + source.name());

		if (hole >= 0 && hole < mRoundBuilder.getHoleCount())
		{
			HolePlay hp = mRoundBuilder.getHole(hole);			
			for (Stroke s : hp.getStrokeList())
			{
				Log.d(LOG_TAG, "getTotal() source=" + s.getSource().name());
				if (s.getSource() == source)
				{
					result.add(s);
					Log.d(LOG_TAG, "getTotal() added!");
				}
			}
						
		}
		else
		{
			Log.w(LOG_TAG, "getTotal called on invalid index " + hole);
		}

		return result;		
	}

	/**
	 * Number of strokes the round owner has recorded on the hole
	 */
	public int getStrokeCount(int hn)
	{
		return getStrokeList(hn).size();
	}
	
	/* UNDO */
	
	public RoundEventResult undo(int playerIndex, int holeIndex, RoundEventSource src)
	{
		PlayerCursor updatedScore = null;
		Log.d(LOG_TAG, "undo() playerIndex=" + playerIndex + " holeIndex=" + holeIndex);

		if (playerIndex == RoundContainer.SELF_INDEX)
		{
			updatedScore = getRoundOwner();
			
			if (!mUndoState.isUndoAvailable(playerIndex, holeIndex))
			{
				onScoreChangeError(RoundEventType.UNDO, src, RoundEventResult.NO_UNDO);
				return RoundEventResult.NO_UNDO;
			}
			
			Log.d(LOG_TAG, "undo() UndoAvailable size=" + mUndoState.getHistorySize(playerIndex, holeIndex));
			
			HolePlay undoHP = mUndoState.pop(playerIndex, holeIndex);
			saveOwnerHolePlay(undoHP.toBuilder(), holeIndex);
		}
		else
		{
			if (playerIndex < mRoundBuilder.getPlayerCount())
			{
				updatedScore = getPlayerCursor(playerIndex);
				if (!mUndoState.isUndoAvailable(playerIndex, holeIndex))
				{
					onScoreChangeError(RoundEventType.UNDO, src, RoundEventResult.NO_UNDO);
					return RoundEventResult.NO_UNDO;
				}

				HolePlay undoPlayerScore = mUndoState.pop(playerIndex, holeIndex);
				saveHolePlay(undoPlayerScore.toBuilder(), playerIndex, holeIndex);
			}
		}
		onScoreChanged(RoundEventType.UNDO, src, updatedScore != null ? updatedScore.getHoleCursor(holeIndex) : null, true);
		return RoundEventResult.SUCCESS;
	}

	public boolean isUndoAvailable(int playerIndex, int holeIndex)
	{
		return mUndoState.isUndoAvailable(playerIndex, holeIndex);
	}

	/**
	 * Compares totals, then the counts of regular shots, putts and penalties as counted for the
	 * real hole result. Plays with equal counts are reported unchanged even if order, lies or
	 * positions differ.
	 */
	public boolean isScoreWasChanged(HolePlay oldVal, HolePlay newVal)
	{
		if (oldVal.getStrokeCount() != newVal.getStrokeCount())
		{
			return true;
		}
		else if (ScoringHelper.getStrokesCount(newVal, ScoringHelper.ResultForBallPickUp.REAL_HOLE_RESULT, s -> s.getType() == Stroke.StrokeType.REGULAR) != 
				 ScoringHelper.getStrokesCount(oldVal, ScoringHelper.ResultForBallPickUp.REAL_HOLE_RESULT, s -> s.getType() == Stroke.StrokeType.REGULAR))
		{
			return true;
		}
		else if (ScoringHelper.getStrokesCount(newVal, ScoringHelper.ResultForBallPickUp.REAL_HOLE_RESULT, s -> s.getType() == Stroke.StrokeType.PUTT) != 
				 ScoringHelper.getStrokesCount(oldVal, ScoringHelper.ResultForBallPickUp.REAL_HOLE_RESULT, s -> s.getType() == Stroke.StrokeType.PUTT))
		{
			return true;
		}
		else if (ScoringHelper.getStrokesCount(newVal, ScoringHelper.ResultForBallPickUp.REAL_HOLE_RESULT, s -> s.getType() == Stroke.StrokeType.PENALTY) != 
				 ScoringHelper.getStrokesCount(oldVal, ScoringHelper.ResultForBallPickUp.REAL_HOLE_RESULT, s -> s.getType() == Stroke.StrokeType.PENALTY))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/* HOLE */

	public int getLastHolePlayed()
	{
		return mLastHolePlayed;
	}
	
	/**
	 * Called after a shot is recorded; when it is on a different hole from the previous shot, the
	 * notification controller is told a hole is finished, with a cursor on the current hole. The
	 * -1 start makes the first shot notify.
	 */
	private void setLastHolePlayed()
	{
		if (mLastHolePlayed != getCurrentHoleIndex())
		{
			getServiceNotificationController().notifyHoleFinished(getRoundOwnerCurrentHoleCursor());			
		}
		mLastHolePlayed = getCurrentHoleIndex();
	}

	/**
	 * Ignores indices outside the round's holes and the index already current, except when no
	 * index was ever set, so setting 0 on a new round still fires. The true distance controller is
	 * called before the index changes, so it still sees the old hole.
	 */
	public void setCurrentHoleIndex(int val, RoundEventSource src)
	{
		if (val >= 0 && val < mRoundBuilder.getHoleCount() && (val != mRoundBuilder.getCurrentHoleIndex() || !mRoundBuilder.hasCurrentHoleIndex()))
		{
			getTrueDistanceController().onHoleChanged(getRoundContainer(), this);

			mRoundBuilder.setCurrentHoleIndex(val);
			onHoleChanged(src);
		}
	}
		
	/* listeners */
	
	public void addGameStateUpdateListener(RoundListener listener)
	{
		getNotificationController().addGameStateUpdateListener(listener);
	}
	
	public void removeGameStateUpdateListener(RoundListener listener)
	{
		getNotificationController().removeGameStateUpdateListener(listener);
	}

	
	/**
	 * Common end of score changes: appends a log record, saves the game file unless the type is
	 * EVENT_ROUND, lets the scoring helper recompute, then notifies listeners. The record is
	 * appended first so it is part of the save.
	 */
	protected void onScoreChanged(RoundEventType updateType, RoundEventSource src, HoleCursor hc, Stroke shot, boolean updateUI)
	{
		addLogRecord(updateType.getProtoType(), src.getProtoSource(), null);
		if (updateType != RoundEventType.EVENT_ROUND)
		{
			saveGameToProto();
		}
		
		getScoringHelper().onScoreChanged();
		
		getNotificationController().notifyScoreChanged(updateType, src, hc, shot, updateUI);
	}
	
	protected void onScoreChanged(RoundEventType updateType, RoundEventSource src, HoleCursor hc, boolean updateUI)
	{
		onScoreChanged(updateType, src, hc, null, updateUI);
	}
	
	protected void onScoreChanged(RoundEventType updateType, RoundEventSource src, boolean updateUI)
	{
		onScoreChanged(updateType, src, null, updateUI);
	}

	protected void onScoreChangeError(RoundEventType changeType, RoundEventSource src, RoundEventResult errorType)
	{
		getNotificationController().notifyError(changeType, src, errorType);
	}

	/**
	 * Logs the change with the new hole index as info; the record reaches disk with the next save.
	 */
	protected void onHoleChanged(RoundEventSource src)
	{
		addLogRecord(Round.LogRecord.Type.CHANGE_HOLE, src.getProtoSource(), "" + getCurrentHoleIndex());
		getNotificationController().notifyHoleChanged(src);
	}
	
	public boolean isPlayingUncharted()
	{
		return getCourseContainer().isUncharted();
	}

	public interface WeatherSetListener
	{
		public void onWeatherSet();
	}

	
	public void saveRoundToHistory()
	{
		saveRoundToHistory(true, null);
	}
	
	/**
	 * With finish set on a live round, stamps a finish time if none is set, clears the live flag
	 * and records whether units are metric. A snapshot goes to the history manager; when the
	 * stored round can be read back, its id, token and install id are copied into the builder and
	 * the game file saved, which lets makeGroupRC recognise the owner's own round. The listener is
	 * called even when it cannot be read back.
	 */
	public void saveRoundToHistory(boolean finish, HistoryManagerCommon.SyncResultListener listener)
	{
		if (finish && !isHistoricalRound())
		{
			if (mRoundBuilder.getFinishTimestampMs() == 0)
			{
				mRoundBuilder.setFinishTimestampMs(System.currentTimeMillis());
			}
			
			mRoundBuilder.setIsLiveRound(false);
			mRoundBuilder.setUnitsMetric(getUnits() == Units.METERS).build();
		}
		
		Round.Builder r = mRoundBuilder.build().toBuilder();
		
		getHistoryManager().insertRound(r, (result, roundId) -> 
		{
			Round r1 = getHistoryManager().getRound(roundId);
			if (r1 != null)
			{
				mRoundBuilder.setRoundId(roundId);
				mRoundBuilder.setRoundToken(r1.getRoundToken());
				mRoundBuilder.setInstallId(r1.getInstallId());
				saveGameToProto();
			}
							
			if (listener != null)
			{
				listener.onSyncDone(result, roundId);
			}
		});
	}
	
	/**
	 * Without a token or install id the round is first stored to history unfinished, and the
	 * callback then gets the token, or null if it is still empty. Otherwise the existing token is
	 * passed on the UI thread.
	 */
	public void getRoundToken(Consumer<String> result)
	{
		if (mRoundBuilder.getRoundToken().isEmpty() || mRoundBuilder.getInstallId().isEmpty())
		{
			saveRoundToHistory(false, (v, id) -> 
			{
					String s = mRoundBuilder.getRoundToken();
					if (s.isEmpty()) s = null;
					result.accept(s);
			});								
		}
		else
		{
			runOnUiThread(
				() ->
				{
					result.accept(mRoundBuilder.getRoundToken());
				});
		}		
	}
	
	/**
	 * Only a round already stored in history is marked deleted and sent again; this goes through
	 * the finishing path, so a live round also gets a finish time.
	 */
	public void discardRound()
	{
		if (mRoundBuilder.hasRoundId())
		{
			mRoundBuilder.setDeleted(true);
			saveRoundToHistory();
		}
	}

	/**
	 * Builds the owner's contact from the stored "self" contact with the currently detected
	 * handicap system. A contact with a legacy handicap source gets that source as its system when
	 * the detected one is NONE, and a freshly calculated index when available; those two changes
	 * are written to the contact manager, while the detected system alone is only put into the
	 * round.
	 */
	protected void setupPrimaryContact()
	{
		Contact c = getContactManager().readContact("self");
		
		// set self current handicap and handicap system 
		HandicapSystem hs = getContactHelper().detectHandicapSystem();
		if (hs != c.getHandicapSystem())
		{
			c = c.toBuilder().setHandicapSystem(hs).build();
		}
                		
		if (c.getDeprecatedHandicapSource() != HandicapSystem.NONE)
		{
			HandicapCalculator calc = getHandicapCalculatorFactory().create(c);

			if (c.getHandicapSystem() == HandicapSystem.NONE)
			{
				c = Contact.newBuilder(c).setHandicapSystem(c.getDeprecatedHandicapSource()).build();
				getContactManager().writeContact(c);
			}

            boolean updateContact = calc.isHandicapAvailable();
			if (updateContact)
			{
				c = Contact.newBuilder(c).setHandicapIndex(calc.getHandicapIndex()).build();
				getContactManager().writeContact(c);
			}
		}
		
		mRoundBuilder.setPrimaryContact(c);
	}
	
	public Round.ScoringMethod getScoringMethod()
	{
		return mRoundBuilder.getScoringMethod();
	}
	
	public boolean getScoringNet()
	{
		return mRoundBuilder.getScoringNet();
	}

	public void setScoringMethod(Round.ScoringMethod method, boolean net)
	{
		 mRoundBuilder.setScoringMethod(method).setScoringNet(net);
	}

	public void setIsTournament(boolean val)
	{
		mRoundBuilder.setIsTournament(val);
	}
	
	public boolean getIsExcludedFromHandicapCalc()
	{
		return mRoundBuilder.getIsExcludedFromHandicapCalc();
	}

	public void setIsExcludedFromHandicapCalc(boolean val)
	{
		mRoundBuilder.setIsExcludedFromHandicapCalc(val);
	}

	public boolean getIsTournament()
	{
		return mRoundBuilder.getIsTournament();
	}
	
	public int getLocalPlayerCount()
	{
		return mRoundBuilder.getPlayerCount();
	}

	/**
	 * Writes only the tee id; unlike editPlayer it neither rebuilds course tees nor saves.
	 */
	public void setTeeId(int playerIndex, int teeId)
	{
		if (playerIndex == RoundContainer.SELF_INDEX)
		{
			mRoundBuilder.setTeeId(teeId);
		}
		else
		{
			mRoundBuilder.setPlayer(playerIndex, mRoundBuilder.getPlayer(playerIndex).toBuilder().setTeeId(teeId));
		}		 
	}
	
	/**
	 * Calls for {@link RoundEventType#FLAG_POS} listeners.
	 * @return result
	 */
	public RoundEventResult setFlagPosition(Position flagPos, RoundEventSource source)
	{
		return setFlagPosition(flagPos, source, getCurrentHoleIndex());
	}

	/**
	 * Pads the flag list with default positions up to holeIndex so each hole has an entry;
	 * example: 2 entries and hole 4 add entries 2, 3 and 4, then entry 4 is set. A position the
	 * hole cursor rejects is still stored but reported as an error without saving, and SUCCESS is
	 * returned then too; NO_GPS is returned only for a null position.
	 */
	public RoundEventResult setFlagPosition(Position flagPos, RoundEventSource source, int holeIndex)
	{
		if (flagPos != null)
		{
			while (mRoundBuilder.getFlagPositionCount() <= holeIndex)
			{
				mRoundBuilder.addFlagPosition(Position.getDefaultInstance());
			}
			mRoundBuilder.setFlagPosition(holeIndex, flagPos);			
			if (!getRoundOwnerHoleCursor(holeIndex).isCorrectPositionForFlag(flagPos))
			{
				onScoreChangeError(RoundEventType.FLAG_POS, source, RoundEventResult.UNKNOWN);
			}
			else
			{
				onScoreChanged(RoundEventType.FLAG_POS, source, true);
			}
		}
		else
		{
			onScoreChangeError(RoundEventType.FLAG_POS, source, RoundEventResult.NO_GPS);
			return RoundEventResult.NO_GPS;			
		}		
		return RoundEventResult.SUCCESS;
	}
	
	/**
	 * Resets the entry to the default position instead of removing it, so later holes keep their
	 * indices; a hole past the list end has nothing to clear.
	 */
	public void removeFlagPosition(RoundEventSource source)
	{
		int holeIndex = getCurrentHoleIndex();
		
		if (mRoundBuilder.getFlagPositionCount() <= holeIndex)
		{
			return;
		}		

		mRoundBuilder.setFlagPosition(holeIndex, Position.getDefaultInstance());
		onScoreChanged(RoundEventType.FLAG_POS, source, true);
	}

	/**
	 * Only appends to the builder's log; it reaches disk with the next save.
	 */
	public void addLogRecord(Round.LogRecord.Type eventType, Round.LogRecord.Source source, String info)
	{
		Round.LogRecord.Builder b = Round.LogRecord.newBuilder().setType(eventType).setSource(source);
		if (info != null)
		{
			b.setInfo(info);
		}
		mRoundBuilder.addRoundLog(b);		
	}

	/**
	 * Rebuilds the container as a group view before subscribing, so the first member update finds
	 * a group container.
	 */
	public void setEventId(String eventId)
	{
		mRoundBuilder.setEventId(eventId);
		initRoundContainer();
		startEventListening();
	}
	
	/**
	 * EVENT_ROUND changes skip saving in onScoreChanged, hence the explicit save afterwards; the
	 * listener stays registered but ignores updates whose event id does not match.
	 */
	public void leaveEvent()
	{
		mRoundBuilder.clearEventId();
		initRoundContainer();
		onScoreChanged(RoundEventType.EVENT_ROUND, RoundEventSource.APP, false);
		saveGameToProto();
	}
	
	/**
	 * Does nothing outside an event. Otherwise registers the listener, then asks the manager to
	 * refresh and fetch the event's rounds; the listener filters updates by this round's event id.
	 */
	private void startEventListening()
	{
		if (isPartOfEvent())
		{
			String eventId = mRoundBuilder.getEventId();
			EventRoundsManagerCommon evm = getEventRoundsManager();
			evm.addListener(mEventListener);
			evm.updateIfNeeded(eventId);
			evm.getRounds(eventId);
		}
	}

	public boolean isRoundWithId(String roundId)
	{
		return mRoundBuilder.getRoundId().equals(roundId);
	}
	
	public Scoring getScoring()
	{
		return Scoring.newBuilder().setMethod(mRoundBuilder.getScoringMethod()).setNet(mRoundBuilder.getScoringNet()).setSettings(mRoundBuilder.getScoringSettings()).build();
	}

	/**
	 * Starts a new round on the same course, keeping scoring method, net flag, scoring settings
	 * and primary contact. The course is read before the builder is replaced because it comes from
	 * the old container, and setCourse then rebuilds the container. Undo history and last hole
	 * played are cleared; the started flag is not.
	 */
	public void reset()
	{
		mUndoState.clear();
		
		mLastHolePlayed = -1;
		
		CourseContainer courseContainer = getCourseContainer();

		Round.Builder newGame = Round.newBuilder().setScoringMethod(mRoundBuilder.getScoringMethod()).setScoringNet(mRoundBuilder.getScoringNet()).setScoringSettings(mRoundBuilder.getScoringSettings()).setPrimaryContact(mRoundBuilder.getPrimaryContact()); // maintain scoring

		mRoundBuilder = newGame;
		setCourse(courseContainer);
		fixHoles();
	}

	/**
	 * Replaces the owner's hole play and its undo history together: existing entries are popped
	 * until pop returns null, then the given ones are pushed in list order. The hole is set
	 * directly, not through makeHolePlay, so no extra undo entry appears.
	 */
	public void setHolePlayAndUndoHistory(int holeIndex, HolePlay current, List<HolePlay> undoHistory, RoundEventSource src)
	{
		while (mUndoState.pop(RoundContainer.SELF_INDEX, holeIndex) != null)  // remove undo history
		{
			Log.d(LOG_TAG, "removed undo state...");
		}
		
		for (HolePlay item : undoHistory)                                                      // update undo history
		{
			mUndoState.push(item, RoundContainer.SELF_INDEX, holeIndex);
		}
		
		mRoundBuilder.setHole(holeIndex, current);   // set current hole play
		onScoreChanged(RoundEventType.OTHER, src, getRoundOwnerHoleCursor(holeIndex), true);
		saveGameToProto();
	}

	public Map<Integer, Integer> getExpandedPlayersIndexes()
	{
		return mExpandedPlayersIndexes;
	}

	public void setExpandedPlayersIndexes(Map<Integer, Integer> expandedPlayersIndexes)
	{
		this.mExpandedPlayersIndexes = expandedPlayersIndexes;
	}
	
	/**
	 * Team mode of the round
	 * @see #getTeamCount()
	 */
	public Round.TeamMode getTeamMode()
	{
		return mRoundContainer.getTeamMode();
	}

	/**
	 * Adds empty teams or removes teams from the end. Removing a team also removes its local
	 * players, except when going from one team to none, where players are kept. If the first team
	 * is then empty, the owner and local players are dealt into teams in order,
	 * MAX_TEAM_PLAYERS_COUNT to a team.
	 */
	public void setTeamsCount(int teamsCount)
	{
		while (teamsCount > mRoundBuilder.getTeamCount())
		{
			mRoundBuilder.addTeam(Round.Team.newBuilder());
		}
		while (teamsCount < mRoundBuilder.getTeamCount())
		{ 
			Round.Team t = mRoundBuilder.getTeam(mRoundBuilder.getTeamCount() - 1);
			
			if (!(teamsCount == 0 && mRoundBuilder.getTeamCount() == 1))                      // remove all except last team from team mode with no teams 
			{
				for (String contactId : t.getContactIdList())
				{
					int playerIndex = mRoundContainer.getPlayerIndex(contactId);
					if (playerIndex != RoundContainer.SELF_INDEX)
					{
						removePlayer(playerIndex);
					}					
				}
			}
	
			mRoundBuilder.removeTeam(mRoundBuilder.getTeamCount() - 1);					
		}
		
		{                                                                                       // fix empty teams from team mode with no teams 
			// Example with 2 teams and 5 players: the first team gets self and players 0 to 2, the
			// second players 3 and 4. With 8 players the last one finds no team left, and the
			// player list is then cut to three.
			if (mRoundBuilder.getTeamCount() > 0 && mRoundBuilder.getTeam(0).getContactIdCount() == 0)
			{
				mRoundBuilder.getTeamBuilder(0).addContactId("self");
	
				int teamIndex = 0;
				boolean maxPlayersExceed = false;
				for (int i = 0; i < mRoundBuilder.getPlayerCount(); i++)
				{
					Log.d(LOG_TAG, "setTeamsCount() i=" + i + " teamIndex=" + teamIndex + " mRoundBuilder.getPlayerCount()=" + mRoundBuilder.getPlayerCount());					
					if (teamIndex >= mRoundBuilder.getTeamCount())
					{
						maxPlayersExceed = true;
						Log.d(LOG_TAG, "setTeamsCount() maxPlayersExceed=" + maxPlayersExceed);
						break;
					}
					mRoundBuilder.getTeamBuilder(teamIndex).addContactId(mRoundBuilder.getPlayer(i).getContact().getContactId());
					if (mRoundBuilder.getTeam(teamIndex).getContactIdCount() >= MAX_TEAM_PLAYERS_COUNT)
					{
						teamIndex++;
					}
				}			
				if (maxPlayersExceed)
				{						
					while (mRoundBuilder.getPlayerCount() > MAX_TEAM_PLAYERS_COUNT - 1)                          // 3 players left 
					{
						Log.d(LOG_TAG, "setTeamsCount() mRoundBuilder.getPlayerCount()=" + mRoundBuilder.getPlayerCount() + " removing..");
						mRoundBuilder.removePlayer(mRoundBuilder.getPlayerCount() - 1);
						Log.d(LOG_TAG, "setTeamsCount() now mRoundBuilder.getPlayerCount()=" + mRoundBuilder.getPlayerCount());
					}
				}					
			}
		}		
	}

	public void setTeamMode(Round.TeamMode teamMode)
	{
		mRoundBuilder.setTeamMode(teamMode);		
	}

	public int getTeamCount()
	{
		return mRoundContainer.getTeamCount();
	}
	
	public Round.Team getTeam(int teamIndex)
	{
		return mRoundBuilder.getTeam(teamIndex);
	}
	
	/**
	 * Ignored when the team index does not exist; otherwise the player is added with padded holes
	 * and then listed in the team.
	 */
	public void addPlayerScoreToTeam(PlayerScore ps, int teamIndex)
	{
		if (teamIndex < mRoundBuilder.getTeamCount())
		{
			addPlayerScore(ps);
			mRoundBuilder.getTeamBuilder(teamIndex).addContactId(ps.getContact().getContactId());
		}
	}
	
	/**
	 * Always detect owner HcpSystem
	 */
	public HandicapSystem detectOwnerHcpSystem()
	{
		// Historical rounds on a charted course detect the system for that course and the round's
		// primary contact; all others use the current detection.
		if (isHistoricalRound() && !isPlayingUncharted())
		{
			return getContactHelper().detectHandicapSystemForHistoricalRound(getRoundContainer().getPrimaryContact(), getCourseContainer());
		}
		else
		{
			return getContactHelper().detectHandicapSystem();
		}		
	}
	
	/**
	 * Takes over the given builder as the round, rebuilds the container over it and saves; holes
	 * are not padded here.
	 */
	public void setRoundBuilder(Round.Builder builder, RoundEventSource src)
	{
		mRoundBuilder = builder; 
		initRoundContainer();
		saveGameToProto();
	}
	
	@Deprecated
	protected Round.Builder getRoundBuilder()
	{
		return mRoundBuilder;
	}
	
	@Deprecated
	public UndoState getUndoState()
	{
		return mUndoState;
	}
}
