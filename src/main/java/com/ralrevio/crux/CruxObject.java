/*
 * Gives Java classes backed by a native object a common base: the native library is loaded when
 * the class initialises, initCppObj stores the native handle, and finalization passes that handle
 * to the subclass's onDestroyCppObj. It also collects results per request: nextRequestId hands out
 * an id, and the add* and put* methods fill the CruxResponse kept for that id. add* methods gather
 * values under a key into a CruxResponseArray, while put* methods store one value. getCruxResponse
 * returns the response once and drops it, and the typed getters return null instead of throwing.
 */
package com.ralrevio.crux;

import android.util.SparseArray;

import com.ralrevio.common.log.Logger;
import com.ralrevio.common.util.Array;
import com.ralrevio.common.util.PairNonNull;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Crux Objects that are implemented in C must extend this class.
 * 
 * Implementing class must be sure to call {@link #initCppObj(long)} after creating underlying cpp object.
 * 
 * ALL Crux objects must implement onDestroyCppObj() which must call the appropriate c++ destroy method to clean up.
 * 
 */
public abstract class CruxObject {

	static {
		// Runs once when this class is initialised, before any subclass instance exists, so the
		// native methods that subclasses declare can be linked.
		System.loadLibrary("CruxAndroid");
	}

	/**
	 * Handle of the underlying C++ object.
	 */
	public long mCppObj;

	public abstract Logger L();

	/**
	 * Starts at 1 and is incremented before being read, so the first id handed out is 2;
	 * AtomicInteger keeps ids distinct across threads.
	 */
	private final AtomicInteger mNextRequestId = new AtomicInteger(1);

	/**
	 * Keyed by request id; each entry holds the response being built for that request until
	 * getCruxResponse removes it.
	 */
	public class CruxResponseMap extends SparseArray<CruxResponse> {
	}

	public class CruxResponse extends HashMap<String, Object> {

		/**
		 * Returns null when the key is absent or holds anything but an array, such as a value
		 * stored by a put* method; the sibling getters use the same instanceof test, so a value of
		 * another type reads as null rather than throwing.
		 */
		public CruxResponseArray getArray(String key) {
			Object value = this.get(key);
			if (value instanceof CruxResponseArray) {
				return (CruxResponseArray) value;
			} else {
				return null;
			}
		}

		public Boolean getBoolean(String key) {
			Object value = this.get(key);
			if (value instanceof Boolean) {
				return (Boolean) value;
			} else {
				return null;
			}
		}

		public Double getDouble(String key) {
			Object value = this.get(key);
			if (value instanceof Double) {
				return (Double) value;
			} else {
				return null;
			}
		}

		public Integer getInteger(String key) {
			Object value = this.get(key);
			if (value instanceof Integer) {
				return (Integer) value;
			} else {
				return null;
			}
		}

		public String getString(String key) {
			Object value = this.get(key);
			if (value instanceof String) {
				return (String) value;
			} else {
				return null;
			}
		}
	}

	public class CruxResponseArray extends Array<Object> {
		/**
		 * Entries that are not Integer become 0 and each Integer keeps only its low 8 bits: [1,
		 * 300, "x"] gives bytes 1, 44, 0.
		 */
		public byte[] asByteArray() {
			int size = this.size();
			byte[] bytes = new byte[size];
			for (int index = 0; index < size; index++) {
				Integer number = getInteger(index);
				bytes[index] = (byte) ((number != null) ? number : 0);
			}
			return bytes;
		}

		public Boolean getBoolean(int index) {
			Object value = this.get(index);
			if (value instanceof Boolean) {
				return (Boolean) value;
			} else {
				return null;
			}
		}

		public Double getDouble(int index) {
			Object value = this.get(index);
			if (value instanceof Double) {
				return (Double) value;
			} else {
				return null;
			}
		}

		/**
		 * Falls back to defaultValue when the index holds no Double, e.g. an Integer 3 stored
		 * there yields defaultValue, not 3.0.
		 */
		public double getDouble(int index, double defaultValue) {
			Double value = getDouble(index);
			return (value != null) ? value : defaultValue;
		}

		public Integer getInteger(int index) {
			Object value = this.get(index);
			if (value instanceof Integer) {
				return (Integer) value;
			} else {
				return null;
			}
		}

		public String getString(int index) {
			Object value = this.get(index);
			if (value instanceof String) {
				return (String) value;
			} else {
				return null;
			}
		}
	}

	private final CruxResponseMap mCruxResponseMap = new CruxResponseMap();

	public CruxObject() {
	}

	/**
	 * Declared final so subclasses cannot skip the native release; the handle passed is whatever
	 * mCppObj holds when the garbage collector finalizes the object.
	 */
	@Override
	public final void finalize() throws Throwable {
		super.finalize();
		onDestroyCppObj(mCppObj);
	}

	public abstract void onDestroyCppObj(long cppObj);

	/**
	 * All CruxObjects must call this once underlying objects have been created
	 */
	public void initCppObj(long cppObj) {
		mCppObj = cppObj;
	}

	public int nextRequestId() {
		return mNextRequestId.incrementAndGet();
	}

	public int addCruxResponseBoolean(int requestId, String key, boolean value) {
		return addCruxResponseValue(requestId, key, value);
	}

	public int putCruxResponseBoolean(int requestId, String key, boolean value) {
		return putCruxResponseValue(requestId, key, value);
	}

	public int addCruxResponseLong(int requestId, String key, long value) {
		return addCruxResponseValue(requestId, key, value);
	}

	public int addCruxResponseInteger(int requestId, String key, int value) {
		return addCruxResponseValue(requestId, key, value);
	}

	public int putCruxResponseInteger(int requestId, String key, int value) {
		return putCruxResponseValue(requestId, key, value);
	}

	public int addCruxResponseDouble(int requestId, String key, double value) {
		return addCruxResponseValue(requestId, key, value);
	}

	public int putCruxResponseDouble(int requestId, String key, double value) {
		return putCruxResponseValue(requestId, key, value);
	}

	/**
	 * Two doubles are put as a pair.
	 * 
	 * @return 0 if success
	 */
	public int putCruxResponseDouble2(int requestId, String key, double value1, double value2) {
		// Both doubles are stored as one PairNonNull, so every typed getter of CruxResponse
		// returns null for this key.
		return putCruxResponseValue(requestId, key, new PairNonNull<Double, Double>(value1, value2));
	}

	public int addCruxResponseString(int requestId, String key, String value) {
		return addCruxResponseValue(requestId, key, value);
	}

	public int putCruxResponseString(int requestId, String key, String value) {
		return putCruxResponseValue(requestId, key, value);
	}

	/**
	 * A plain Object serves as a marker so the key is present with no data; every typed getter
	 * returns null for it.
	 */
	public int putCruxResponseVoid(int requestId, String key) {
		return putCruxResponseValue(requestId, key, new Object());
	}

	/**
	 * Appends value to the CruxResponseArray under key, creating the response and the array on
	 * first use; e.g. adding 5 then 7 for key "n" leaves [5, 7].
	 */
	public int addCruxResponseValue(int requestId, String key, Object value) {
		CruxResponse cruxResponse = mCruxResponseMap.get(requestId);
		if (cruxResponse == null) {
			cruxResponse = new CruxResponse();
			mCruxResponseMap.put(requestId, cruxResponse);
		}

		Object existing = cruxResponse.get(key);
		if (existing == null) {
			CruxResponseArray cruxResponseArray = new CruxResponseArray();
			cruxResponse.put(key, cruxResponseArray);
			cruxResponseArray.add(value);
		} else if (existing instanceof CruxResponseArray) {
			CruxResponseArray cruxResponseArray = (CruxResponseArray) existing;
			cruxResponseArray.add(value);
		} else {
			// A single value already put under this key is replaced by a new one-element array, so
			// that earlier value is lost.
			L().e("addCruxResponseValue key", key, "exists but is not an Array");
			CruxResponseArray cruxResponseArray = new CruxResponseArray();
			cruxResponse.put(key, cruxResponseArray);
			cruxResponseArray.add(value);
		}
		return 0;
	}

	/**
	 * Put a value into the response for the given request.
	 * 
	 * @return 0 if success
	 */
	public int putCruxResponseValue(int requestId, String key, Object value) {
		// Creates the response on first use and overwrites any earlier value under key, including
		// an array built by add* calls.
		CruxResponse cruxResponse = mCruxResponseMap.get(requestId);
		if (cruxResponse == null) {
			cruxResponse = new CruxResponse();
			mCruxResponseMap.put(requestId, cruxResponse);
		}
		cruxResponse.put(key, value);
		return 0;
	}

	/**
	 * One-shot read: the response is removed as it is returned, so a second call with the same id
	 * logs a warning and returns null.
	 */
	public CruxResponse getCruxResponse(int requestId) {
		CruxResponse cruxResponse = mCruxResponseMap.get(requestId);
		if (cruxResponse == null) {
			L().w("getCruxResponseValue no CruxResponse for requestId", requestId);
			return null;
		} else {
			mCruxResponseMap.remove(requestId);
			return cruxResponse;
		}
	}

}
