/*
 * Accessors for scoring settings that can hold three groups: cuts-and-snips, kick-starter and
 * modified Stableford, each with its own has check. The nested interfaces describe those groups,
 * and each one converts through toJavaObject to its matching nested ScoringSettings class.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.ScoringSettings;

public interface ScoringSettingsInterface {
	CutsAndSnipsSettingsInterface getCutsAndSnips();
	KickStarterSettingsInterface getKickStarterSettings();
	ModifiedStablefordSettingsInterface getStableford();
	boolean hasCutsAndSnips();
	boolean hasKickStarterSettings();
	boolean hasStableford();
	ScoringSettings toJavaObject();

	/**
	 * Integer values keyed by hole outcome, from eagle to triple-or-worse, with three-putt and
	 * four-plus-putt counts and fairway, gir, gilr, sand-save and chip-in events; every getter has
	 * a matching has check.
	 */
	public interface CutsAndSnipsSettingsInterface {
		int getBirdie();
		int getBogey();
		int getChipIn();
		int getDoubleBogey();
		int getEagle();
		int getFairwayHit();
		int getGilr();
		int getGir();
		int getPar();
		int getPutt3();
		int getPutt4Plus();
		int getSandSave();
		int getTripleOrWorse();
		boolean hasBirdie();
		boolean hasBogey();
		boolean hasChipIn();
		boolean hasDoubleBogey();
		boolean hasEagle();
		boolean hasFairwayHit();
		boolean hasGilr();
		boolean hasGir();
		boolean hasPar();
		boolean hasPutt3();
		boolean hasPutt4Plus();
		boolean hasSandSave();
		boolean hasTripleOrWorse();
		ScoringSettings.CutsAndSnipsSettings toJavaObject();
	}

	/**
	 * Holds one value of the ScoringSettings.CampaignGoesStrongCondition type with its has check.
	 */
	public interface KickStarterSettingsInterface {
		ScoringSettings.CampaignGoesStrongCondition getCampaignGoesStrongCondition();
		boolean hasCampaignGoesStrongCondition();
		ScoringSettings.KickStarterSettings toJavaObject();
	}

	/**
	 * Integer values for seven stroke results relative to par, from three under to three over,
	 * each with a has check.
	 */
	public interface ModifiedStablefordSettingsInterface {
		int getStrokes1OverPar();
		int getStrokes1UnderPar();
		int getStrokes2OverPar();
		int getStrokes2UnderPar();
		int getStrokes3OverPar();
		int getStrokes3UnderPar();
		int getStrokesPar();
		boolean hasStrokes1OverPar();
		boolean hasStrokes1UnderPar();
		boolean hasStrokes2OverPar();
		boolean hasStrokes2UnderPar();
		boolean hasStrokes3OverPar();
		boolean hasStrokes3UnderPar();
		boolean hasStrokesPar();
		ScoringSettings.ModifiedStablefordSettings toJavaObject();
	}
}
