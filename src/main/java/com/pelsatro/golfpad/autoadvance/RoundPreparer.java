/*
 * Turns stored golf rounds into CSV training data for a neural network, and filters the stored
 * rounds. print reads a RoundList file and replays each round's strokes hole by hole into a
 * rebuilt round. For each usable stroke it writes a block of 18-column lines to train.csv or
 * check.csv: one line per signal of a NormalNetwork, then one line marking the hole. clean and
 * acceptHole drop holes listed in sSkip or whose strokes fail the putting and Utils.isNfc checks,
 * then rewrite clean.bin. merge concatenates several round files into clean.bin, and the read
 * helpers load a whole file into message objects through Proto.read.
 */
package com.pelsatro.golfpad.autoadvance;

import com.pelsatro.golfpad.autoadvance.trained.net.Network;
import com.pelsatro.golfpad.autoadvance.trained.net.NormalNetwork;
import com.pelsatro.golfpad.autoadvance.trained.signals.AISignal;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.InstallState;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.RoundList;
import com.pelsatro.golfpad.proto.Snapshot;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.utils.IOUtils;
import com.pelsatro.golfpad.utils.Proto;
import com.pelsatro.golfpad.utils.Utils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;

public class RoundPreparer {
  /**
   * Only print runs. It needs clean.bin to exist and overwrites train.csv and check.csv in the
   * working directory.
   */
  public static void main(String[] args) throws IOException {
    print("clean.bin");
  }

  private static void print(String filepath) throws IOException{
    // Rounds come back in file order. Deleted rounds are still in this list and are skipped inside
    // the loop.
    List<Round> rounds = new ArrayList<>(readRoundList(filepath));
    PrintWriter trainWriter = new PrintWriter(new FileOutputStream("train.csv"));
    PrintWriter checkWriter = new PrintWriter(new FileOutputStream("check.csv"));
    Random randomizer = new Random();
    // The network is used only for its signal list, whose size decides how many feature lines come
    // before each hole line.
    Network network = new NormalNetwork();
    int trainAdded = 0;
    int checkAdded = 0;
    for (Round round : rounds) {
      if (round.getDeleted()) {
        continue;
      }
      // Indexes 0..17 assume each round has at least 18 owner holes; get(holeId) below throws
      // IndexOutOfBoundsException for a shorter round.
      List<Integer> holePermutation = new ArrayList<>(
          Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17));
      //Round permuatation 50%
      if (randomizer.nextInt() % 2 == 0) {
        Collections.shuffle(holePermutation);
      }
      List<Stroke> strokeList = new ArrayList<>();
      for (int holeId : holePermutation) {
        HolePlay hole = round.getOwnerHoleList().get(holeId);
        for (Stroke stroke : hole.getStrokeList()) {
          // The stroke's club id field is overwritten with the hole index, so the flat list still
          // records which hole each stroke came from. The club message read through getClub() is
          // unchanged.
          strokeList.add(stroke.toBuilder().setClubId(holeId).build());
        }
      }
      //Train / Check 75%/25%
      boolean isTrain = (randomizer.nextInt() % 4 != 0);
      // The rebuilt round keeps the round's other fields but starts with 18 empty holes. Features
      // for a stroke therefore see only strokes already replayed.
      Round fakeRound = round.toBuilder().clearOwnerHole().build();
      Round.Builder fakeRoundBuilder = fakeRound.toBuilder();
      for(int i =0 ; i < 18; ++i) {
        fakeRoundBuilder.addOwnerHole(HolePlay.getDefaultInstance());
      }
      // The container is built from the same builder that the loop below fills hole by hole.
      RoundContainer round_container = RoundContainer.Single(fakeRoundBuilder);

      int prevClub = -1;
      HolePlay.Builder holePlayBuilder = null;
      int strokesAdded = 0;
      for (int i = 0; i < strokeList.size(); ++i) {
        Stroke stroke = strokeList.get(i);
        int holeId = stroke.getClubId();
        // Strokes of one hole are consecutive in strokeList, so a change of hole index starts a
        // fresh hole builder. Holes with no strokes are never visited.
        if (holeId != prevClub) {
          holePlayBuilder = HolePlay.newBuilder();
        }
        // The following stroke may belong to the next hole in the permuted order. For the last
        // stroke of the round it is null.
        Stroke nextStroke = (i + 1 < strokeList.size()) ? strokeList.get(i + 1) : null;
        // Features are written before the stroke is added, so the replayed round holds only
        // earlier strokes. prevClub is -1 for the round's first stroke; otherwise it is the hole
        // of the stroke just before, which equals holeId inside a hole.
        strokesAdded += writeStrokeParams(network, round_container,
            isTrain ? trainWriter : checkWriter, stroke, holeId, prevClub, nextStroke);
        holePlayBuilder.addStroke(stroke);
        // Rewriting the hole after every stroke keeps the rebuilt round current for the next
        // stroke's features.
        fakeRoundBuilder.setOwnerHole(holeId, holePlayBuilder.build());
        prevClub = holeId;
      }
      if (isTrain) {
        trainAdded += strokesAdded;
      } else {
        checkAdded += strokesAdded;
      }
    }

