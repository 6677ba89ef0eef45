/*
 * Carries one Bolt configuration setting, a BBoltCfg type and its value, and converts it between
 * the wire packet, a CruxPrefs store and this object. The switches in decodeFromCruxPrefs,
 * decodeReqRspV1, encodeReqRsp and encodeToCruxPrefs all group the cfg types into the same value
 * kinds: String, Boolean, one-byte Integer, two-byte Integer, Float, TimePeriod, TimeInstant,
 * BFirstRunState, byte array and Integer list. Adding or regrouping a cfg type means changing all
 * four switches together, or a value written one way is read back another way. On the wire a
 * packet is the BOLT_CFG_V1 opcode, then the cfg code, then the value when there is one.
 */
package com.ralrevio.connector.packets.bolt.cfg;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.datatypes.TimeInstant;
import com.ralrevio.common.datatypes.TimePeriod;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.bolt.BoltCfg.BBoltCfg;
import com.ralrevio.connector.capabilities.bolt.BoltCfg.BFirstRunState;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.crux.utility.CruxPrefs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BBoltCfgPacket extends BCfgPacket {
	
	private static final Logger L = new Logger("BBoltCfgPacket");
	
	private final BBoltCfg cfgType;
	
	/**
	 * The Java type of this value depends on cfgType, following the grouping in the switches. It
	 * is null when the packet carried no bytes after the cfg code, which is the request form.
	 */
	private final Object value;
	
	/**
	 * Private, so instances come only from decodeReqRspV1. The value is not checked against
	 * cfgType here.
	 */
	private BBoltCfgPacket(BBoltCfg cfgType, Object value) {
		super(Packet.Type.BBoltCfgPacketV1);
		this.cfgType = cfgType;
		this.value = value;
	}
	
	/**
	 * Decodes the BoltCfg value from the CruxPrefs instance.
	 */
	public static Object decodeFromCruxPrefs(CruxPrefs cruxPrefs, BBoltCfg cfgType) {
		// Reads the entry keyed by the cfg code with the CruxPrefs getter that matches the cfg's
		// value kind. Any exception is logged and turned into a null result, so null stands both
		// for a failure and for a getter that gave null.
		try {
				int cfgTypeCode = cfgType.getCode();
				
				switch (cfgType) {
				case BOLTAPP_VERSION:
				case PROFILE_NAME:
					return cruxPrefs.getStr(cfgTypeCode);
					
				case SEGMENTS_ENABLED:
				case SEGMENTS_AUTO_PAGE_CHANGE:
				case SEGMENTS_NOTIF_ON_OTHER_PAGES:
				case SEGMENTS_LEDS:
				case SEGMENTS_MUTED:
				case KICKR_MODE_OVERRIDE_ALLOWED:
				case AUTO_UPLOAD_ENABLED:
				case TOP_LED_NOTIF:
				case TOP_LED_WORKOUT:
				case TOP_LED_NAV:
				case BUZZ_NOTIF:
				case BUZZ_WORKOUT:
				case BUZZ_NAV:
				case BUZZ_MARIO:
				case FOLLOW_WITH_HEADING:
				case ALERT_PHONE:
				case ALERT_MSG:
				case ALERT_EMAIL:
				case MUTE:
				case AUTO_UPDATE:
				case INCLUDE_ZERO_IN_AVG_CADENCE:
				case INCLUDE_ZERO_IN_AVG_POWER:
				case PLANS_NOTIF_ON_OTHER_PAGES:
				case PLANS_BUZZER:
				case PLANS_LEDS:
				case PLAN_AUTO_LAP_ON_INTERVAL:
				case SEGMENTS_DURING_PLAN:
				case ENABLE_OPTICAL_HR:
					return cruxPrefs.getBool(cfgTypeCode);
					
				case AUTO_LAP_CFG:
				case UPGRADE_DOWNLOAD_PERCENT:
				case BOLT_BATTERY:
				case BACKLIGHT_DURATION_SEC:
				case ZOOM_MIN_LEVEL:
				case WIFI_NW_COUNT:
				case USER_OUTDOOR_MODE:
				case AUTO_SHUTDOWN_DURATION:
				case LED_MODE:
				case LED_MODE_OVERRIDE:
				case THEME_COLOR:
				case BACKLIGHT:
				case UPGRADE_STATE:
				case GPS_OVERRIDE:
				case APP_PROFILE:
				case RUNNING_MODE:
					return cruxPrefs.getUint8(cfgTypeCode);
					
				case AUTO_LAP_DIST:
				case AUTO_LAP_TIME:
				case WORKOUT_TYPE:
				case PROFILE_ID:
				case PROFILE_ID_NEXT:
				case POOL_LENGTH_CM:
				case RACE_LENGTH:
				case TRACK_LENGTH:
					return cruxPrefs.getUint16(cfgTypeCode);
					
				case AUTO_PAUSE_SPEED:
				case LAST_LOCATION_LAT:
				case LAST_LOCATION_LON:
					return cruxPrefs.getFloat(cfgTypeCode);
					
				case DND_INTERVAL:
					return cruxPrefs.getTimePeriod(cfgTypeCode);
					
				case DND_END_TIME:
				case LAST_INTERACTION_TIME_SEC:
					return cruxPrefs.getTimeInstant(cfgTypeCode);
				
				case FIRST_RUN_STATE:
					// Unlike the other one-byte reads, this one passes 0xFF as a second argument.
					// The resulting code is then mapped through BFirstRunState.fromCode, so the
					// caller gets the enum rather than the raw number.
					int firstRunStateCode = cruxPrefs.getUint8(cfgTypeCode, 0xFF);
					return BFirstRunState.fromCode(firstRunStateCode);
				
				case PAGE_DEFN:
				case DISPLAY_CFG:
				case WATCHFACE_CFG:
				case LOG_MASK:
					return cruxPrefs.getBytes(cfgTypeCode);
					
				case PROFILE_IDS:
					Collection<Integer> collection = cruxPrefs.getUint16List(cfgTypeCode);
					// Copies into a new ArrayList so the caller gets a mutable List of its own. A
					// null from the store passes through as null.
					return collection != null ? new ArrayList<Integer>(collection) : null;
				
				default:
					// Any cfg type not grouped above ends up here: it is reported through
					// Logger.assert_ and yields null.
					Logger.assert_(cfgType);
					return null;
				}
		} catch (Exception e) {
			L.e("decodeFromCruxPrefs Exception", e);
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Decodes the packet into a BoltCfg packet.
	 * 
	 * @return BBoltCfgPacket (null == error)
	 */
	public static BBoltCfgPacket decodeReqRspV1(Decoder decoder) {
		// Reads the cfg code as the first byte, so the decoder must already be past the opcode
		// byte that encodeReqRsp writes in front of it. Any exception while reading is logged and
		// becomes a null result.
		try {
			int boltCfgCode = decoder.uint8();
			BBoltCfg cfgType = BBoltCfg.fromCode(boltCfgCode);
			// When fromCode finds no matching type, decoding stops at once with null, before any
			// value bytes are looked at.
			if (cfgType == null) {
				L.e("decodeReqRsp failed to decode boltCfgCode", boltCfgCode);
				return null;
			}
			
			Object value = null;
			
			// No bytes after the cfg code means a request: the value stays null and the packet is
			// still built. For example, a buffer holding only the PROFILE_NAME code decodes to a
			// PROFILE_NAME packet whose getValue is null.
			if (decoder.remaining() > 0) {
				switch (cfgType) {
				case BOLTAPP_VERSION:
				case PROFILE_NAME:
					value = decoder.stringWithLen();
					break;
					
				case SEGMENTS_ENABLED:
				case SEGMENTS_AUTO_PAGE_CHANGE:
				case SEGMENTS_NOTIF_ON_OTHER_PAGES:
				case SEGMENTS_LEDS:
				case SEGMENTS_MUTED:
				case KICKR_MODE_OVERRIDE_ALLOWED:
				case AUTO_UPLOAD_ENABLED:
				case TOP_LED_NOTIF:
				case TOP_LED_WORKOUT:
				case TOP_LED_NAV:
				case BUZZ_NOTIF:
				case BUZZ_WORKOUT:
				case BUZZ_NAV:
				case BUZZ_MARIO:
				case FOLLOW_WITH_HEADING:
				case ALERT_PHONE:
				case ALERT_MSG:
				case ALERT_EMAIL:
				case MUTE:
				case AUTO_UPDATE:
				case INCLUDE_ZERO_IN_AVG_CADENCE:
				case INCLUDE_ZERO_IN_AVG_POWER:
				case PLANS_NOTIF_ON_OTHER_PAGES:
				case PLANS_BUZZER:
				case PLANS_LEDS:
				case PLAN_AUTO_LAP_ON_INTERVAL:
				case SEGMENTS_DURING_PLAN:
				case ENABLE_OPTICAL_HR:
					value = decoder.bool();
					break;
					
				case AUTO_LAP_CFG:
				case UPGRADE_DOWNLOAD_PERCENT:
				case BOLT_BATTERY:
				case BACKLIGHT_DURATION_SEC:
				case ZOOM_MIN_LEVEL:
				case WIFI_NW_COUNT:
				case USER_OUTDOOR_MODE:
				case AUTO_SHUTDOWN_DURATION:
				case LED_MODE:
				case LED_MODE_OVERRIDE:
				case THEME_COLOR:
				case BACKLIGHT:
				case UPGRADE_STATE:
				case GPS_OVERRIDE:
				case APP_PROFILE:
				case RUNNING_MODE:
					value = decoder.uint8();
					break;
					
				case AUTO_LAP_DIST:
				case AUTO_LAP_TIME:
				case WORKOUT_TYPE:
				case PROFILE_ID:
				case PROFILE_ID_NEXT:
				case POOL_LENGTH_CM:
				case RACE_LENGTH:
				case TRACK_LENGTH:
					value = decoder.uint16();
					break;
					
				case AUTO_PAUSE_SPEED:
				case LAST_LOCATION_LAT:
				case LAST_LOCATION_LON:
					value = decoder.float4();
					break;
					
				case DND_INTERVAL:
					value = decoder.timePeriodSec24();
					break;
					
				case DND_END_TIME:
				case LAST_INTERACTION_TIME_SEC:
					value = decoder.timeInstantSec32();
					break;
				
				case FIRST_RUN_STATE:
					int firstRunStateCode = decoder.uint8();
					value = BFirstRunState.fromCode(firstRunStateCode);
					break;
				
				case PAGE_DEFN:
				case DISPLAY_CFG:
				case WATCHFACE_CFG:
				case LOG_MASK:
					// Takes every remaining byte, so these kinds carry no length prefix and must
					// be the last thing in the packet. With 5 bytes left after the cfg code, the
					// value is a 5-byte array.
					value = decoder.bytes(decoder.remaining());
					break;
					
				case PROFILE_IDS:
					// Copies the decoded list into a new ArrayList. A null list would throw here
					// and be caught below as a failure.
					value = new ArrayList<Integer>(decoder.uint16_listWithLen());
					break;
					
				}

				// Reached only when value bytes were present. Null here means either the cfg type
				// has no case in this switch, which has no default, or its case produced null, and
				// the whole packet is rejected.
				if (value == null) {
					L.e("decodeReqRsp failed to decode value");
					return null;
				}
			}

			return new BBoltCfgPacket(cfgType, value);
		} catch (Exception e) {
			L.e("decodeReqRsp Exception", e);
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Encodes a request for the cfg value, or a response carrying the value.
	 * 
	 * @param value null = REQ packet 
	 */
	public static byte[] encodeReqRsp(BBoltCfg cfg, Object value) {

		// Every packet starts with the BOLT_CFG_V1 opcode and the one-byte cfg code, so a request
		// is just these two bytes.
		Encoder encoder = new Encoder();
		encoder.uint8(OpCode.BOLT_CFG_V1.getCode());
		encoder.uint8(cfg.getCode());

		// A null value selects the request form. This matches decodeReqRspV1, which treats a
		// packet with nothing after the cfg code as carrying no value.
		if (value == null) {
			return encoder.toByteArray();
		}

		// Each cast must match the cfg's value kind, and a mismatched Java type throws
		// ClassCastException, which this method does not catch. A cfg type with no case here adds
		// no value bytes, so its output looks like a request.
		switch (cfg) {
		case BOLTAPP_VERSION:
		case PROFILE_NAME:
			encoder.stringWithLen((String) value);
			break;
			
		case SEGMENTS_ENABLED:
		case SEGMENTS_AUTO_PAGE_CHANGE:
		case SEGMENTS_NOTIF_ON_OTHER_PAGES:
		case SEGMENTS_LEDS:
		case SEGMENTS_MUTED:
		case KICKR_MODE_OVERRIDE_ALLOWED:
		case AUTO_UPLOAD_ENABLED:
		case TOP_LED_NOTIF:
		case TOP_LED_WORKOUT:
		case TOP_LED_NAV:
		case BUZZ_NOTIF:
		case BUZZ_WORKOUT:
		case BUZZ_NAV:
		case BUZZ_MARIO:
		case FOLLOW_WITH_HEADING:
		case ALERT_PHONE:
		case ALERT_MSG:
		case ALERT_EMAIL:
		case MUTE:
		case AUTO_UPDATE:
		case INCLUDE_ZERO_IN_AVG_CADENCE:
		case INCLUDE_ZERO_IN_AVG_POWER:
		case PLANS_NOTIF_ON_OTHER_PAGES:
		case PLANS_BUZZER:
		case PLANS_LEDS:
		case PLAN_AUTO_LAP_ON_INTERVAL:
		case SEGMENTS_DURING_PLAN:
		case ENABLE_OPTICAL_HR:
			encoder.bool((Boolean) value);
			break;

		case AUTO_LAP_CFG:
		case UPGRADE_DOWNLOAD_PERCENT:
		case BOLT_BATTERY:
		case BACKLIGHT_DURATION_SEC:
		case ZOOM_MIN_LEVEL:
		case WIFI_NW_COUNT:
		case USER_OUTDOOR_MODE:
		case AUTO_SHUTDOWN_DURATION:
		case LED_MODE:
		case LED_MODE_OVERRIDE:
		case THEME_COLOR:
		case BACKLIGHT:
		case UPGRADE_STATE:
		case GPS_OVERRIDE:
		case APP_PROFILE:
		case RUNNING_MODE:
			encoder.uint8((Integer) value);
			break;
			
		case AUTO_LAP_DIST:
		case AUTO_LAP_TIME:
		case WORKOUT_TYPE:
		case PROFILE_ID:
		case PROFILE_ID_NEXT:
		case POOL_LENGTH_CM:
		case RACE_LENGTH:
		case TRACK_LENGTH:
			encoder.uint16((Integer) value);
			break;
			
		case AUTO_PAUSE_SPEED:
		case LAST_LOCATION_LAT:
		case LAST_LOCATION_LON:
			encoder.float4((Float) value);
			break;
			
		case DND_INTERVAL:
			encoder.timePeriodSec24((TimePeriod) value);
			break;
			
		case DND_END_TIME:
		case LAST_INTERACTION_TIME_SEC:
			encoder.timeInstantSec32((TimeInstant) value);
			break;
		
		case FIRST_RUN_STATE:
			encoder.uint8(((BFirstRunState) value).getCode());
			break;
			
		case PAGE_DEFN:
		case DISPLAY_CFG:
		case WATCHFACE_CFG:
		case LOG_MASK:
			// Written without a length, matching the decoder, which reads all remaining bytes for
			// these kinds.
			encoder.bytes((byte[]) value);
			break;
			
		case PROFILE_IDS:
			encoder.uint16_listWithLen((List<Integer>) value);
			break;
		
		}
		
		byte[] rspData = encoder.toByteArray();
		
		return rspData;
	}
	
	/**
	 * Encodes a BoltCfg value into CruxPrefs.
	 */
	public static void encodeToCruxPrefs(CruxPrefs cruxPrefs, BBoltCfg cfgType, Object value) {
				// Stores the value under the cfg code using the setter for its value kind. Unlike
				// decodeFromCruxPrefs there is no try here, so a wrong value type, or a null
				// BFirstRunState, throws to the caller.
				int cfgTypeCode = cfgType.getCode();
				switch (cfgType) {
				case BOLTAPP_VERSION:
				case PROFILE_NAME:
					cruxPrefs.putStr(cfgTypeCode, (String) value);
					break;
					
				case SEGMENTS_ENABLED:
				case SEGMENTS_AUTO_PAGE_CHANGE:
				case SEGMENTS_NOTIF_ON_OTHER_PAGES:
				case SEGMENTS_LEDS:
				case SEGMENTS_MUTED:
				case KICKR_MODE_OVERRIDE_ALLOWED:
				case AUTO_UPLOAD_ENABLED:
				case TOP_LED_NOTIF:
				case TOP_LED_WORKOUT:
				case TOP_LED_NAV:
				case BUZZ_NOTIF:
				case BUZZ_WORKOUT:
				case BUZZ_NAV:
				case BUZZ_MARIO:
				case FOLLOW_WITH_HEADING:
				case ALERT_PHONE:
				case ALERT_MSG:
				case ALERT_EMAIL:
				case MUTE:
				case AUTO_UPDATE:
				case INCLUDE_ZERO_IN_AVG_CADENCE:
				case INCLUDE_ZERO_IN_AVG_POWER:
				case PLANS_NOTIF_ON_OTHER_PAGES:
				case PLANS_BUZZER:
				case PLANS_LEDS:
				case PLAN_AUTO_LAP_ON_INTERVAL:
				case SEGMENTS_DURING_PLAN:
				case ENABLE_OPTICAL_HR:
					cruxPrefs.putBool(cfgTypeCode, (Boolean) value);
					break;
					
				case AUTO_LAP_CFG:
				case UPGRADE_DOWNLOAD_PERCENT:
				case BOLT_BATTERY:
				case BACKLIGHT_DURATION_SEC:
				case ZOOM_MIN_LEVEL:
				case WIFI_NW_COUNT:
				case USER_OUTDOOR_MODE:
				case AUTO_SHUTDOWN_DURATION:
				case LED_MODE:
				case LED_MODE_OVERRIDE:
				case THEME_COLOR:
				case BACKLIGHT:
				case UPGRADE_STATE:
				case GPS_OVERRIDE:
				case APP_PROFILE:
				case RUNNING_MODE:
					cruxPrefs.putInt8(cfgTypeCode, (Integer) value);
					break;

				case AUTO_LAP_DIST:
				case AUTO_LAP_TIME:
				case WORKOUT_TYPE:
				case PROFILE_ID:
				case PROFILE_ID_NEXT:
				case POOL_LENGTH_CM:
				case RACE_LENGTH:
				case TRACK_LENGTH:
					cruxPrefs.putInt16(cfgTypeCode, (Integer) value);
					break;
					
				case AUTO_PAUSE_SPEED:
				case LAST_LOCATION_LAT:
				case LAST_LOCATION_LON:
					cruxPrefs.putFloat(cfgTypeCode, (Float) value);
					break;
					
				case DND_INTERVAL:
					cruxPrefs.putTimePeriod(cfgTypeCode, (TimePeriod) value);
					break;
					
				case DND_END_TIME:
				case LAST_INTERACTION_TIME_SEC:
					cruxPrefs.putTimeInstant(cfgTypeCode, (TimeInstant) value);
					break;
					
				case FIRST_RUN_STATE:
					// Stored as the enum's numeric code, which decodeFromCruxPrefs reads back with
					// getUint8 and maps through BFirstRunState.fromCode.
					int firstRunStateCode = ((BFirstRunState) value).getCode();
					cruxPrefs.putInt8(cfgTypeCode, firstRunStateCode);
					break;
					
				case PAGE_DEFN:
				case DISPLAY_CFG:
				case WATCHFACE_CFG:
				case LOG_MASK:
					cruxPrefs.putBytes(cfgTypeCode, (byte[]) value);
					break;
					
				case PROFILE_IDS:
					cruxPrefs.putUint16List(cfgTypeCode, (List<Integer>) value);
					break;

				default:
					// Cfg types outside the groups above are reported through Logger.assert_, and
					// nothing is stored.
					Logger.assert_(cfgType);
				}
	}
	
	@Override
	public String toString() {
		// Appends the value through its own toString, so a request prints its value as null and a
		// byte array shows as an object reference rather than its contents.
		StringBuilder sb = new StringBuilder();
		sb.append("BBoltCfgPacket [");
		sb.append(cfgType);
		sb.append(" ");
		sb.append(value);
		sb.append(']');
		return sb.toString();
	}

	public BBoltCfg getCfgType() {
		return cfgType;
	}

	public Object getValue() {
		return value;
	}

}
