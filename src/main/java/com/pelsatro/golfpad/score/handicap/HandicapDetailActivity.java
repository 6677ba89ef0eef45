/*
 * Shows one contact's handicap index and the rounds behind it, and lets the user switch the
 * handicap system or edit, rescore, exclude or delete a round. onResume reloads the contact from
 * PlayerDirectory and calls setupHandicapSpinner, which fills the system spinner and starts a
 * LoadHandicapTask. That task computes a HandicapResult off the main thread and hands it to
 * showHandicap, which sets the title and refills HandicapRoundAdapter. Choosing another system
 * saves it on the contact and reloads. Round actions either change the stored round and reload
 * directly, or load it into AppSession and open another screen whose OK result triggers a session
 * recalculation and sync.
 */
package com.pelsatro.golfpad.score.handicap;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.v.t0;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.HandicapSystem;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.round.tee.TeeSelectionActivity;
import com.pelsatro.golfpad.score.ExtendedScoreCard;
import com.pelsatro.golfpad.score.quickscore.QuickScoreActivityReDo;

import base.BaseActivity;
import d.b.a.e2.IntervalFilter;
import scoresession.AppSession;
import scoresession.ScoreSessionListener;
import d.b.a.m1.RepositoryProvider;
import d.b.a.v0.ContactStore;
import d.b.a.v0.PlayerDirectory;
import d.b.a.y0.EditRoundDialogBinding;
import d.b.a.y0.HandicapDetailBinding;
import d.b.a.y0.RoundItemBinding;
import d.b.a.y0.RoundItemHandicapsBinding;
import d.b.a.y1.k1.HandicapCalculator;
import d.b.a.y1.k1.HandicapResult;
import d.b.a.y1.k1.HandicapRound;
import d.b.a.z1.j.Round2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HandicapDetailActivity extends BaseActivity {

  /**
   * Defaults to "self" when the intent carries no contact_id; used to look up the contact on each
   * resume and to find this player's id inside a round.
   */
  public String contactId = "self";
  /**
   * Reloaded from PlayerDirectory in onResume, replaced by a rebuilt copy when the spinner changes
   * system, and read by LoadHandicapTask on its worker thread.
   */
  public Contact contact;
  /**
   * Taken from the handicap_source extra; NONE closes the screen in onCreate, and its enum number
   * minus one is the spinner position.
   */
  public HandicapSystem handicapSystem = HandicapSystem.NONE;

  /**
   * Holds either a RoundItemBinding or a RoundItemHandicapsBinding; onBindViewHolder casts it
   * according to the view type.
   */
  public static class RoundViewHolder extends RecyclerView.ViewHolder {

    public ViewDataBinding binding;

    public RoundViewHolder(ViewDataBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  /**
   * Inner rather than static so each row's edit click can reach the activity's
   * showEditRoundDialog; showHandicap replaces its list wholesale.
   */
  public class HandicapRoundAdapter extends RecyclerView.Adapter {

    public final List<HandicapRound> rounds = new ArrayList<>();

    // Rounds made up of two nines use the nine-hole layout.
    @Override
    public int getItemViewType(int position) {
      // Type 2 is a single full row, type 1 a total row with nested nine-hole rows.
      if (rounds.get(position).firstNine == null) {
        return 2;
      } else {
        return 1;
      }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
      int layout;
      // Type 1 needs the layout that nests a total row and two nine-hole rows.
      if (viewType == 1) {
        layout = R.layout.round_item_handicaps_nine;
      } else {
        layout = R.layout.round_item_handicaps;
      }
      return new RoundViewHolder(DataBindingUtil.inflate(getLayoutInflater(), layout, parent, false));
    }

    public final void bindRound(RoundItemBinding binding, final HandicapRound round) {
      binding.setDate(round.date);
      binding.setCourseName(round.courseName);
      // Any one of the three conditions greys the row out: not counted toward the index, not
      // eligible, or flagged excluded on the stored round.
      binding.setDimmed(!round.counted || !round.eligible || ((Round2) round.round).isExcludedFromHandicap());
      binding.setDifferential(round.differential);
      binding.setCounted(round.counted);
      // The lambda captures this row's round, so tapping edit opens the dialog for that round.
      binding.setOnEditClick(v -> HandicapDetailActivity.this.showEditRoundDialog(round));
      binding.badge.setVisibility(round.showBadge ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      RoundViewHolder holder = (RoundViewHolder) viewHolder;
      HandicapRound round = rounds.get(position);
      // Re-derives the type from the data; this matches the holder because onCreateViewHolder
      // picked the layout from the same type.
      int rowType = getItemViewType(position);
      if (rowType == 2) {
        RoundItemBinding binding = (RoundItemBinding) holder.binding;
        bindRound(binding, round);

      } else {
        // The total row and the first nine are always bound; the second-nine slot is marked empty
        // and left unbound when there is no second nine.
        RoundItemHandicapsBinding binding = (RoundItemHandicapsBinding) holder.binding;
        bindRound(binding.roundItem, round);
        bindRound(binding.firstNineItem, round.firstNine);
        binding.secondNineItem.setEmpty(round.secondNine == null);
        if (round.secondNine != null) {
          bindRound(binding.secondNineItem, round.secondNine);
        }
      }
    }

    @Override public int getItemCount() {
      return rounds.size();
    }
  }

  /**
   * Static with a weak reference so a pending calculation does not keep a closed activity alive.
   */
  public static class LoadHandicapTask extends AsyncTask<Void, Void, HandicapResult> {

    public WeakReference<HandicapDetailActivity> activityRef;
    public Dialog progressDialog;

    public LoadHandicapTask(HandicapDetailActivity activity, Dialog dialog) {
      this.activityRef = new WeakReference<>(activity);
      this.progressDialog = dialog;
    }

    @Override
    public HandicapResult doInBackground(Void... voids) {
      HandicapDetailActivity activity = activityRef.get();
      if (activity == null) {
        return null;
      }
      // Runs on a worker thread and reads activity.contact directly, so the contact must be loaded
      // before the task starts, as onResume does.
      return HandicapCalculator.get(activity.getApplicationContext()).calculate(activity.contact);
    }

    @Override
    public void onPostExecute(HandicapResult handicap) {
      // The dialog is dismissed before the activity check so it closes even when the result is
      // discarded.
      if (progressDialog != null && progressDialog.isShowing()) {
        progressDialog.dismiss();
      }

      HandicapDetailActivity activity = activityRef.get();
      // doInBackground returns null when the activity was already gone; in either case nothing is
      // shown.
      if (activity == null || handicap == null) {
        return;
      }
      activity.showHandicap(handicap);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled child screens change nothing here.
    if (resultCode != RESULT_OK) {
      return;
    }

    // 22 is the rescoring screen and 20 the tee selection, both started from the edit dialog and
    // both able to change the loaded round, so the score session is recalculated before syncing;
    // 23, the scorecard view, only syncs.
    if (requestCode == 20 || requestCode == 22) {
      if (AppSession.getInstance().hasScoreSession()) {
        AppSession.getInstance().getScoreSession().recalculate();
      }
    }
    AppSession.getInstance().sync();
  }

  public HandicapDetailBinding binding;
  public HandicapRoundAdapter adapter = new HandicapRoundAdapter();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_handicap_detail);
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      contactId = extras.getString("contact_id", "self");
      handicapSystem = HandicapSystem.forNumber(extras.getInt("handicap_source"));
    }

    // Without a handicap system there is nothing to compute, so the screen is closed.
    if (handicapSystem == HandicapSystem.NONE) {
      finish();
    }

    binding.roundList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    binding.roundList.setAdapter(adapter);
  }

  /**
   * Called on each resume and after a round is excluded, included or deleted, so every call
   * rebuilds the spinner and starts a fresh LoadHandicapTask.
   */
  public final void setupHandicapSpinner() {
    Spinner spinner = binding.handicapSystemSpinner;

    // The two arrays are parallel and the spinner position indexes both, so their order must stay
    // in step.
    final String[] systemNames = {"USGA", "CONGU", "EGA", "GA", "SAGA"};
    final HandicapSystem[] systems = {
        HandicapSystem.USGA,
        HandicapSystem.CONGU,
        HandicapSystem.EGA,
        HandicapSystem.GA,
        HandicapSystem.SAGA,
    };
    ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(
        spinner.getContext(),
        android.R.layout.simple_spinner_item,
        systemNames
    );
    spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setAdapter(spinnerArrayAdapter);

    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        HandicapSystem system = systems[i];
        // Comparing with the current system stops the preselected entry, or a reselected one, from
        // saving the contact and reloading.
        if (system != handicapSystem) {
          handicapSystem = system;
          // The contact is rebuilt and saved before reloadHandicap, so the task's calculation
          // reads the new source.
          contact = contact.toBuilder().setHandicapSource(handicapSystem).build();
          new ContactStore(getApplicationContext())
              .save(contact, false, false);
          reloadHandicap();
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {
        // Ignore
      }
    });

    // Position is the enum number minus one, which lines up with the arrays only if USGA through
    // SAGA are numbered 1 through 5.
    spinner.setSelection(handicapSystem.getNumber() - 1);

    // The dialog returned here goes to the task, which dismisses it when the result arrives.
    Dialog dialog = t0.n(this);
    new LoadHandicapTask(this, dialog).execute();
  }

  @Override
  public void onResume() {
    super.onResume();

    contact = PlayerDirectory.get(getApplicationContext()).getContact(contactId);
    setupHandicapSpinner();
  }

  /**
   * Same load as the end of setupHandicapSpinner without rebuilding the spinner; used when only
   * the system changed.
   */
  public final void reloadHandicap() {
    Dialog dialog = t0.n(this);
    new LoadHandicapTask(this, dialog).execute();
  }

  public final void showHandicap(HandicapResult handicap) {
    if (handicap.hasIndex()) {
      setTitle("Handicap index: " + IntervalFilter.format(handicap.index, true));
    } else {
      setTitle("Handicap index: N/A");
    }
    // The not-enough-rounds view depends only on hasEnoughRounds, independently of whether an
    // index exists.
    binding.notEnoughRoundsView.setVisibility(handicap.hasEnoughRounds() ? View.GONE : View.VISIBLE);
    // Clearing, refilling and notifying together keeps the list matching the latest result.
    adapter.rounds.clear();
    adapter.rounds.addAll(handicap.rounds);
    adapter.notifyDataSetChanged();
  }

  public final void showEditRoundDialog(final HandicapRound round) {
    final AppCompatDialog dialog = new AppCompatDialog(this, 0);
    dialog.setTitle("Edit round");

    final EditRoundDialogBinding binding = DataBindingUtil.inflate(
        getLayoutInflater(), R.layout.dialog_edit_round, null, false
    );

    binding.setShowDelete(true);
    binding.setShowEdit(true);
    binding.setShowScorecard(true);
    binding.teeItem.setLabel("Select tee");
    String exclusionString = "Exclude from handicap calculator";
    // The label follows the current flag, so the same item toggles exclusion either way.
    if (((Round2) round.round).isExcludedFromHandicap()) {
      exclusionString = "Include in handicap calculator";
    }
    binding.handicapItem.setLabel(exclusionString);

    binding.setOnItemClick(v -> {
      // Each click fetches the round fresh from the repository by id, so actions work on the
      // stored round rather than the copy held in HandicapRound.
      Round r = RepositoryProvider.get(getApplication()).getRound(((Round2) round.round).getId());
      switch (v.getId()) {
        case R.id.edit:
          // The round must be in AppSession first, because QuickScoreActivityReDo reads the
          // session's score session in onCreate; hole 0 makes it open on the first hole.
          AppSession.from(getApplicationContext()).loadRound(r, true);
          AppSession.getInstance().getScoreSession().setCurrentHole(0, ScoreSessionListener.Source.UNKNOWN);
          Intent intent = new Intent(this, QuickScoreActivityReDo.class);
          startActivityForResult(intent, 22);
          break;

        case R.id.settings:
          AppSession.from(getApplicationContext()).loadRound(r, true);
          intent = new Intent(this, TeeSelectionActivity.class);
          // The tee screen needs this contact's player id within the round.
          intent.putExtra("extra_player_id", ((Round2) round.round).getPlayerId(contactId));
          startActivityForResult(intent, 20);
          break;

        case R.id.view:
          AppSession.from(getApplicationContext()).loadRound(r, true);
          intent = new Intent(this, ExtendedScoreCard.class);
          startActivityForResult(intent, 23);
          break;

        case R.id.hc:
          // Flips the stored exclusion flag, saves, then reloads so the index and row dimming
          // reflect it.
          Round newRound = r.toBuilder()
              .setIsExcludedFromHandicapCalc(!r.getIsExcludedFromHandicapCalc())
              .build();
          RepositoryProvider.get(getApplicationContext()).saveRound(newRound, null);
          setupHandicapSpinner();
          break;

        case R.id.delete:
          AlertDialog.Builder builder = new AlertDialog.Builder(this);
          builder.setTitle("Delete round");
          builder.setMessage("Press Delete to permanently delete this round.");
          builder.setCancelable(true);
          // The round is deleted only after confirmation, then the list and index are reloaded.
          builder.setPositiveButton("Delete", (dialog2, which) -> {
            RepositoryProvider.get(getApplicationContext()).deleteRound(((Round2) round.round).getId());
            setupHandicapSpinner();
            dialog2.dismiss();
          });
          builder.setNegativeButton("Cancel", (dialog2, which) -> {
            dialog2.dismiss();
          });
          builder.show();
          break;
      }
      // Runs for every item, delete included, so the edit dialog closes while the confirmation
      // stays open.
      dialog.dismiss();
    });

    dialog.setContentView(binding.getRoot());
    dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    dialog.show();
  }

}
