// Part of the replacement backend for this machine (stands in for the app's server): a protobuf message read and
// written field by field (wire format), so the server needs none of the app's generated message classes.
package com.pelsatro.golfpad.server;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Field number to values: Long (varint), Integer (fixed32 bits), F64 (fixed64 bits), byte[] (length-delimited). */
public final class Wire {
    /** A fixed64 value (kept apart from varints). */
    public static final class F64 {
        final long bits;

        F64(long bits) {
            this.bits = bits;
        }
    }

    private final Map<Integer, List<Object>> fields = new LinkedHashMap<>();

    public static Wire parse(byte[] data) throws IOException {
        Wire w = new Wire();
        CodedInputStream in = CodedInputStream.newInstance(data);
        for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
            int n = WireFormat.getTagFieldNumber(tag);
            switch (WireFormat.getTagWireType(tag)) {
                case WireFormat.WIRETYPE_VARINT: w.add(n, in.readInt64()); break;
                case WireFormat.WIRETYPE_FIXED32: w.add(n, in.readFixed32()); break;
                case WireFormat.WIRETYPE_FIXED64: w.add(n, new F64(in.readFixed64())); break;
                case WireFormat.WIRETYPE_LENGTH_DELIMITED: w.add(n, in.readByteArray()); break;
                default: throw new IOException("unsupported wire type in tag " + tag);
            }
        }
        return w;
    }

    public byte[] toBytes() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            for (Map.Entry<Integer, List<Object>> e : fields.entrySet()) {
                for (Object v : e.getValue()) {
                    if (v instanceof Long) out.writeInt64(e.getKey(), (Long) v);
                    else if (v instanceof Integer) out.writeFixed32(e.getKey(), (Integer) v);
                    else if (v instanceof F64) out.writeFixed64(e.getKey(), ((F64) v).bits);
                    else out.writeByteArray(e.getKey(), (byte[]) v);
                }
            }
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public Wire add(int n, Object v) {
        if (v instanceof Wire) v = ((Wire) v).toBytes();
        else if (v instanceof String) v = ((String) v).getBytes(StandardCharsets.UTF_8);
        else if (v instanceof Boolean) v = (Boolean) v ? 1L : 0L;
        else if (v instanceof Float) v = Float.floatToIntBits((Float) v);
        else if (v instanceof Double) v = new F64(Double.doubleToLongBits((Double) v));
        fields.computeIfAbsent(n, k -> new ArrayList<>()).add(v);
        return this;
    }

    public Wire set(int n, Object v) {
        fields.remove(n);
        return add(n, v);
    }

    public Wire clear(int n) {
        fields.remove(n);
        return this;
    }

    public boolean has(int n) {
        return fields.containsKey(n);
    }

    public List<Object> all(int n) {
        return fields.getOrDefault(n, Collections.emptyList());
    }

    private Object last(int n) {
        List<Object> l = all(n);
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    public String str(int n) {
        Object v = last(n);
        return v instanceof byte[] ? new String((byte[]) v, StandardCharsets.UTF_8) : "";
    }

    public long num(int n) {
        Object v = last(n);
        return v instanceof Long ? (Long) v : 0L;
    }

    public float f32(int n) {
        Object v = last(n);
        return v instanceof Integer ? Float.intBitsToFloat((Integer) v) : 0f;
    }

    public Wire msg(int n) throws IOException {
        Object v = last(n);
        return v instanceof byte[] ? parse((byte[]) v) : new Wire();
    }

    public List<Wire> msgs(int n) throws IOException {
        List<Wire> out = new ArrayList<>();
        for (Object v : all(n)) out.add(parse((byte[]) v));
        return out;
    }
}
