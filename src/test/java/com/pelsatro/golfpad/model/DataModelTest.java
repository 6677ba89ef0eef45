/*
 * Tests run the round data model through its stored and compared forms. A fixed two-hole round
 * with an owner and one guest is encoded and decoded, written as text, and must read back equal.
 * RoundContainer is built over a builder, the builder is edited the way score screens edit it, and
 * a new container is built to check counts and totals. ProtoPatcher patches between two rounds
 * must rebuild the newer round, and an unknown item is skipped. ProtoEqual and ProtoJson are
 * checked for field, list and nested comparison and for JSON naming.
 */
package com.pelsatro.golfpad.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.pelsatro.golfpad.encoder.Base16;
import com.pelsatro.golfpad.encoder.Encoder;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.model.round.RoundContainer__Selfix;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.Gender;
import com.pelsatro.golfpad.proto.GpsEvent;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.PlayerScore;
import com.pelsatro.golfpad.proto.PlayerScoreOrBuilder;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.proto.ValidatePromoCodeRequest;
import com.pelsatro.golfpad.proto.ProtoEqual;
import com.pelsatro.golfpad.proto.ProtoJson;
import com.pelsatro.golfpad.proto.ProtoPatch;
import com.pelsatro.golfpad.utils.Proto;
import com.pelsatro.golfpad.utils.ProtoPatcher;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The data model: messages on the lite runtime, the encoded form a message is kept in, and RoundContainer over a round. */
@RunWith(RobolectricTestRunner.class)
public class DataModelTest {

    /**
     * Regular strokes come first and putts after them, so a hole has shots + putts strokes. For
     * example, hole(3, 2) has 5 strokes, with its putts at indices 3 and 4. Each regular stroke
     * gets its own latitude, 46.5 + i, so nested positions differ from stroke to stroke.
     */
    private static HolePlay hole(int shots, int putts) {
        HolePlay.Builder hole = HolePlay.newBuilder();
        for (int i = 0; i < shots; i++) {
            hole.addStroke(Stroke.newBuilder().setType(Stroke.StrokeType.REGULAR)
                    .setGpsState(GpsEvent.newBuilder().setType(GpsEvent.EventType.READING)
                            .setPos(Position.newBuilder().setLat(46.5f + i).setLon(6.6f))));
        }
        for (int i = 0; i < putts; i++) {
            hole.addStroke(Stroke.newBuilder().setType(Stroke.StrokeType.PUTT));
        }
        return hole.build();
    }

    /**
     * Returns a builder so a test can set more fields before building. The owner holes total 5 + 3
     * = 8 strokes, and the guest's single hole has 6.
     */
    private static Round.Builder round() {
        return Round.newBuilder()
                .setRoundId("r1")
                .setOwnerContact(Contact.newBuilder().setName("Owner").setContactId("c0"))
                .addOwnerHole(hole(3, 2))
                .addOwnerHole(hole(2, 1))
                .addPlayer(PlayerScore.newBuilder()
                        .setContact(Contact.newBuilder().setName("Guest").setContactId("c1").setGender(Gender.FEMALE))
                        .addHole(hole(4, 2)));
    }

    @Test
    public void roundKeptEncodedReadsBackEqual() throws Exception {
        Round round = round().build();
        Encoder encoder = Encoder.getInstance();
        encoder.fixKey("test-install");
        // The encoder's key is fixed just above. The next assert checks that the guest's name
        // cannot be read as plain ISO-8859-1 text in the kept bytes.
        byte[] kept = encoder.encode(Proto.toBytes(round));
        assertFalse(new String(kept, "ISO-8859-1").contains("Guest"));

        // Decoding with the same encoder must give bytes that parse back into an equal round, down
        // to the guest's enum gender and all five strokes of the first hole.
        Round back = Proto.read(encoder.decode(kept), Round.newBuilder());
        assertEquals(round, back);
        assertEquals(Gender.FEMALE, back.getPlayer(0).getContact().getGender());
        assertEquals(5, back.getOwnerHole(0).getStrokeCount());

        // The text form used in preferences.
        assertEquals(round, Proto.read(Proto.toString(round), Round.newBuilder()));
        // The bytes 0, 15 and -1 cover zero, a single low nibble and a negative byte. A
        // one-character string decodes to null rather than throwing.
        assertArrayEquals(new byte[] {0, 15, -1}, Base16.decode(Base16.encode(new byte[] {0, 15, -1})));
        assertNull(Base16.decode("0"));
    }

