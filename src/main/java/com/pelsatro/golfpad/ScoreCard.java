/*
 * Drives the main score-entry screen of a golf round. It reads and changes the round held by a
 * GameRoundService reached through gameService, and draws from it an 18-cell scorecard, totals, a
 * projected score and round time, and distances to the green. Button handlers add or remove
 * strokes or move the current hole, then call onStrokeChanged or handleHoleSelectionChange, which
 * redraw only what changed; doFullRefresh redraws everything. The service is bound in onResume and
 * unbound in onPause, so many methods fetch it first and only log when it is missing. The
 * scoreChanged flag is set by stroke edits, cleared on hole changes and read by both projections;
 * other screens receive the round as serialized bytes under the protoRound extra.
 */
package com.pelsatro.golfpad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.pelsatro.golfpad.CourseData.Green;
import com.pelsatro.golfpad.CourseData.Position;
import com.pelsatro.golfpad.CourseData.Round;
import com.pelsatro.golfpad.CourseData.Stroke;
import com.pelsatro.golfpad.CourseData.Stroke.StrokeSource;
import com.pelsatro.golfpad.CourseData.Stroke.StrokeType;
import com.pelsatro.golfpad.billing.BillingManager;
import com.pelsatro.golfpad.map.Map;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * Hole indexes here are zero-based, while the scorecard cells are tagged with the one-based hole
 * number, so index 0 is the cell tagged "101".
 */
public class ScoreCard extends Activity {
	/**
	 * Last created instance, set in onCreate and cleared in onDestroy. Being static, it outlives
	 * any one instance, which lets onCreate report a second live copy.
	 */
	private static Activity currentActivity = null;

	/**
	 * Drawer that holds the totals. It is looked up again in onResume and onConfigurationChanged
	 * because setContentView replaces its view, and onBackPressed closes it before doing anything
	 * else.
	 */
	private MultiDirectionSlidingDrawer totalSlider;

	// Connection to the game round service
	GameRoundServiceConnector gameService;

	/**
	 * Per-hole cap that addStroke checks before adding, so the plus, putt and penalty buttons can
	 * bring a hole to at most 20 strokes; onPlusShotAvancedButtonClick does not check it.
	 */
	public final int maxStrokes = 20;
	/**
	 * Distance unit for the green distances, read again from the listUnits preference on each
	 * doFullRefresh.
	 */
	Units units = Units.YARDS;

	/**
	 * Picks the cell shape from strokes relative to par. For par 4: 2 or fewer gives a solid
	 * circle, 3 a circle, 4 nothing, 5 a square, 6 to 9 a solid square, and 10 or more nothing.
	 * Returns null for an empty hole, an uncharted course or isUsingHolder false, and
	 * setHoleCellStyle then clears the cell background.
	 */
	private Drawable getCellDrawable(int holeIdx, boolean isUsingHolder) {
		Drawable drawable = null;
		int strokes = gameService.getService().getStrokeCount(holeIdx);
		if ((strokes != 0)
				&& !gameService.getService().isUncharted()
				&& isUsingHolder) {
			int par = gameService.getService().getHole(holeIdx).getPar();
			if (strokes <= (par - 2)) {
				drawable = getResources().getDrawable(
						R.drawable.cell_solid_circle);
			} else if (strokes <= (par - 1)) {
				drawable = getResources().getDrawable(R.drawable.cell_circle);
			} else if (strokes == (par + 1)) {
				drawable = getResources().getDrawable(R.drawable.cell_square);
			} else if ((strokes >= (par + 2)) && (strokes < 10)) {
				drawable = getResources().getDrawable(
						R.drawable.cell_solid_square);
			}
		}
		return drawable;
	}

	/**
	 * Searches only the direct children of vg and the first child of each, returning the first
	 * view whose tag equals tag. Returns null when nothing matches or vg is null. Each child is
	 * cast to ViewGroup to reach its first child, so the rows searched here are expected to hold
	 * only ViewGroup children.
	 */
	private static View findTaggedView(ViewGroup vg, String tag) {
		if (vg != null) {
			for (int i = 0; i < vg.getChildCount(); i++) {
				View v = vg.getChildAt(i);
				if ((v.getTag() != null) && v.getTag().equals(tag)) {
					return v;
				}

				// Sometimes our tag is in the first child
				v = ((ViewGroup) v).getChildAt(0);
				if ((v != null) && (v.getTag() != null)
						&& v.getTag().equals(tag)) {
					return v;
				}
			}
		}
		return null;
	}