    trainWriter.close();
    checkWriter.close();
    // Each written sample spans signals_count + 1 CSV lines. train_count and check_count are
    // sample counts, not line counts.
    System.out.println("signals_count = " + network.getSignals().size());
    System.out.println("train_count = " + trainAdded);
    System.out.println("check_count = " + checkAdded);
  }

  /**
   * Filters clean.bin in place. A round is kept only if it is not deleted, its course is charted,
   * and more than four holes pass acceptHole; rejected holes become empty holes so positions stay
   * aligned. Example: a round with 4 accepted holes is dropped, while one with 5 is kept with its
   * remaining holes emptied. Only strokes in kept holes are counted, since emptied holes have
   * none.
   */
  private static void clean() throws IOException {
    List<Round> roundList = new ArrayList<>();
    roundList.addAll(readRoundList("clean.bin"));
    RoundList.Builder rlb = RoundList.newBuilder();
    int strokesAdded = 0;
    for (Round round : roundList) {
      if (round.getDeleted() || CourseContainer.fromRound(round).isUncharted()) {
        System.out.println("Skip deleted or uncharted");
        continue;
      }
      Round.Builder rb = round.toBuilder();
      int gpsValidHolesCount = 0;
      List<HolePlay> holePlays = round.getOwnerHoleList();
      for (int i = 0; i < holePlays.size(); ++i) {
        if (acceptHole(round, i)) {
          rb.setOwnerHole(i, round.getOwnerHole(i));
          gpsValidHolesCount++;
        } else {
          rb.setOwnerHole(i, HolePlay.getDefaultInstance());
        }
      }
      if (gpsValidHolesCount > 4) {
        rlb.addRound(rb.build());
        for (HolePlay holePlay : rb.getOwnerHoleList()) {
          strokesAdded += holePlay.getStrokeCount();
        }
      } else {
        System.out.println("Skip round, gps holes " + gpsValidHolesCount);
      }
    }
    System.out.println("Rounds " + rlb.getRoundCount() + " Strokes " + strokesAdded);
    FileOutputStream fos = new FileOutputStream("clean.bin");
    fos.write(Proto.toBytes(rlb.build()));
    fos.close();
  }

  /**
   * Rejects the hole when sSkip lists the whole round (token plus _-1) or this hole. Hole keys use
   * the 1-based number, so holeId 0 is looked up as token_1.
   */
  private static boolean acceptHole(Round round, int holeId) {
    if (sSkip.contains(round.getRoundToken() + "_-1")) return false;
    if (sSkip.contains(round.getRoundToken() + "_" + (holeId + 1))) return false;
    // inPutt becomes true at the first putt-type stroke or putter-club stroke and then stays true
    // for the rest of the hole. Any later REGULAR stroke rejects the hole. A REGULAR stroke hit
    // with a putter also rejects it, because it sets inPutt before the check. Each REGULAR stroke
    // must also pass Utils.isNfc. Non-regular strokes skip both checks, and a hole with no strokes
    // is accepted.
    boolean inPutt = false;
    for (Stroke stroke : round.getOwnerHole(holeId).getStrokeList()) {
      //Reject holes with a regular stroke after putting began
      if (inPutt || (stroke.getType() == Stroke.StrokeType.PUTT)
          || (stroke.getClub().getType() == Club.ClubType.PUTTER)) {
        inPutt = true;
      } else {
        inPutt = false;
      }
      if (stroke.getType() != Stroke.StrokeType.REGULAR) {
        continue;
      }
      if (inPutt) {
        return false;
      }
      if (!Utils.isNfc(stroke)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Reads the whole file into memory and returns a mutable copy of its rounds in file order.
   */
  private static List<Round> readRoundList(String filepath) throws IOException {
    FileInputStream fis = new FileInputStream(filepath);
    RoundList rl = Proto.read(IOUtils.toByteArray(fis), RoundList.newBuilder());
    fis.close();
    return new ArrayList<>(rl.getRoundList());
  }

  /**
   * Flattens the rounds of every install in a Snapshot file into one list, install by install.
   */
  private static List<Round> readSnapshot(String filepath) throws IOException {
    FileInputStream fis = new FileInputStream(filepath);
    Snapshot snapshot = Proto.read(IOUtils.toByteArray(fis), Snapshot.newBuilder());
    fis.close();
    List<InstallState> install_list = snapshot.getInstallList();
    List<Round> rounds = new ArrayList<>();
    for (InstallState install : install_list){
      rounds.addAll(install.getRoundList());
    }
    return rounds;
  }

  /**
   * Parses the file as a single Round. The finally block closes the stream whether parsing
   * succeeds or throws.
   */
  private static Round readRound(String filepath) throws IOException {
    FileInputStream fis = new FileInputStream(filepath);
    try {
      return Proto.read(IOUtils.toByteArray(fis), Round.newBuilder());
    } finally {
      fis.close();
    }
  }

  /**
   * Returns 1 when a sample was written and 0 when the stroke has no GPS position or has an
   * UNKNOWN club type, so the caller can count samples. A sample is one line per network signal,
   * with each signal asked for column indexes 0..17 using the stroke pair, position 0 and the
   * previous hole index. It ends with a line that is 1 only at holeId; for example, holeId 3 gives
   * 0,0,0,1 followed by fourteen zeros.
   */
  private static int writeStrokeParams(Network network, RoundContainer preroll,
      PrintWriter printWriter, Stroke stroke, int holeId, int previousHoleId, Stroke next) {
    if (!stroke.getGpsState().hasPos()) {
      return 0;
    }
    if (stroke.getClub().getType() == Club.ClubType.UNKNOWN) {
      return 0;
    }
    List<AISignal> signals = network.getSignals();
    Stroke pair[] = new Stroke[2];
    pair[0] = stroke;
    pair[1] = next;
    // Arrays.asList accepts the null second element, so signals may get a pair whose next stroke
    // is null.
    List<Stroke> pairList = Arrays.asList(pair);

    for (AISignal signal : signals) {
      writeLine(printWriter, club -> signal.getValue(preroll, pairList, 0, club, previousHoleId));
    }
    writeLine(printWriter, index -> (index == holeId) ? 1 : 0);
    return 1;
  }

  /**
   * Prints valueProvider applied to 0 through 17, comma-separated with no trailing comma, then a
   * newline. Every CSV line therefore has exactly 18 columns.
   */
  private static void writeLine(PrintWriter writer, Function<Integer, Number> valueProvider) {
    int line_it = 0;
    for(; line_it < 18; ++line_it) {
      writer.print(valueProvider.apply(line_it));
      if (line_it != 17) {
        writer.print(',');
      }
    }
    writer.print('\n');
  }

  /**
   * Concatenates rounds from the files in the given order, keeping duplicates, and overwrites
   * clean.bin with the result.
   */
  private static void merge(List<String> filePaths) throws IOException {
    List<Round> roundList = new ArrayList<>();
    for (String path : filePaths) {
      roundList.addAll(readRoundList(path));
    }
    FileOutputStream fos = new FileOutputStream("clean.bin");
    fos.write(Proto.toBytes(RoundList.newBuilder().addAllRound(roundList).build()));
    fos.close();
  }

  /**
   * Each key is a round token, an underscore, and then either a 1-based hole number or -1 for the
   * whole round, matching the lookups in acceptHole. Repeated entries in the lists below are
   * stored once.
   */
  private static final Set<String> sSkip = new HashSet<String>();
  static {
    sSkip.addAll(Arrays.asList(
        "RX6SE5_1",
        "RJB9YH_-1",
        "RHR4TC_14",
        "RWKLB5_8",
        "RNYBE8_6",
        "RVEF8J_16",
        "R59D4G_14",
        "RT85XA_3",
        "R74XJJ_5",
        "R75F6A_9",
        "R2YXQQ_9",
        "REPMVW_5",
        "REPMVW_7",
        "REPMVW_13",
        "RGK5CS_17",
        "RGBVRY_16",
        "RDWGAW_8",
        "RDQ39B_6",
        "RDQ39B_7",
        "RMMLBJ_10",
        "RMMLBJ_16",
        "RTDXBY_1",
        "RWNHS7_1",
        "RQABE7_4",
        "RHLN7D_1",
        "R2TXGE_16",
        "RACKHM_14",
        "RFUQ22_2",
        "R7KM5A_12",
        "R7KM5A_16",
        "R6GSQV_12",
        "RJ8MK3_4",
        "RE7KXP_3",
        "RXHPET_1",
        "RPGE92_12",
        "RHPXR6_3",
        "RHPXR6_6",
        "RLR2MB_3",
        "RWUTF4_1",
        "RWUTF4_9",
        "RNELBG_3",
        "RXLLH8_13",
        "R2LY9C_2",
        "RARUTY_18",
        "R9FFXN_12",
        "RFFBDW_1",
        "RARUTY_1",
        "RAKE96_2",
        "RHS8DM_14",
        "RTHL6X_3",
        "RARUTY_7",
        "RX3GLK_16",
        "RBHYGG_6",
        "RLCG5M_1",
        "RAKE96_6",
        "RYYRVW_8",
        "RN8AF3_15",
        "RGP7EK_10",
        "RDUBBC_6",
        "REF3KP_18",
        "RPT65C_1",
        "RLN8GV_6",
        "RS9BBW_16",
        "RHR4TC_12",
        "R75F6A_18",
        "RW2P9H_7",
        "RQ2L8R_15",
        "RLDUGH_1",
        "R5KACV_6",
        "RWUTF4_-1",
        "RARUTY_18",
        "RARUTY_1",
        "RN79T8_13",
        "RE4HC3_13",
        "RHPXR6_3",
        "R6RLEQ_10",
        "RHCKBD_14",
        "RKTUS6_3",
        "RXU7NS_5",
        "R334LF_16",
        "R8HYFF_6",
        "RAKE96_5",
        "RKFKH2_13",
        "R4SNQY_9"
    ));
    // A second batch of keys in the same format, added to the same set.
    sSkip.addAll(Arrays.asList(
      "RDW3QE_5",
      "RN6MAX_14",
      "R76BUF_18",
      "RUKQ6Y_-1",
      "RSGQF6_2",
      "RGJPNG_4",
      "RAKJ6A_4",
      "R3B93A_4",
      "RJDRCJ_10",
      "RETTA9_16",
      "RMEEUH_5",
      "R87HRQ_1",
      "RJAXY4_4",
      "RJAXY4_5",
      "RMEEUH_4",
      "RN6MAX_18",
      "R3H4UX_9",
      "RMEEUH_13",
      "RAB3AP_1",
      "RAB3AP_3",
      "R7GAM3_10",
      "RG2TBD_7",
      "RG2TBD_10",
      "RG2TBD_17",
      "R4K29L_7",
      "RB4L8K_8",
      "R5SKJF_6",
      "RNQLG4_1",
      "RM69LF_2",
      "RUG6TU_15",
      "RM69LF_3",
      "RGNG4P_13",
      "RND57T_17",
      "RY2PLU_12",
      "R9D4KU_4",
      "R3VM9V_2",
      "RVWUNF_17",
      "RVWUNF_18",
      "R5YPSM_10",
      "R9T85N_15",
      "RJAXY4_5",
      "RYQKXT_7",
      "R87HRQ_6",
      "RWRAQE_8",
      "REWB85_12",
      "REFVFR_2",
      "RPFBPQ_4",
      "RAGJW9_2",
      "RF2Y4Q_4",
      "RV9RP8_12",
      "RJK26M_1",
      "R5QNXE_10",
      "RM9UU5_18",
      "R47NBB_8",
      "RKKFEC_18",
      "RFJPWF_14",
      "RBUM69_16",
      "RUKQ6Y_12",
      "RTJ9TE_14",
      "RRPYUJ_3",
      "RFFF7S_8",
      "R4NFBV_7",
      "R4NFBV_16",
      "RU3BLC_12",
      "RU3BLC_13",
      "R76BUF_12",
      "RX47QU_12",
      "RHWEF7_7",
      "RHWEF7_11",
      "RY4SX2_8",
      "R3BC96_14",
      "RDJQBU_8",
      "RSXS3X_3",
      "RYQJA8_8",
      "RAB3AP_-1",
      "R7GAM3_10",
      "RG2TBD_17",
      "R4K29L_7",
      "RB4L8K_8",
      "RG2WR2_17",
      "RNQLG4_1",
      "RUG6TU_14",
      "RUG6TU_15",
      "RM69LF_2",
      "RM69LF_3",
      "R9D4KU_4",
      "RJAXY4_5",
      "RPFBPQ_4",
      "RAGJW9_2",
      "RF2Y4Q_4",
      "RV9RP8_12",
      "RBU2C3_4",
      "RBUM69_11",
      "RDPCER_11",
      "RUKQ6Y_12",
      "RTTDRV_3",
      "RY6EEV_3",
      "RR3K34_7",
      "RRPYUJ_3",
      "RRPYUJ_8",
      "RE6W6E_13",
      "RWSGXP_13",
      "R3CEMT_3",
      "R8EP8F_3",
      "RVJWS3_13",
      "RJHNVS_3",
      "R6L7EV_3",
      "R8B9V3_2",
      "RNA3PW_15",
      "RSXS3X_2",
      "RSXS3X_13",
      "RA4NJG_13",
      "RA4NJG_15",
      "RFS27B_2",
      "RN6RNA_16",
      "RX6BR8_1",
      "RUDBBL_8",
      "RS92UG_7",
      "R7GAM3_11",
      "RG2TBD_13",
      "RE4GU8_17",
      "RTHJN9_3",
      "RWXLHM_2",
      "RLBQDV_3",
      "RB4L8K_1",
      "RB4L8K_11",
      "RYXEU7_16",
      "R7LSR9_3",
      "RLSYYG_3",
      "RHK2MP_3",
      "RSKQWB_15",
      "RBA8BG_2",
      "RM69LF_7",
      "RY2PLU_6",
      "R3VM9V_11",
      "R3VM9V_11",
      "R3VM9V_16",
      "RCKNDU_13",
      "RVWUNF_11",
      "R5YPSM_9",
      "R5YPSM_12",
      "R9T85N_17",
      "RJAXY4_8",
      "R6KLTF_2",
      "RWLURY_13",
      "RDUMFA_13",
      "RCWDSQ_3",
      "RPQ3GL_17",
      "RPQ3GL_17",
      "R4E7DB_13",
      "RWQ9BF_11",
      "RWQ9BF_13",
      "RBX7R3_2",
      "RBX7R3_12",
      "RDCDAM_11",
      "RMS6XW_6",
      "RMS6XW_11",
      "RD22YM_3",
      "RALYDV_17",
      "RYXBBA_13",
      "RTX8KY_13",
      "RBPCYB_2",
      "R74BUL_11",
      "R4HRRT_3",
      "R7USTN_8",
      "RE7EPW_17",
      "R8VXM7_3",
      "RG3K8N_3",
      "RAGJW9_13",
      "RV9RP8_11",
      "RAPVA3_3",
      "RJK26M_6",
      "RM9UU5_14",
      "RKKFEC_13",
      "RTTHB6_3",
      "RFJPWF_13",
      "RAUCHD_7",
      "REGPAX_12",
      "R26GUL_12",
      "R6XW4G_3",
      "R232AP_2",
      "RJMEEF_1",
      "RUKQ6Y_13",
      "RU6HC4_3",
      "RU6HC4_17",
      "RYYB5B_17",
      "RJYCS2_2",
      "RJYCS2_3",
      "RPPB56_11",
      "RPPB56_13",
      "RTJ9TE_2",
      "RTJ9TE_12",
      "RN8KFF_13",
      "RWY7V8_13",
      "RWS2HS_2",
      "RHCTXT_13",
      "RN5SJY_3",
      "RBX549_2",
      "R7A5F5_13",
      "RAP9PW_3",
      "RRKSYV_1",
      "RVAKPL_3",
      "R6UK6U_7",
      "RFFF7S_11",
      "RMPKR8_13",
      "RRCSY4_6",
      "R44FUK_17",
      "RDVHGA_3",
      "RUKTP3_1",
      "R5Q3K2_3",
      "R5Q3K2_17",
      "RGK5CS_12",
      "RXU7NS_6",
      "RULXW4_12",
      "RTVLYU_12",
      "R44FUK_7",
      "RX47QU_4"));
  }
}