    @Test
    public void renamedRuntimeMessagesRoundTrip() throws Exception {
        // Client time is set, so after the byte round trip hasClientTimeMs must still report it as
        // present.
        ValidatePromoCodeRequest request = ValidatePromoCodeRequest.newBuilder()
                .setCode("SPRING").setInstallId("i1").setClientTimeMs(42L).build();
        ValidatePromoCodeRequest back = ValidatePromoCodeRequest.parseFrom(request.toByteArray());
        assertEquals(request, back);
        assertEquals("SPRING", back.getCode());
        assertTrue(back.hasClientTimeMs());
    }

    @Test
    public void roundContainerFollowsTheRoundAsCallersChangeIt() {
        Round.Builder builder = round();
        // getPlayerCount counts only the added players, not the owner, so one guest gives 1.
        // getPlayerIndex maps a contact id to that player's index.
        RoundContainer rc = RoundContainer.Single(builder);
        assertEquals(1, rc.getPlayerCount());
        assertEquals("Owner", rc.getOwner().getPlayerScore().getContact().getName());
        assertEquals("Guest", rc.getPlayerCursor(0).getPlayerScore().getContact().getName());
        assertEquals(Integer.valueOf(0), rc.getPlayerIndex("c1"));

        // Totals: owner 5 + 3 strokes, guest 6.
        assertEquals(8, rc.getOwner().getTotalStrokesAll());
        assertEquals(5, rc.getOwner().getHoleCursor(0).getStrokes());
        assertEquals(2, rc.getOwner().getHoleCursor(0).getPutts());
        assertEquals(6, rc.getPlayerCursor(0).getTotalStrokesAll());

        // Add a player, then record strokes on the owner's second hole, as the score screens do.
        builder.addPlayer(PlayerScore.newBuilder().setContact(Contact.newBuilder().setName("Third").setContactId("c2")));
        // The owner's score is copied out through the container and given a penalty on its second
        // hole. Only that hole is written back into the round builder, and the container is then
        // built again from the builder.
        PlayerScore.Builder owner = rc.getOwner().getPlayerScore().toBuilder();
        owner.setHole(1, owner.getHole(1).toBuilder().addStroke(Stroke.newBuilder().setType(Stroke.StrokeType.PENALTY)));
        builder.setOwnerHole(1, owner.getHole(1));

        rc = RoundContainer.Single(builder);
        assertEquals(2, rc.getPlayerCount());
        assertEquals(Integer.valueOf(1), rc.getPlayerIndex("c2"));
        // The owner now has 8 + 1 penalty = 9 strokes. The new player has no holes, so totals 0.
        // playerStream yields the owner plus both players, 3 in all.
        assertEquals(9, rc.getOwner().getTotalStrokesAll());
        assertEquals(0, rc.getPlayerCursor(1).getTotalStrokesAll());
        assertEquals(3, rc.playerStream().count());

        // The proxy answers every read of PlayerScoreOrBuilder, and RoundContainer every read of the round.
        RoundContainer__Selfix.PlayerScoreOrBuilderDelegate.checkDeclaredConforms(PlayerScoreOrBuilder.class);
        assertNotEquals(rc.getPlayer(0), rc.getPlayer(1));
    }

    @Test
    public void patchOfAChangedRoundRebuildsIt() {
        Round old = round().setNotes("windy").setCurrentHoleIndex(1).build();
        Round.Builder changed = old.toBuilder()
                .clearNotes()
                .setCurrentHoleIndex(2)
                .setScoringMethod(Round.ScoringMethod.STABLEFORD)
                .setOwnerHole(1, old.getOwnerHole(1).toBuilder().addStroke(Stroke.newBuilder().setType(Stroke.StrokeType.PUTT)))
                .addPlayer(PlayerScore.newBuilder().setContact(Contact.newBuilder().setName("Late").setContactId("c3")));
        changed.setPlayer(0, changed.getPlayer(0).toBuilder().setTeeId(7));
        Round now = changed.build();

        // Only the changes are carried, so the patch must be smaller than the whole new round.
        ProtoPatch patch = ProtoPatcher.createPatch(old, now);
        assertTrue(patch.getSerializedSize() < now.getSerializedSize());

        // As the live round does: the patch applied to the round it was made from.
        Round.Builder target = old.toBuilder();
        // As in the live round, the patch goes onto a builder of the round it was made from. A
        // patch from the result back to now then has no items.
        ProtoPatcher.applyPatch(target, patch);
        assertEquals(now, target.build());
        assertEquals(0, ProtoPatcher.createPatch(now, target.build()).getPatchItemsCount());

        // A shorter player list clears the rest.
        Round.Builder fewer = now.toBuilder();
        // Going from two players to none leaves zero players, so a shorter repeated field clears
        // the extra entries instead of keeping them.
        ProtoPatcher.applyPatch(fewer, ProtoPatcher.createPatch(now, old.toBuilder().clearPlayer().build()));
        assertEquals(0, fewer.getPlayerCount());
    }

