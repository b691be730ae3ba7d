/*
 * Builds a HashMap prefilled with fixed string keys and integer values. When the class loads, the
 * static block fills the numbers table from constant expressions, then fills the keys array by
 * passing Base64 text to one of three decoders: a repeating-key XOR, DES, or a cipher keyed by a
 * full message digest. The constructor then puts each key with a value read from numbers.
 * initNumbers must run before initKeys, because initKeys sizes and indexes keys through numbers,
 * and the decoders read numbers[0] and numbers[3].
 */
package shaman.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

// Fixed map of encrypted string keys to integer values, decrypted when the class loads.
class DecryptedStringMap
extends HashMap<String, Integer> {
    /**
     * Table of ints used everywhere in place of literals: array indexes, map values, the cipher
     * mode and the DES key length.
     */
    private static int[] numbers;
    /**
     * Decoded key strings, indexed through numbers entries; a slot whose decoding failed holds
     * null.
     */
    private static String[] keys;

    /**
     * Each entry is a constant expression evaluated once at class load; for example numbers[0] is
     * 0 because both XOR halves equal 0x49, and numbers[1] is Integer.MAX_VALUE because ~0 has
     * every bit set.
     */
    private static void initNumbers() {
        numbers = new int[48];
        DecryptedStringMap.numbers[0] = (0x79 ^ 0x30) & ~(0xC0 ^ 0x89);
        DecryptedStringMap.numbers[1] = ~0 & Integer.MAX_VALUE;
        DecryptedStringMap.numbers[2] = " ".length();
        DecryptedStringMap.numbers[3] = "  ".length();
        DecryptedStringMap.numbers[4] = "   ".length();
        DecryptedStringMap.numbers[5] = 0x1d ^ 0x25 ^ (0x26 ^ 0x1a);
        DecryptedStringMap.numbers[6] = ~1 & Integer.MAX_VALUE;
        DecryptedStringMap.numbers[7] = 105 + 126 - 66 + 28 ^ 8 + 105 - -9 + 74;
        DecryptedStringMap.numbers[8] = 0x90 ^ 0x96;
        DecryptedStringMap.numbers[9] = 0x4d ^ 0xb ^ (0x2b ^ 0x6a);
        DecryptedStringMap.numbers[10] = 182 ^ 190;
        DecryptedStringMap.numbers[11] = ~0x130a & 0x1dffa;
        DecryptedStringMap.numbers[12] = 174 ^ 167;
        DecryptedStringMap.numbers[13] = -(~0x920 & 0x7967) & (~0xd00 & 0x1fffe);
        DecryptedStringMap.numbers[14] = 137 ^ 131;
        DecryptedStringMap.numbers[15] = -(~0x27a2 & 0x6fa3) & (~0x2180 & 0x98ffff);
        DecryptedStringMap.numbers[16] = 0x93 ^ 0x98;
        DecryptedStringMap.numbers[17] = -(~0x1b3e & 0x3b3f) & (~0x4880 & 0x98fefe);
        DecryptedStringMap.numbers[18] = 73 + 37 - 30 + 75 ^ 141 + 35 - 123 + 98;
        DecryptedStringMap.numbers[19] = -(37 + 119 - 92 + 67) & (~0x6100 & 0x98f7ff);
        DecryptedStringMap.numbers[20] = 0x9F ^ 0xB6 ^ (4 ^ 0x20);
        DecryptedStringMap.numbers[21] = -(~0x73dc & 0x7bdd) & (~0x4182 & 0x98dffe);
        DecryptedStringMap.numbers[22] = 18 ^ 0x1C;
        DecryptedStringMap.numbers[23] = -(~168 & 31165) & (~74 & 131070);
        DecryptedStringMap.numbers[24] = 64 ^ 88 ^ (3 ^ 0x14);
        DecryptedStringMap.numbers[25] = 53 ^ 37;
        DecryptedStringMap.numbers[26] = 25 ^ 8;
        DecryptedStringMap.numbers[27] = 116 ^ 102;
        DecryptedStringMap.numbers[28] = 85 ^ 23 ^ (0xF6 ^ 0xA7);
        DecryptedStringMap.numbers[29] = -(~0x108 & 0x214b) & (~5 & 0x1e94f);
        DecryptedStringMap.numbers[30] = 198 ^ 0x80 ^ (0xF5 ^ 0xA7);
        DecryptedStringMap.numbers[31] = ~0x14 & 0x17afc;
        DecryptedStringMap.numbers[32] = 100 + 66 - 44 + 8 ^ 71 + 3 - 48 + 125;
        DecryptedStringMap.numbers[33] = -(45 + 16 - 1 + 100) & (~2080 & 98239);
        DecryptedStringMap.numbers[34] = 12 ^ 39 ^ (0x1A ^ 0x27);
        DecryptedStringMap.numbers[35] = -(~18481 & 22645) & (~140 & 98303);
        DecryptedStringMap.numbers[36] = 34 ^ 3 ^ (0xBB ^ 0x8D);
        DecryptedStringMap.numbers[37] = ~4224 & 97224;
        DecryptedStringMap.numbers[38] = 99 + 60 - 156 + 176 ^ 152 + 125 - 207 + 101;
        DecryptedStringMap.numbers[39] = 0x8c ^ 0x95;
        DecryptedStringMap.numbers[40] = -(~0x468a & 0x66bf) & (~8 & 0x3f7c);
        DecryptedStringMap.numbers[41] = 37 + 0 - -73 + 80 ^ 14 + 160 - 57 + 47;
        DecryptedStringMap.numbers[42] = ~17424 & 18424;
        DecryptedStringMap.numbers[43] = 0x98 ^ 0x83;
        DecryptedStringMap.numbers[44] = -(~7221 & 16191) & (~20546 & 30715);
        DecryptedStringMap.numbers[45] = 4 ^ 0x3a ^ (0x55 ^ 0x77);
        DecryptedStringMap.numbers[46] = ~31757 & 32557;
        DecryptedStringMap.numbers[47] = 0xab ^ 0x87 ^ (0xf0 ^ 0xc1);
    }

    /**
     * Decodes Base64 text with DES, using a key derived from the second argument.
     */
    private static String decryptDes(String string, String string2) {
        String string3;
        try {
            // The key is the digest of the UTF-8 bytes of string2, cut down to numbers[10] bytes
            // by Arrays.copyOf.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), DecryptedStringMap.numbers[10]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // numbers[3] is 2 (the length of a two-space string), which is the value of
            // Cipher.DECRYPT_MODE.
            cipher.init(DecryptedStringMap.numbers[3], secretKeySpec);
            string3 = new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            // Any failure is printed rather than thrown, so the caller receives null and class
            // loading goes on.
            exception.printStackTrace();
            string3 = null;
        }
        return string3;
    }

    static {
        // Order matters: initKeys reads numbers, so running it first would fail with a
        // NullPointerException.
        DecryptedStringMap.initNumbers();
        DecryptedStringMap.initKeys();
    }

    /**
     * Several keys share one value, for example the keys at numbers[0], numbers[2], numbers[3] and
     * numbers[4] all map to numbers[1]. If two keys decode to the same string, the later put
     * replaces the earlier value. A key that decoded to null is stored as the single null key that
     * HashMap allows.
     */
    DecryptedStringMap() {
        this.put(keys[numbers[0]], numbers[1]);
        this.put(keys[numbers[2]], numbers[1]);
        this.put(keys[numbers[3]], numbers[1]);
        this.put(keys[numbers[4]], numbers[1]);
        this.put(keys[numbers[5]], numbers[6]);
        this.put(keys[numbers[7]], numbers[6]);
        this.put(keys[numbers[8]], numbers[6]);
        this.put(keys[numbers[9]], numbers[2]);
        this.put(keys[numbers[10]], numbers[11]);
        this.put(keys[numbers[12]], numbers[13]);
        this.put(keys[numbers[14]], numbers[15]);
        this.put(keys[numbers[16]], numbers[17]);
        this.put(keys[numbers[18]], numbers[19]);
        this.put(keys[numbers[20]], numbers[21]);
        this.put(keys[numbers[22]], numbers[23]);
        this.put(keys[numbers[24]], numbers[23]);
        this.put(keys[numbers[25]], numbers[23]);
        this.put(keys[numbers[26]], numbers[23]);
        this.put(keys[numbers[27]], numbers[23]);
        this.put(keys[numbers[28]], numbers[29]);
        this.put(keys[numbers[30]], numbers[31]);
        this.put(keys[numbers[32]], numbers[33]);
        this.put(keys[numbers[34]], numbers[35]);
        this.put(keys[numbers[36]], numbers[37]);
        this.put(keys[numbers[38]], numbers[37]);
        this.put(keys[numbers[39]], numbers[40]);
        this.put(keys[numbers[41]], numbers[42]);
        this.put(keys[numbers[43]], numbers[44]);
        this.put(keys[numbers[45]], numbers[46]);
    }

    /**
     * Loop bound test used by decryptXor; true while the index n is below the length n2.
     */
    private static boolean isLess(int n, int n2) {
        return n < n2;
    }

    // Base64-decodes the input, then XORs it with the repeating key characters.
    private static String decryptXor(String string, String string2) {
        // Replaces the argument with its Base64-decoded UTF-8 text before XOR decoding.
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] cArray = string2.toCharArray();
        // n is the position in the key; it starts at numbers[0], which is 0.
        int n = numbers[0];
        char[] cArray2 = string.toCharArray();
        int n2 = cArray2.length;
        int n3 = numbers[0];
        // n and n3 start equal and rise together, so each input character is paired with key
        // character n % keyLength. For example, with a 3-character key, input position 4 uses key
        // index 1.
        while (DecryptedStringMap.isLess(n3, n2)) {
            char c = cArray2[n3];
            // XOR is its own inverse, so the same routine both encodes and decodes.
            stringBuilder.append((char)(c ^ cArray[n % cArray.length]));
            "".length();
            ++n;
            ++n3;
            "".length();
            if (((0x4E ^ 0x5E) - (58 + 125 - 34 + 64) ^ (0x6C ^ 0x12) + (45 + 72 - 36 + 49) - (133 + 16 - 105 + 89)) <= " ".length()) continue;
            return null;
        }
        return String.valueOf(stringBuilder);
    }

    /**
     * The array length comes from numbers[47]. Each slot is filled by one of the three decoders,
     * and each call is independent of the others.
     */
    private static void initKeys() {
        keys = new String[numbers[47]];
        DecryptedStringMap.keys[numbers[0]] = DecryptedStringMap.decryptXor("", "");
        DecryptedStringMap.keys[numbers[2]] = DecryptedStringMap.decryptWithDigestKey("", "");
        DecryptedStringMap.keys[numbers[3]] = DecryptedStringMap.decryptWithDigestKey("", "");
        DecryptedStringMap.keys[numbers[4]] = DecryptedStringMap.decryptWithDigestKey("", "");
        DecryptedStringMap.keys[numbers[5]] = DecryptedStringMap.decryptWithDigestKey("", "");
        DecryptedStringMap.keys[numbers[7]] = DecryptedStringMap.decryptDes("", "");
        DecryptedStringMap.keys[numbers[8]] = DecryptedStringMap.decryptWithDigestKey("", "");
        DecryptedStringMap.keys[numbers[9]] = DecryptedStringMap.decryptXor("", "");
        DecryptedStringMap.keys[numbers[10]] = DecryptedStringMap.decryptWithDigestKey("", "");
        DecryptedStringMap.keys[numbers[12]] = DecryptedStringMap.decryptXor("", "");
        DecryptedStringMap.keys[numbers[14]] = DecryptedStringMap.decryptXor("", "");
        DecryptedStringMap.keys[numbers[16]] = DecryptedStringMap.decryptWithDigestKey("", "");
        DecryptedStringMap.keys[numbers[18]] = DecryptedStringMap.decryptXor("", "");
        DecryptedStringMap.keys[numbers[20]] = DecryptedStringMap.decryptDes("", "");
        DecryptedStringMap.keys[numbers[22]] = DecryptedStringMap.decryptWithDigestKey("", "");
        DecryptedStringMap.keys[numbers[24]] = DecryptedStringMap.decryptDes("", "");
        DecryptedStringMap.keys[numbers[25]] = DecryptedStringMap.decryptDes("", "");
        DecryptedStringMap.keys[numbers[26]] = DecryptedStringMap.decryptWithDigestKey("", "");
        DecryptedStringMap.keys[numbers[27]] = DecryptedStringMap.decryptWithDigestKey("", "");
        DecryptedStringMap.keys[numbers[28]] = DecryptedStringMap.decryptWithDigestKey("", "");
        DecryptedStringMap.keys[numbers[30]] = DecryptedStringMap.decryptDes("", "");
        DecryptedStringMap.keys[numbers[32]] = DecryptedStringMap.decryptWithDigestKey("", "");
        DecryptedStringMap.keys[numbers[34]] = DecryptedStringMap.decryptWithDigestKey("", "");
        DecryptedStringMap.keys[numbers[36]] = DecryptedStringMap.decryptXor("", "");
        DecryptedStringMap.keys[numbers[38]] = DecryptedStringMap.decryptWithDigestKey("", "");
        DecryptedStringMap.keys[numbers[39]] = DecryptedStringMap.decryptDes("", "");
        DecryptedStringMap.keys[numbers[41]] = DecryptedStringMap.decryptDes("", "");
        DecryptedStringMap.keys[numbers[43]] = DecryptedStringMap.decryptXor("", "");
        DecryptedStringMap.keys[numbers[45]] = DecryptedStringMap.decryptDes("", "");
    }

    /**
     * Works like decryptDes, except the whole digest is used as the key with no truncation, and
     * the algorithm names for the key and the cipher come from the given strings.
     */
    private static String decryptWithDigestKey(String string, String string2) {
        String string3;
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // Decrypt mode, as in decryptDes.
            cipher.init(DecryptedStringMap.numbers[3], secretKeySpec);
            string3 = new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            // As in decryptDes, a failure yields null instead of an exception.
            exception.printStackTrace();
            string3 = null;
        }
        return string3;
    }
}
