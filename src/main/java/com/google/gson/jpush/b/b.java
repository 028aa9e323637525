/*
 * Changes the value stored in a reader's field i, or passes the work to the reader's own o() when
 * the reader is an h. The static block builds b once at class load by XOR-decoding four strings.
 * Method a uses those strings only to build the IllegalStateException message for a value other
 * than 12, 13 or 14.
 */
package com.google.gson.jpush.b;

import com.google.gson.jpush.internal.a.h;
import com.google.gson.jpush.internal.u_2;

final class b extends u_2 {
    private static final String[] b;

    static {
        String[] encoded = { "", "", "", "" };
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            int i = 0;
            // XOR every character with a repeating five-value key
            do {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 27;
                        break;
                    case 1:
                        key = 32;
                        break;
                    case 2:
                        key = 76;
                        break;
                    case 3:
                        key = 35;
                        break;
                    default:
                        key = 44;
                        break;
                }
                chars[i] = (char) (key ^ chars[i]);
                i++;
            } while (i < chars.length);
            // Interning lets equal decoded strings share one instance.
            decoded[n] = new String(chars).intern();
        }
        b = decoded;
    }

    @Override
    public final void a(a reader) {
        if (reader instanceof h) {
            ((h) reader).o();
        } else {
            int state = reader.i;
            if (state == 0) {
                // A 0 is first replaced by the result of a.access$2900(reader) before the mapping
                // below.
                state = a.access$2900(reader);
            }
            // Switch a pending name state to the matching value state
            if (state == 13) {
                reader.i = 9;
            } else if (state == 12) {
                reader.i = 8;
            } else {
                // The mapping is 13 to 9, 12 to 8 and 14 to 10; any other value throws.
                if (state != 14) {
                    throw new IllegalStateException(new StringBuilder(b[2]).append(reader.f()).append(b[0])
                            .append(a.access$3000(reader)).append(b[1]).append(reader.u()).append(b[3])
                            .append(reader.q()).toString());
                }
                reader.i = 10;
            }
        }
    }
}
