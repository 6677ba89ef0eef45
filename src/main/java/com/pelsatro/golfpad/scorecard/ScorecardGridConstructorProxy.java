/*
 * Wraps another grid constructor and forwards every call to it, remembering the column given to
 * the latest createCell. Each cell constructor it hands out is wrapped too, so setText passes
 * through getCellValue with that column. getCellValue is a hook a subclass can override to rewrite
 * cell text; the base version returns the text unchanged.
 */
package com.pelsatro.golfpad.scorecard;

import com.pelsatro.golfpad.model.FairwayStatus;
import com.pelsatro.golfpad.model.HoleScore;
import com.pelsatro.golfpad.scoring.Scorer;

public class ScorecardGridConstructorProxy implements IScorecardGridConstructor {

	final IScorecardGridConstructor mGridDelegate;
	/**
	 * Set by createCell and read by each CellProxy.setText. Text written to a cell therefore uses
	 * the column of the most recent createCell, even if another cell was created after this one's
	 * constructor was obtained.
	 */
	int mColumn;

	public ScorecardGridConstructorProxy(IScorecardGridConstructor gridDelegate) {
		mGridDelegate = gridDelegate;
	}

	private class CellProxy implements IScorecardCellConstructor {

		final IScorecardCellConstructor mCellDelegate;

		CellProxy(IScorecardCellConstructor cellDelegate) {
			mCellDelegate = cellDelegate;
		}

		@Override public void setText(String text) {
			mCellDelegate.setText(getCellValue(mCellDelegate, ScorecardGridConstructorProxy.this.mColumn, text));
		}
		@Override public void setTextColor(int color) { mCellDelegate.setTextColor(color); }
		@Override public void makeTextBold() { mCellDelegate.makeTextBold(); }
		@Override public void addSubtitle(float fontSize) { mCellDelegate.addSubtitle(fontSize); }
		@Override public void addImageScore(HoleScore score, boolean isTrackTo) { mCellDelegate.addImageScore(score, isTrackTo); }
		@Override public void addImageFairway(FairwayStatus status) { mCellDelegate.addImageFairway(status); }
		@Override public void addImageChecked() { mCellDelegate.addImageChecked(); }
		@Override public void addImagePickup() { mCellDelegate.addImagePickup(); }
		@Override public void addActionMark(Scorer.Points action) { mCellDelegate.addActionMark(action); }
		@Override public void addHandicapDot(int dots, boolean invisible) { mCellDelegate.addHandicapDot(dots, invisible); }
	}

	public String getCellValue(IScorecardCellConstructor cellConstructor, int index, String value) {
		return value;
	}

	@Override public Object getDelegate() { return mGridDelegate.getDelegate(); }
	@Override
	public void createRow(ScorecardRow.Maker rowCreator) {
		mGridDelegate.createRow(rowCreator);
	}
	@Override
	public void setRowBackgroundColor(int color) {
		mGridDelegate.setRowBackgroundColor(color);
	}
	@Override
	public void finishRow() {
		mGridDelegate.finishRow();
	}
	@Override
	public void createCell(int index) {
		mGridDelegate.createCell(index);
		// The column is recorded after the delegate call, so it stays unchanged if the delegate
		// throws.
		mColumn = index;
	}
	@Override
	public IScorecardCellConstructor getCellConstructor() {
		final IScorecardCellConstructor cellConstructor = mGridDelegate.getCellConstructor();
		// A null from the delegate is returned as null rather than wrapped.
		return cellConstructor != null ? new CellProxy(cellConstructor) : null;
	}
	@Override
	public void finishCell() {
		mGridDelegate.finishCell();
	}
}