    @Test
    public void patchItemOfAnUnknownFieldIsSkippedAndTheRestApplied() {
        Round old = round().setNotes("windy").build();
        Round now = old.toBuilder().setNotes("calm").setCurrentHoleIndex(1).build();
        // A newer schema's field comes first in the patch.
        ProtoPatch patch = ProtoPatch.newBuilder()
                .addPatchItems(com.pelsatro.golfpad.proto.ProtoPatchItem.newBuilder().setFieldNumber(9999)
                        .setOperation(com.pelsatro.golfpad.proto.ProtoPatchItem.Operation.MERGE).setIntValue(1))
                .addAllPatchItems(ProtoPatcher.createPatch(old, now).getPatchItemsList())
                .build();

        // The patch starts with a merge on field 9999, which Round does not have. Applying it must
        // skip that item and still set the notes and hole index that follow.
        Round.Builder target = old.toBuilder();
        ProtoPatcher.applyPatch(target, patch);
        assertEquals(now, target.build());
    }

    @Test
    public void equalityAndJsonOfARound() throws Exception {
        Round round = round().build();
        Round notes = round.toBuilder().setNotes("windy").build();
        // A rebuilt copy is equal, and a change of notes is not. With the notes field number
        // passed to are, two rounds that differ only in notes compare equal.
        assertTrue(new ProtoEqual().test(round, round.toBuilder().build()));
        assertFalse(new ProtoEqual().test(round, notes));
        assertTrue(ProtoEqual.are(round, notes, Round.NOTES_FIELD_NUMBER));

        // Lists count only withLists(); nested messages are compared field by field.
        Round morePlayers = round.toBuilder().addPlayer(PlayerScore.newBuilder().setTeeId(3)).build();
        // By default the added player is ignored. withLists counts the extra player, and also the
        // extra putt in hole(3, 3) against hole(3, 2), which sits in a nested list.
        assertTrue(new ProtoEqual().test(round, morePlayers));
        assertFalse(new ProtoEqual().withLists().test(round, morePlayers));
        assertFalse(new ProtoEqual().withLists().test(round,
                round.toBuilder().setOwnerHole(0, hole(3, 3)).build()));

        // Keys are the proto field names, such as round_id and owner_hole, and enums appear as
        // their names. Stroke 3 of the first hole is its first putt, and the unset notes field has
        // no key.
        JSONObject json = ProtoJson.of(round);
        assertEquals("r1", json.getString("round_id"));
        assertEquals("Owner", json.getJSONObject("owner_contact").getString("name"));
        JSONArray holes = json.getJSONArray("owner_hole");
        assertEquals(2, holes.length());
        assertEquals("PUTT", holes.getJSONObject(0).getJSONArray("stroke").getJSONObject(3).getString("type"));
        assertEquals("FEMALE", json.getJSONArray("player").getJSONObject(0).getJSONObject("contact").getString("gender"));
        assertFalse(json.has("notes"));
    }

    @Test
    public void aSecondRoundWithoutAnOwnerListsEachOfItsPlayersOnce() {
        Round other = Round.newBuilder().setRoundId("r2")
                .addPlayer(PlayerScore.newBuilder().setContact(Contact.newBuilder().setName("C").setContactId("c3")))
                .addPlayer(PlayerScore.newBuilder().setContact(Contact.newBuilder().setName("D").setContactId("c4")))
                .build();
        // The second round has no owner contact, so forEachPlayer gives the first round's owner
        // and guest, then C and D, each once and in that order.
        RoundContainer rc = RoundContainer.Regular(java.util.Arrays.<com.pelsatro.golfpad.proto.RoundOrBuilder>asList(round(), other));
        java.util.List<String> names = new java.util.ArrayList<>();
        rc.forEachPlayer(player -> names.add(player.getName()));
        assertEquals(java.util.Arrays.asList("Owner", "Guest", "C", "D"), names);
    }
}