	/**
	 * Redraws the whole screen from the service: header, distance and GPS areas, pars, every
	 * stroke cell, totals, navigation and delete buttons, the selected cell and the start time.
	 * onConfigurationChanged calls it right after inflating a new layout; without a bound service
	 * it only logs.
	 */
	final void doFullRefresh() {
		final GameRoundService service = gameService.getService();
		if (service == null) {
			Log.w("SCORECARD", "Service not running, ignoring doFullRefresh");
		} else {

			ViewGroup topFloater = (ViewGroup) findViewById(R.id.TotalSlider);
			ViewGroup floaterShadow = (ViewGroup) findViewById(R.id.relativeLayoutSliderShadow);
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			float density = metrics.density;

			RelativeLayout.LayoutParams tableParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			RelativeLayout.LayoutParams shadowParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			// Units.valueOf throws on an unknown stored name, so any bad preference value falls
			// back to YARDS.
			try {
				units = Units.valueOf(PreferenceManager
						.getDefaultSharedPreferences(getBaseContext())
						.getString("listUnits", "YARDS"));
			} catch (Exception e) {
				Log.e("SCORECARD",
						"Unable to parse units from preferences, using YARDS",
						e);
				units = Units.YARDS;
			}
			// Every unit other than YARDS is labeled as meters.
			String unitsText = (units == Units.YARDS) ? "yd" : "m";

			if (service.isUncharted()) {
				((TextView) findViewById(R.id.textViewCourseName))
						.setText("Uncharted Course");
				// 5dp side margins; the top margin is trimmed by a pixel
				// at 1x and 2x density
				int leftMargin = Math.round(5 * density);
				// Worked values: density 1.0 gives 177, which becomes 176; density 2.0 gives 354,
				// which becomes 352; density 1.5 gives 266, which is kept.
				int topMargin = Math.round((177 * density));
				if (topMargin == 177) {
					topMargin = 176;
				}
				if (topMargin == (2 * 177)) {
					topMargin = (2 * 176);
				}
				tableParams.setMargins(leftMargin, topMargin, leftMargin, 0);
				topFloater.setLayoutParams(tableParams);
				shadowParams.setMargins(leftMargin, topMargin, leftMargin, 0);
				floaterShadow.setLayoutParams(shadowParams);

				// Hide yardages
				findViewById(R.id.linearLayoutMiddleDistance).setVisibility(
						View.GONE);
				findViewById(R.id.LinearLayoutFrontBackDistance).setVisibility(
						View.GONE);
				findViewById(R.id.linearLayoutGPSIcon).setVisibility(View.GONE);
				findViewById(R.id.buttonMenuMap).setVisibility(View.GONE);
				// Hide par rows
				findViewById(R.id.tableRowPareFront).setVisibility(View.GONE);
				findViewById(R.id.tableRowPareIn).setVisibility(View.GONE);
				// Make Scores one Table
				((TableRow) findViewById(R.id.tableRowHolesFront))
						.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.vbar1));
				((TableRow) findViewById(R.id.TableRowHolesBack))
						.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.vbar1));

			} else {
				String course = service.getCourse().toString();
				EllipsizingTextView courseNameView = (EllipsizingTextView) findViewById(R.id.textViewCourseName);
				courseNameView.setText(course);
				courseNameView.setMaxLines(1);

				// Same margins as above, with room for the par rows
				int leftMargin = Math.round(5 * density);
				// Worked values: density 1.0 gives 212 after the trim and 2.0 gives 424, both 36
				// dp lower than the uncharted layout.
				int topMargin = Math.round((213 * density));
				if (topMargin == 213) {
					topMargin = 212;
				}
				if (topMargin == (2 * 213)) {
					topMargin = (2 * 212);
				}
				tableParams.setMargins(leftMargin, topMargin, leftMargin, 0);
				topFloater.setLayoutParams(tableParams);
				shadowParams.setMargins(leftMargin, topMargin, leftMargin, 0);
				floaterShadow.setLayoutParams(shadowParams);

				// Only hole 0 is checked for coordinates, and a historical round always falls to
				// the last branch, so it never shows distances, the GPS icon or the map button.
				if (!service.isGpsEnabled() && !service.isHistorical()) {
					// GPS is off: show the GPS icon and map, hide yardages
					((ImageView) findViewById(R.id.imageViewGps))
							.setImageResource(R.drawable.gps0);
					findViewById(R.id.linearLayoutGPSIcon).setVisibility(
							View.VISIBLE);
					findViewById(R.id.buttonMenuMap).setVisibility(
							View.VISIBLE);
					findViewById(R.id.linearLayoutMiddleDistance).setVisibility(
							View.GONE);
					findViewById(R.id.LinearLayoutFrontBackDistance)
							.setVisibility(View.GONE);
				} else if (service.getHole(0).hasCoordinates()
						&& !service.isHistorical()) {
					findViewById(R.id.linearLayoutMiddleDistance).setVisibility(
							View.VISIBLE);
					findViewById(R.id.LinearLayoutFrontBackDistance)
							.setVisibility(View.VISIBLE);
					findViewById(R.id.linearLayoutGPSIcon).setVisibility(
							View.VISIBLE);
					findViewById(R.id.buttonMenuMap).setVisibility(
							View.VISIBLE);
				} else {
					// Hide yardages, the round is historical or the course
					// has no coordinates
					findViewById(R.id.linearLayoutMiddleDistance).setVisibility(
							View.GONE);
					findViewById(R.id.LinearLayoutFrontBackDistance)
							.setVisibility(View.GONE);
					findViewById(R.id.linearLayoutGPSIcon).setVisibility(
							View.GONE);
					findViewById(R.id.buttonMenuMap).setVisibility(View.GONE);
				}
				
				// Show pars
				((TableRow) findViewById(R.id.tableRowHolesFront))
						.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.vbar1holes));
				((TableRow) findViewById(R.id.TableRowHolesBack))
						.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.vbar1holes));
				findViewById(R.id.tableRowPareFront).setVisibility(
						View.VISIBLE);
				findViewById(R.id.tableRowPareIn).setVisibility(
						View.VISIBLE);
				
				SpannableString content = new SpannableString(unitsText);
				content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
				((TextView) findViewById(R.id.textViewUnits)).setText(content);
				// Par labels are written only for charted courses; the uncharted branch hides the
				// par rows instead.
				setParsToTable();
			}

			// updateScorecard takes the selection border off every cell, so the current cell gets
			// getSelectedCellDrawable again a few lines below.
			updateScorecard();
			// The int returned by touchActivity is used as the current zero-based hole index here
			// and in every other method.
			int holeIdx = service.touchActivity();

			// Show prev/next state properly
			Button prevButton = (Button) findViewById(R.id.buttonPrev);
			Button nextButton = (Button) findViewById(R.id.buttonNext);
			TimeFormatter.updateNavButtons(service, prevButton, nextButton);

			updateDeleteButton();
			setHoleCellStyle(holeIdx, getCellDrawable(holeIdx, true),
					getSelectedCellDrawable(), getStrokeColor(holeIdx, true));

			// Show start time properly
			TextView startTimeTextView = (TextView) findViewById(R.id.TextViewStartTimeValue);
			String startTimeStr = TimeFormatter.formatTime( service.getRoundStartTime());
			startTimeTextView.setText(startTimeStr);

			
		}
	}

	/**
	 * Writes one hole's stroke count into its cell, in the front row for indexes 0 to 8 or the
	 * back row for 9 to 17, leaving it blank for zero. It then styles the cell with the selection
	 * border. For index 18 or more no row is found, so nothing changes.
	 */
	private void updateHoleStrokes(int strokes, int holeIndex,
			boolean isUsingHolder) {
		String strokeText = "";
		if (strokes > 0) {
			strokeText = strokes + "";
		}
		ViewGroup rowToUse = null;
		if (holeIndex < 9) {
			rowToUse = (ViewGroup) findViewById(R.id.tableRowHolesFrontStrokes);
		} else if (holeIndex < 18) {
			rowToUse = (ViewGroup) findViewById(R.id.TableRowHolesBackStrokes);
		}
		// Cell tags are "10" plus the one-based hole number: index 0 gives "101" and index 9 gives
		// "1010".
		TextView holeTextView = (TextView) findTaggedView(rowToUse,
				"10" + (holeIndex + 1));
		if (holeTextView != null) {
			holeTextView.setText(strokeText);
			holeTextView.setTextColor(getStrokeColor(holeIndex, isUsingHolder));
			setHoleCellStyle(holeIndex, getCellDrawable(holeIndex,
					isUsingHolder), getSelectedCellDrawable(),
					getStrokeColor(holeIndex, isUsingHolder));
		}
	}

	/**
	 * Applies the text color and shape to a hole's cell, and borderDrawable to a separate border
	 * view tagged "1000" plus the hole number, such as "10001" for index 0. A null borderDrawable
	 * removes the selection frame. Unlike updateHoleStrokes, this sends every index of 9 or more
	 * to the back row.
	 */
	private void setHoleCellStyle(int holeIndex, Drawable drawable,
			Drawable borderDrawable, int color) {
		ViewGroup rowToUse = null;
		if (holeIndex < 9) {
			rowToUse = (ViewGroup) findViewById(R.id.tableRowHolesFrontStrokes);
		} else {
			rowToUse = (ViewGroup) findViewById(R.id.TableRowHolesBackStrokes);
		}
		View holeTextView = findTaggedView(rowToUse, "10" + (holeIndex + 1));
		View borderView = findTaggedView(rowToUse, "1000" + (holeIndex + 1));
		if (holeTextView != null) {
			((TextView) holeTextView).setTextColor(color);
			holeTextView.setBackgroundDrawable(drawable);
			borderView.setBackgroundDrawable(borderDrawable);
		}
	}

	/**
	 * Shared by the plus, putt and penalty buttons. It appends a stroke of the given type, marked
	 * with the scorecard as its source, to the current hole and then redraws through
	 * onStrokeChanged. Once the hole already holds maxStrokes strokes, the tap still gives haptic
	 * feedback but adds nothing.
	 */
	private void addStroke(StrokeType type, View v) {
		final GameRoundService service = gameService.bind(false);
		if (service == null) {
			Log.w("SCORECARD",
					"Service not running, ignoring onPlusButtonClick");
		} else {
			v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
			if (service.getStrokeCount(service.touchActivity()) < maxStrokes) {
				StrokeBuilder strokeBuilder = Stroke.newBuilder();
				strokeBuilder.setType(type);
				// A position is attached only when GPS is enabled, a fix exists and getPosition
				// returns one; otherwise the stroke carries no position.
				if (service.isGpsEnabled() && service.hasLocation()) {
					Position position = service.getPosition();
					if (position != null) {
						strokeBuilder.setPosition(TimeFormatter.createStrokePosition(position, service.getAccuracy()));
					}
				}
				strokeBuilder.setSource(StrokeSource.SCORECARD);
				service.addStroke(strokeBuilder.build(), service.touchActivity());
				onStrokeChanged();
			}
		}
	}

	/**
	 * Fills the front, center and back labels with the distances from the current position to the
	 * current hole's green. They show "----" when the service is null, the accuracy check fails,
	 * the course is uncharted or no position exists. updateGpsIcon reads the center label written
	 * here.
	 */
	void computeDistances(GameRoundService service) {
		DistanceInfo distanceInfo = null;
		String frontDistanceText = "----";
		String centerDistanceText = "----";
		String backDistanceText = "----";

		// Distances are computed only while getAccuracy is below appVersionCode. Above that same
		// bound, updateGpsIcon shows gps1 and hides the unit label.
		if ((service != null) && (service.getAccuracy() < GameRoundService.appVersionCode)) {
			final GameRoundService mBoundService = gameService.getService();
			if (mBoundService == null) {
				Log.w("SCORECARD",
						"Service not running, ignoring computeDistances");
			} else if (!mBoundService.isUncharted()
					&& mBoundService.hasLocation()) {
				Position position = mBoundService.getPosition();
				if (position != null) {
					Green green = mBoundService
							.getHole(mBoundService.touchActivity()).getGreen();
					distanceInfo = new DistanceInfo();
					distanceInfo.front = GeoUtil.distance(position,
							green.getFront());
					distanceInfo.center = GeoUtil.distance(position,
							green.getCenter());
					distanceInfo.back = GeoUtil.distance(position,
							green.getBack());
				}
			}
			if (distanceInfo != null) {
				frontDistanceText = GeoUtil.formatDistance(distanceInfo.front,
						units, true, false);
				centerDistanceText = GeoUtil.formatDistance(distanceInfo.center,
						units, true, false);
				backDistanceText = GeoUtil.formatDistance(distanceInfo.back,
						units, true, false);
			}
		}

		TextView frontDistanceTextView = (TextView) findViewById(R.id.textViewFrontDist);
		TextView centerDistanceTextView = (TextView) findViewById(R.id.textViewCenterDist);
		TextView backDistanceTextView = (TextView) findViewById(R.id.textViewBackDist);

		frontDistanceTextView.setText(frontDistanceText);
		centerDistanceTextView.setText(centerDistanceText);
		backDistanceTextView.setText(backDistanceText);
	}

	/**
	 * Chooses among four GPS icons: gps0 without a location, gps1 when getAccuracy exceeds
	 * appVersionCode, gps2 when it exceeds goodAccuracyThreshold, and gps3 otherwise. The unit
	 * label is visible only in the gps2 and gps3 cases.
	 */
	void updateGpsIcon(GameRoundService service) {
		ImageView gpsImageView = (ImageView) findViewById(R.id.imageViewGps);
		if ((service != null) && service.hasLocation()) {
			if (service.getAccuracy() > GameRoundService.appVersionCode) {
				findViewById(R.id.textViewUnits).setVisibility(View.INVISIBLE);
				gpsImageView.setImageResource(R.drawable.gps1);
			} else if (service.getAccuracy() > GameRoundService.goodAccuracyThreshold) {
				findViewById(R.id.textViewUnits).setVisibility(View.VISIBLE);
				gpsImageView.setImageResource(R.drawable.gps2);
				// Mark the center distance as approximate
				TextView centerDistanceTextView = (TextView) findViewById(R.id.textViewCenterDist);
				String centerDistanceText = centerDistanceTextView.getText().toString();
				// The length check adds the mark only once: "123" becomes "123?", while "123?" and
				// the "----" placeholder have four characters and are left alone.
				if (centerDistanceTextView.length() <= 3) {
					centerDistanceTextView.setText(centerDistanceText + "?");
				}
			} else {
				findViewById(R.id.textViewUnits).setVisibility(View.VISIBLE);
				gpsImageView.setImageResource(R.drawable.gps3);
			}
		} else {
			findViewById(R.id.textViewUnits).setVisibility(View.INVISIBLE);
			gpsImageView.setImageResource(R.drawable.gps0);
		}
	}

	/**
	 * Rewrites the front, back and total sums, the current hole's cell and its shot, putt and
	 * penalty counts, then both projections. isUsingHolder is passed on to the cell, so with false
	 * the current cell gets no shape and black text.
	 */
	private void showCurrentScoreAndTotals(boolean isUsingHolder) {
		final GameRoundService mBoundService = gameService.getService();
		if (mBoundService == null) {
			Log.w("SCORECARD",
					"Service not running, ignoring showCurrentScoreAndTotals");
		} else {
			((TextView) findViewById(R.id.textTotal)).setText(""
					+ (getFrontNineTotal() + getBackNineTotal()));
			((TextView) findViewById(R.id.FrontValue)).setText(""
					+ getFrontNineTotal());
			((TextView) findViewById(R.id.BackValue)).setText(""
					+ getBackNineTotal());
			int strokes = getCurrentHoleStrokes();
			int holeIdx = mBoundService.touchActivity();
			updateHoleStrokes(strokes, holeIdx, isUsingHolder);
			TextView numberOfShots = (TextView) findViewById(R.id.textViewNumberShots);
			TextView numberOfPutts = (TextView) findViewById(R.id.textViewNumberPutts);
			TextView numberOfPenalties = (TextView) findViewById(R.id.textViewNumberPenalties);
			holeIdx = mBoundService.touchActivity();
			numberOfShots.setText("" + getCurrentHoleStrokes());
			numberOfPutts.setText("" + mBoundService.getPuttCount(holeIdx));
			numberOfPenalties.setText("" + mBoundService.getPenaltyCount(holeIdx));
			updateTrackingToScore();
			updateTrackingToTimeText();
		}
	}

	/**
	 * Text color that goes with getCellDrawable: white on the solid shapes and black everywhere
	 * else, including every case where getCellDrawable returns null. The && binds tighter than ||,
	 * so the bound of 10 strokes applies only to the over-par side.
	 */
	private int getStrokeColor(int holeIndex, boolean isUsingHolder) {
		int color = Color.BLACK;
		int strokes = gameService.getService().getStrokeCount(holeIndex);
		if ((strokes != 0)
				&& !gameService.getService().isUncharted() && isUsingHolder) {
			int par = gameService.getService().getHole(holeIndex).getPar();
			if ((strokes <= (par - 2)) || (strokes >= (par + 2))
					&& (strokes < 10)) {
				color = Color.WHITE;
			}
		}
		return color;
	}

	private String createScoreCardImage() {
		String localImagePath = null;
		View v = findViewById(R.id.tableLayoutScoreCard);
		v.setDrawingCacheEnabled(true);
		int measureSpec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		v.measure(measureSpec, measureSpec);
		v.buildDrawingCache(true);
		Bitmap b = v.getDrawingCache();

		if (b == null) {
			com.flurry.android.e.a("Warning createScoreCardImage: bitmap cache unavailable");
		} else {
			Bitmap pngBitmap = Bitmap.createBitmap(b);
			try {
				File directory = getExternalCacheDir();
				if (directory == null) {
					// No external cache dir, use the external storage root
					directory = Environment.getExternalStorageDirectory();
				}
				File file = new File(directory, "GolfPadScorecard.png");
				String message = "Saving to image file " + file;
				FileOutputStream fos = new FileOutputStream(file);
				try {
					// PNG is lossless, so the quality value of 100 is ignored. close sits in
					// finally so the stream is closed even when compress or flush throws.
					pngBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
					fos.flush();
				} finally {
					fos.close();
				}
				localImagePath = "file://" + file.getAbsolutePath();
			} catch (IOException e) {
				Log.e("SCORECARD", "Unable to create image " + e.toString());
			}
		}
		return localImagePath;
	}

	/**
	 * Stroke count of the current hole. It calls getService without a null check, so it expects
	 * the service to be bound.
	 */
	private int getCurrentHoleStrokes() {
		int holeOn = gameService.getService().touchActivity();
		return gameService.getService().getStrokeCount(holeOn);
	}

	/**
	 * Loads the round or course passed in this screen's launch intent into the service. A
	 * serialized round in protoRound wins. Otherwise a startTimestamp within 10 seconds of now, in
	 * either direction, starts a new round on the course that CourseExtrasReader builds from the
	 * extras. Used extras are removed so a later call on the same intent does not repeat the
	 * setup.
	 */
	void setCourseToPlay() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			GameRoundService mBoundService = gameService.getService();
			if (mBoundService == null) {
				Log.w("SCORECARD", "Service not running, ignoring setCourseToPlay");
			} else {
				try {
					byte[] roundBytes = extras.getByteArray("protoRound");
					if (roundBytes != null) {
						try {
							// A round that fails to parse is replaced by the default course, and
							// both extras are dropped so the failing data is not parsed again.
							mBoundService.setRound(Round.parseFrom(roundBytes));
						} catch (Exception e) {
							Log.e("SCORECARD", "", e);
							mBoundService.setCourse(Course.createDefault());
							getIntent().removeExtra("protoRound");
							getIntent().removeExtra("startTimestamp");
						}
					} else {
						// Bundle.getLong returns 0 for a missing key, so an intent with neither
						// extra leaves the service's current round as it is.
						long startTimestamp = extras.getLong("startTimestamp");
						if (startTimestamp != 0L) {
							// Example: a timestamp 4000 ms old gives an age of 4000 and starts the
							// round; one 12000 ms old is ignored.
							long intentAge = Math.abs(System.currentTimeMillis() - startTimestamp);
							// Only start a new round from a recent intent
							if (intentAge <= 10000L) {
								Course course = Course.create(new CourseExtrasReader(this, extras));
								String message = "Starting a new round. Course: " + course.toString()
										+ ". Intent age: " + intentAge + "ms";
								mBoundService.setCourse(course);
								getIntent().removeExtra("protoCourse");
								getIntent().removeExtra("protoCourseSecond");
								getIntent().removeExtra("startTimestamp");
							}
						}
					}
				} catch (Exception e) {
					Log.e("SCORECARD", "Exception while processing intent extras, will use current save round", e);
				}
			}
		}
	}

	/**
	 * Sums indexes 0 to 8 whatever getHoleCount returns.
	 */
	private int getFrontNineTotal() {
		int frontNineTotal = 0;
		for (int i = 0; i < 9; i++) {
			frontNineTotal += gameService.getService().getStrokeCount(i);
		}
		return (frontNineTotal);
	}

	/**
	 * Sums indexes 9 to 17 whatever getHoleCount returns; the screen's total is this plus
	 * getFrontNineTotal.
	 */
	private int getBackNineTotal() {
		int backNineTotal = 0;
		for (int i = 9; i < 18; i++) {
			backNineTotal += gameService.getService().getStrokeCount(i);
		}
		return (backNineTotal);
	}

	/**
	 * Redraws after the current hole has moved: it selects the new cell and refreshes its counts,
	 * the navigation and delete buttons, both projections and the distances. The caller must first
	 * restore the old cell, as onNextButtonClick, onPrevButtonClick and onScoreTableClick do.
	 */
	private void handleHoleSelectionChange() {
		GameRoundService mBoundService = gameService.getService();
		if (mBoundService == null) {
			Log.w("SCORECARD",
					"Service not running, ignoring handleHoleSelectionChange");
		} else {
			int holeIdx = mBoundService.touchActivity();
			setHoleCellStyle(holeIdx, getCellDrawable(holeIdx, true),
					getSelectedCellDrawable(), getStrokeColor(holeIdx, true));
			// Cleared before the projections run, so the newly selected hole counts as played
			// again when it has strokes.
			scoreChanged = false;

			// Show prev/next state properly
			Button prevButton = (Button) findViewById(R.id.buttonPrev);
			Button nextButton = (Button) findViewById(R.id.buttonNext);
			TimeFormatter.updateNavButtons(mBoundService, prevButton, nextButton);

			TextView numberOfShots = (TextView) findViewById(R.id.textViewNumberShots);
			TextView numberOfPutts = (TextView) findViewById(R.id.textViewNumberPutts);
			TextView numberOfPenalties = (TextView) findViewById(R.id.textViewNumberPenalties);
			
			numberOfShots.setText("" + getCurrentHoleStrokes());
			numberOfPutts.setText("" + mBoundService.getPuttCount(holeIdx));
			numberOfPenalties.setText("" + mBoundService.getPenaltyCount(holeIdx));
			updateDeleteButton();
			updateTrackingToScore();
			updateTrackingToTimeText();
			computeDistances(mBoundService);
		}
	}

	/**
	 * Runs after an edit on the current hole. It sets scoreChanged so both projections treat that
	 * hole as still in progress, and redraws with isUsingHolder false, so the edited cell shows
	 * its number without a shape until the next hole change or full redraw.
	 */
	private void onStrokeChanged() {
		scoreChanged = true;
		showCurrentScoreAndTotals(false);
		updateDeleteButton();
	}

	/**
	 * Redraws every cell up to getHoleCount. The second setHoleCellStyle call, with a null border,
	 * removes the selection border that updateHoleStrokes has just put on each cell;
	 * showCurrentScoreAndTotals then puts it back on the current hole only.
	 */
	private void updateScorecard() {
		GameRoundService mBoundService = gameService.getService();
		if (mBoundService != null) {
			for (int idx = 0; idx < mBoundService.getHoleCount(); ++idx) {
				int strokes = mBoundService.getStrokeCount(idx);
				updateHoleStrokes(strokes, idx, true);
				setHoleCellStyle(idx, getCellDrawable(idx, true), null,
						getStrokeColor(idx, true));
			}
			showCurrentScoreAndTotals(true);
		} else {
			Log.w("SCORECARD", "Service not running, ignoring updateScorecard");
		}
	}

	private Drawable getSelectedCellDrawable() {
		return getResources().getDrawable(R.drawable.selected_cell);
	}

	/**
	 * Writes the pars of holes 0 to 17 into PareLabel1 to PareLabel18, then the course's front and
	 * back par totals.
	 */
	private void setParsToTable() {
		GameRoundService mBoundService = gameService.getService();
		if (mBoundService == null) {
			Log.w("SCORECARD", "Service not running, ignoring setParsToTable");
			return;
		}

		((TextView) findViewById(R.id.PareLabel1)).setText(mBoundService
				.getHole(0).getPar()
				+ "");
		((TextView) findViewById(R.id.PareLabel2)).setText(mBoundService
				.getHole(1).getPar()
				+ "");
		((TextView) findViewById(R.id.PareLabel3)).setText(mBoundService
				.getHole(2).getPar()
				+ "");
		((TextView) findViewById(R.id.PareLabel4)).setText(mBoundService
				.getHole(3).getPar()
				+ "");
		((TextView) findViewById(R.id.PareLabel5)).setText(mBoundService
				.getHole(4).getPar()
				+ "");
		((TextView) findViewById(R.id.PareLabel6)).setText(mBoundService
				.getHole(5).getPar()
				+ "");
		((TextView) findViewById(R.id.PareLabel7)).setText(mBoundService
				.getHole(6).getPar()
				+ "");
		((TextView) findViewById(R.id.PareLabel8)).setText(mBoundService
				.getHole(7).getPar()
				+ "");
		((TextView) findViewById(R.id.PareLabel9)).setText(mBoundService
				.getHole(8).getPar()
				+ "");
		((TextView) findViewById(R.id.PareLabel10)).setText(mBoundService
				.getHole(9).getPar()
				+ "");
		((TextView) findViewById(R.id.PareLabel11)).setText(mBoundService
				.getHole(10).getPar()
				+ "");
		((TextView) findViewById(R.id.PareLabel12)).setText(mBoundService
				.getHole(11).getPar()
				+ "");
		((TextView) findViewById(R.id.PareLabel13)).setText(mBoundService
				.getHole(12).getPar()
				+ "");
		((TextView) findViewById(R.id.PareLabel14)).setText(mBoundService
				.getHole(13).getPar()
				+ "");
		((TextView) findViewById(R.id.PareLabel15)).setText(mBoundService
				.getHole(14).getPar()
				+ "");
		((TextView) findViewById(R.id.PareLabel16)).setText(mBoundService
				.getHole(15).getPar()
				+ "");
		((TextView) findViewById(R.id.PareLabel17)).setText(mBoundService
				.getHole(16).getPar()
				+ "");
		((TextView) findViewById(R.id.PareLabel18)).setText(mBoundService
				.getHole(17).getPar()
				+ "");

		int frontNinePar = mBoundService.getCourse().getFrontPar();
		int backNinePar = mBoundService.getCourse().getBackPar();
		((TextView) findViewById(R.id.FrontParLabel)).setText(frontNinePar + "");
		((TextView) findViewById(R.id.BackParLabel)).setText(backNinePar + "");
	}

	/**
	 * Projects the final score from the pace so far. Holes with strokes count as played, except
	 * the current hole while scoreChanged is set; all others count as remaining. Example: 15
	 * strokes on 3 holes of par 12 is +1 per hole, and 15 remaining holes of par 57 add 15 + 57 =
	 * 72, for a projection of 87.
	 */
	private void updateTrackingToScore() {
		GameRoundService mBoundService = gameService.getService();
		if ( mBoundService != null ) {

			int totalStrokes = 0;
			int totalPar = 0;
			int numHolesPlayed = 0;
			int remainingPar = 0;
			int remainingHoles = 0;
			for (int i = 0; i < mBoundService.getHoleCount(); i++) {
				if ((mBoundService.getStrokeCount(i) != 0)
						&& !((i == mBoundService.touchActivity()) && scoreChanged)) {
					totalStrokes += mBoundService.getStrokeCount(i);
					totalPar += mBoundService.getHole(i).getPar();
					numHolesPlayed++;
				} else {
					remainingPar += mBoundService.getHole(i).getPar();
					remainingHoles++;
				}
			}
	
			int estimatedTotalScore = 0;
			String trackingValue = "N/A";
			if (numHolesPlayed > 0) {
				estimatedTotalScore += totalStrokes;
				int diffFromPar = totalStrokes - totalPar;
				double puttingPaceInHoles = diffFromPar / ((double) numHolesPlayed);
				double remainingPuttsPace = puttingPaceInHoles * (remainingHoles);
				// The cast truncates toward zero, and Math.max keeps at least one stroke per
				// remaining hole. With no holes played, the label stays N/A.
				int estimatedRemainingStrokes = (int) remainingPuttsPace + remainingPar;
				estimatedTotalScore += Math.max(estimatedRemainingStrokes,
						remainingHoles);
	
				if (estimatedTotalScore != 0) {
					trackingValue = "" + estimatedTotalScore;
				}
			}
	
			((TextView) findViewById(R.id.textViewTrackingValue))
					.setText(trackingValue);
		} else {
			Log.w("SCORECARD", "Service not running, ignoring updateTrackingToScore");
		}
	}

	/**
	 * Shows the projected round length from getTrackingToTimeMs as hours and minutes, truncated to
	 * the minute: 5430000 ms is 90 minutes and shows 1:30.
	 */
	private void updateTrackingToTimeText() {
		TextView trackingToValue = (TextView) findViewById(R.id.TextViewTrackingToTimeValue);
		long estimatedPaceMillis = getTrackingToTimeMs();

		String messageVal = "String estimatedPaceMillis=" + estimatedPaceMillis;

		// Non-positive estimates or 7 hours or more show N/A
		String setVal = "N/A";
		if ((estimatedPaceMillis > 0) && (estimatedPaceMillis < 25200000)) {
			// Get the minutes
			long minutesVal = estimatedPaceMillis / (60l * 1000l);

			long hoursRemainder = minutesVal / 60l;
			long minuteRemainder = minutesVal % 60l;

			setVal = String.format("%d:%02d", hoursRemainder, minuteRemainder);
		}
		trackingToValue.setText(setVal);
	}

	/**
	 * Projects the total round time from the time elapsed since the round start, using the same
	 * played and remaining split as updateTrackingToScore. Returns a value strictly between 0 and
	 * 7 hours, or -1 in every other case, including a finished round, no holes played and an
	 * unbound service.
	 */
	private long getTrackingToTimeMs() {
		final long currentTimeMillis = System.currentTimeMillis();
		int totalPar = 0;
		int numHolesPlayed = 0;
		int remainingPar = 0;
		int remainingHoles = 0;
		long estimatedPaceMillis = -1;
		GameRoundService mBoundService = gameService.getService();
		if ( mBoundService == null ) {
			Log.w("SCORECARD", "Service not running, ignoring getTrackingToTimeMs");
		} else {
			if (mBoundService.isFinished()) {
				estimatedPaceMillis = 0;
			} else {
				for (int i = 0; i < mBoundService.getHoleCount(); i++) {
					if ((mBoundService.getStrokeCount(i) != 0)
							&& !((i == mBoundService.touchActivity()) && scoreChanged)) {
						totalPar += mBoundService.getHole(i).getPar();
						numHolesPlayed++;
					} else {
						remainingPar += mBoundService.getHole(i).getPar();
						remainingHoles++;
					}
				}
	
				final long millisElapsed = currentTimeMillis
						- mBoundService.getRoundStartTime();
				if (numHolesPlayed > 0) {
					if (totalPar != 0) {
						// Time per par stroke, floored at one minute. Example: 120 minutes over 9
						// holes of par 36 is 200000 ms per stroke; 36 remaining par adds 7200000
						// ms, for 14400000 ms in all, shown as 4:00.
						long millisPerStroke = millisElapsed / (long) totalPar;
						millisPerStroke = Math.max(millisPerStroke, 60l * 1000l);
						long millisRemaining = remainingPar * millisPerStroke;
						estimatedPaceMillis = millisRemaining + millisElapsed;
					} else {
						// Reached only when the played holes sum to a par of zero; the pace is
						// then taken per hole.
						long millisPerHole = millisElapsed
								/ (long) numHolesPlayed;
						long millisRemaining = remainingHoles * millisPerHole;
						estimatedPaceMillis = millisRemaining + millisElapsed;
					}
				} else {
					// No holes played yet, default to N/A, init estimate of
					// zero
					estimatedPaceMillis = 0;
				}
	
				String messageVal = "started at "
						+ new Date(mBoundService.getRoundStartTime());
				messageVal = "now " + new Date(currentTimeMillis);
				messageVal = "spent " + (millisElapsed / (60 * 1000)) + " minutes";
				messageVal = "estimated pace " + (estimatedPaceMillis / (60 * 1000))
						+ " minutes";
			}
	
	
			if ((estimatedPaceMillis > 0) && (estimatedPaceMillis < 25200000)) {
				String messageVal = "estimatedPaceMillis=" + estimatedPaceMillis;
			} else {
				// Turns 0, and estimates of 7 hours or more, into -1, so the paceOfPlay extras
				// receive either a positive estimate or -1.
				estimatedPaceMillis = -1;
			}
		}

		return estimatedPaceMillis;
	}

	/**
	 * Delete is enabled only when the current hole has strokes to remove.
	 */
	private void updateDeleteButton() {
		Button deleteButton = (Button) findViewById(R.id.buttonDelete);
		if (getCurrentHoleStrokes() == 0) {
			deleteButton.setClickable(false);
			deleteButton.setEnabled(false);
		} else {
			deleteButton.setClickable(true);
			deleteButton.setEnabled(true);
		}
	}

	/**
	 * True between a stroke edit and the next hole change. While it is set, both projections leave
	 * the current hole out of the played holes.
	 */
	private boolean scoreChanged = false;

	/**
	 * Opens ExtendedScoreCard with the round serialized under protoRound. The clicked view is made
	 * unclickable to block repeat taps, and onResume makes the menu views clickable again.
	 */
	public void OnExtendedScoreCardClick(View v) {
		if (v != null) {
			v.setClickable(false);
		}
		final GameRoundService mBoundService = gameService.bind(
				false);
		if (mBoundService == null) {
			Log.w("SCORECARD",
					"Service not running, ignoring  OnExtendedScoreCardClick");
		} else {
			Intent nextIntent = new Intent(this, ExtendedScoreCard.class);
			nextIntent.putExtra("protoRound", mBoundService.getRound()
					.toByteArray());
			startActivity(nextIntent);
		}
	}

	/**
	 * Opens Statistics with the serialized round and the pace from getTrackingToTimeMs, which may
	 * be -1.
	 */
	public void OnMoreStatsClick(View v) {
		v.setClickable(false);
		final GameRoundService mBoundService = gameService.bind(
				false);
		if (mBoundService == null) {
			Log.w("SCORECARD",
					"Service not running, ignoring OnMoreStatsClick");
		} else {
			Intent nextIntent = new Intent(this, Statistics.class);
			nextIntent.putExtra("paceOfPlay", getTrackingToTimeMs());
			nextIntent.putExtra("protoRound", mBoundService.getRound()
					.toByteArray());
			startActivity(nextIntent);
		}
	}

	/**
	 * Back first closes an open totals drawer. Otherwise a historical round leaves at once, while
	 * a live one asks for confirmation. The positive button calls ScoreCard.super.onBackPressed,
	 * because inside the anonymous listener a plain super refers to the listener's own superclass.
	 * The negative button's listener is empty, so the dialog simply closes.
	 */
	@Override
	public void onBackPressed() {
		if (totalSlider.isOpened()) {
			totalSlider.animateClose();
		} else {
			final GameRoundService mBoundService = gameService.bind(
					false);
			if (mBoundService == null) {
				Log.w("SCORECARD",
						"Service not running, ignoring onBackPressed");
			} else {
				String message = "onBackPressed() mBoundService.isHistorical()="
						+ (mBoundService.isHistorical());

				if (!mBoundService.isHistorical()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage("Are you sure you want to finish this round?")
							.setCancelable(true)
							.setPositiveButton("Finish Round",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											ScoreCard.super.onBackPressed();
										}
									})
							.setNegativeButton("Keep Playing",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
										}
									});
					AlertDialog alert = builder.create();
					alert.show();
				} else {
					super.onBackPressed();
				}
			}
		}
	}

	/**
	 * setContentView rebuilds the whole view tree, so the drawer reference is fetched again and,
	 * when the service is bound, doFullRefresh fills the new views.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		setContentView(R.layout.score_card);
		totalSlider = (MultiDirectionSlidingDrawer) findViewById(R.id.TotalSlider);
		GameRoundService mBoundService = gameService.getService();
		if (mBoundService != null) {
			doFullRefresh();
		}
	}

	/**
	 * Creates the service connector and the layout; binding waits until onResume.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if ((currentActivity != null) && !currentActivity.equals(this)) {
			com.flurry.android.e.a("Warning MultipleActivities");
			Log.e("SCORECARD", "OnCreate() !mMyActiviy.equals(this)");
		}
		currentActivity = this;

		gameService = new GameRoundServiceConnector(this, new ScoreCardServiceListener(this));

		// Sets a 32-bit RGBA window format before the content view is set.
		getWindow().getAttributes().format = android.graphics.PixelFormat.RGBA_8888;

		setContentView(R.layout.score_card);

		// RoundRecorder is started only if it reports that it has not started yet.
		RoundRecorder roundRecorder = new RoundRecorder(this);
		if (!roundRecorder.isStarted()){
			roundRecorder.start();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		String message = "onDestroy() isFinishing=" + isFinishing();

		// Clearing the static reference keeps the next onCreate from reporting a second instance.
		currentActivity = null;
	}

	/**
	 * Ends the round. A historical round leaves as a confirmed back press would, without the
	 * dialog. A live round opens RoundSummary with the pace estimate, the start time, a scorecard
	 * image path and the serialized round.
	 */
	public void onFinishRoundButtonClick(View v) {
		if (v != null) {
			v.setClickable(false);
		}

		final GameRoundService mBoundService = gameService.bind(
				false);
		if (mBoundService == null) {
			Log.w("SCORECARD",
					"Service not running, ignoring onFinishRoundButtonClick");
		} else {
			com.flurry.android.e.a("FinishRoundClicked");
			if (mBoundService.isHistorical()) {
				super.onBackPressed();
			} else {
				Intent nextIntent = new Intent(this, RoundSummary.class);
				long pacePuttingVal = getTrackingToTimeMs();
				String messageVal = "Putting pace of play=" + pacePuttingVal;
				nextIntent.putExtra("paceOfPlay", pacePuttingVal);
				nextIntent.putExtra("startTime", mBoundService.getRoundStartTime());
				// The image is drawn from the current table before RoundSummary starts; the path
				// extra is null when saving failed.
				nextIntent.putExtra("scoreCardImagePath", createScoreCardImage());

				nextIntent.putExtra("protoRound", mBoundService.getRound()
						.toByteArray());
				startActivity(nextIntent);
			}

		}
	}

	/**
	 * Opens the system location settings. When no activity handles that action, the exception is
	 * ignored and nothing happens.
	 */
	public void onGpsSettingsClick(View v) {
		// Show the gps setting
		try {
			Intent in = new Intent(
					android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			startActivity(in);
		} catch (ActivityNotFoundException e) {

		}
	}

	public void onMapButtonClick(View v) {
		Intent gmap = new Intent(this, Map.class);
		startActivity(gmap);
	}

	/**
	 * Removes the current hole's last stroke and redraws; while the hole has no strokes the delete
	 * button is disabled.
	 */
	public void onMinusButtonClick(View v) {
		final GameRoundService mBoundService = gameService.bind(
				false);
		if (mBoundService == null) {
			Log.w("SCORECARD",
					"Service not running, ignoring onMinusButtonClick");
		} else {
			v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
			mBoundService.removeLastStroke(mBoundService.touchActivity());
			onStrokeChanged();
		}
	}

	/**
	 * An empty override, so a new intent sent to this running instance is dropped, and getIntent
	 * still returns the launch intent that setCourseToPlay reads.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
	}

	/**
	 * Moves to the next hole unless the current one is the last of getHoleCount. The old cell is
	 * first redrawn with its shape and without the selection border.
	 */
	public void onNextButtonClick(View v) {
		final GameRoundService mBoundService = gameService.bind(
				false);
		if (mBoundService == null) {
			Log.w("SCORECARD",
					"Service not running, ignoring onNextButtonClick");
		} else {
			v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
			int currentHoleIndex = mBoundService.touchActivity();
			if (currentHoleIndex + 1 < mBoundService.getHoleCount()) {
				setHoleCellStyle(currentHoleIndex, getCellDrawable(currentHoleIndex, true),
						null, getStrokeColor(currentHoleIndex, true));
				currentHoleIndex++;
				mBoundService.setCurrentHole(currentHoleIndex);
				handleHoleSelectionChange();
			}
		}
	}

	/**
	 * Handles the remove-ads and preferences items and passes any other item to the framework;
	 * each selection is logged by its title first.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Analytics.logEvent("Menu", "item", (String) item.getTitle());

		boolean isHandled = true;
		Intent intent;
		switch (item.getItemId()) {
		case R.id.itemRemoveAds:
			intent = new Intent(this, Upgrade.class);
			startActivity(intent);
			break;
		case R.id.preferences:
			intent = new Intent(this, Preferences.class);
			startActivity(intent);
			break;
		default:
			isHandled = super.onOptionsItemSelected(item);
		}
		return isHandled;
	}

	/**
	 * Undoes what onResume starts, stopping the refresher before unbinding the service.
	 */
	@Override
	public void onPause() {
		super.onPause();
		String message = "onPause(), isFinishing=" + isFinishing()
				+ ", GamerRoundService=" + gameService.getService();
		lifecycleHelper.stop();
		gameService.unbind();
	}

	public void onPenaltyButtonClick(View v) {
		addStroke(StrokeType.PENALTY, v);
	}

	/**
	 * Sends a stroke draft to ClubSelection as serialized bytes with selectedStrokeIndex -1. The
	 * draft has the scorecard as source, a position when one is available and no type. Nothing is
	 * added to the round here, and maxStrokes is not checked.
	 */
	public void onPlusShotAvancedButtonClick(View v) {
		final GameRoundService mBoundService = gameService.bind(
				false);
		if (mBoundService == null) {
			Log.w("SCORECARD",
					"Service not running, ignoring onPlusButtonClick");
		} else {
			v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
			StrokeBuilder strokeBuilder = Stroke.newBuilder();
			strokeBuilder.setSource(StrokeSource.SCORECARD);

			if (mBoundService.isGpsEnabled() && mBoundService.hasLocation()) {
				Position position = mBoundService.getPosition();
				if (position != null) {
					strokeBuilder.setPosition(TimeFormatter.createStrokePosition(position, mBoundService.getAccuracy()));
				}
			}
			Intent nextIntent = new Intent(this, ClubSelection.class);
			nextIntent.putExtra("strokeCandidate", strokeBuilder.build().toByteArray());
			nextIntent.putExtra("selectedStrokeIndex", -1);
			startActivity(nextIntent);
		}
	}

	public void onPlusShotButtonClick(View v) {
		addStroke(StrokeType.REGULAR, v);
	}

	/**
	 * Runs each time the menu is shown, so the remove-ads item disappears once BillingManager
	 * reports the upgrade.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		BillingManager billingManager = BillingManager
				.getInstance((Context) this);
		if (billingManager.isUpgraded()) {
			menu.removeItem(R.id.itemRemoveAds);
		}
		return super.onPrepareOptionsMenu(menu);
	}
	
	/**
	 * Built with this activity when the instance is constructed, before onCreate; started in
	 * onResume and stopped in onPause.
	 */
	private ScoreCardRefresher lifecycleHelper = new ScoreCardRefresher(this);

	/**
	 * Mirror of onNextButtonClick that stops at index 0.
	 */
	public void onPrevButtonClick(View v) {
		final GameRoundService mBoundService = gameService.bind(
				false);
		if (mBoundService == null) {
			Log.w("SCORECARD",
					"Service not running, ignoring onPrevButtonClick");
		} else {
			v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
			int currentHoleIndex = mBoundService.touchActivity();
			if (currentHoleIndex > 0) {
				setHoleCellStyle(currentHoleIndex, getCellDrawable(currentHoleIndex, true),
						null, getStrokeColor(currentHoleIndex, true));
				currentHoleIndex--;
				mBoundService.setCurrentHole(currentHoleIndex);
				handleHoleSelectionChange();
			}
		}
	}

	public void onPuttButtonClick(View v) {
		addStroke(StrokeType.PUTT, v);
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	/**
	 * Makes clickable again the menu views that click handlers disable before leaving the screen,
	 * closes the totals drawer and marks this as the active screen, then binds the service and
	 * starts the refresher.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		View btn2 = (View) findViewById(R.id.buttonMenuFinish);
		View btn3 = (View) findViewById(R.id.buttonMenuExtSc);
		View btn4 = (View) findViewById(R.id.buttonMenuMap);
		View btn5 = (View) findViewById(R.id.tableRowMoreStat);
		btn3.setClickable(true);
		btn4.setClickable(true);
		btn2.setClickable(true);
		btn5.setClickable(true);

		CourseSelector.getInstance(this).setActiveScreen(
				"ScoreCard");

		com.flurry.android.e.a();

		totalSlider = (MultiDirectionSlidingDrawer) findViewById(R.id.TotalSlider);
		if (totalSlider.isOpened()) {
			totalSlider.close();
		}

		// Calls bind(true) here, where the handlers call bind(false); onPause undoes both this
		// call and the refresher start.
		gameService.bind(true);
		lifecycleHelper.start();
	}

	/**
	 * Selects the tapped hole from the cell's tag. A tag shorter than three characters is the
	 * one-based hole number, so "5" gives index 4. A longer tag drops its first two characters, so
	 * "101" gives 0 and "1018" gives 17.
	 */
	public void onScoreTableClick(View v) {
		final GameRoundService mBoundService = gameService.bind(
				false);
		if (mBoundService == null) {
			Log.w("SCORECARD",
					"Service not running, ignoring onScoreTableClick");
		} else {
			String tag = (String) v.getTag();
			String messageValis = "tag=" + tag;
			int tappedIndex = 0;
			if (tag.length() < 3) {
				tappedIndex = Integer.parseInt(tag) - 1;
			} else {
				tappedIndex = Integer.parseInt(tag.substring(2)) - 1;
			}
			int currentHoleIndex = mBoundService.touchActivity();
			setHoleCellStyle(currentHoleIndex, getCellDrawable(currentHoleIndex, true),
					null, getStrokeColor(currentHoleIndex, true));
			mBoundService.setCurrentHole(tappedIndex);
			handleHoleSelectionChange();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Opens Preferences; a changed unit takes effect on the next doFullRefresh, which reads
	 * listUnits again.
	 */
	public void onUnitsLabelClick(View v) {
		Intent intent = new Intent(getBaseContext(), Preferences.class);
		startActivity(intent);
	}
}
