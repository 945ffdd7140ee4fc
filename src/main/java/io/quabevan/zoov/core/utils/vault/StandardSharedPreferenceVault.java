/*
 * Stores typed preference values encrypted with AES/GCM inside a plain SharedPreferences file.
 * Writes go through VaultEditor, which turns each value into text, prefixes a one-character type
 * tag and ':', encrypts it with a new 12-byte IV and stores the Base64 result as a string under
 * the unchanged name. Reads fetch that string, decrypt it, check the tag against the getter used
 * and parse the rest; getAll does the same for every entry and drops the ones it cannot read.
 * Listeners registered on the vault are all served by one forwarder registered on the storage, so
 * callbacks name the vault as their source.
 */
package io.quabevan.zoov.core.utils.vault;

import android.content.SharedPreferences;
import android.util.Base64;

import androidx.annotation.Nullable;

import io.quabevan.zoov.core.utils.vault.salt.PrngSaltGenerator;
import io.quabevan.zoov.core.utils.vault.salt.SaltGenerator;

import org.json.JSONArray;
import org.json.JSONException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * A SharedPreferenceVault over a plain SharedPreferences file. Entry names are kept as they are;
 * each value is stored as Base64(IV + AES/GCM(type tag + ':' + value)), so the type is checked on
 * read like SharedPreferences does.
 */
public class StandardSharedPreferenceVault implements SharedPreferenceVault {
    /**
     * Values already stored were written with these IV and tag sizes; changing either makes every
     * existing entry fail to decrypt.
     */
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_SIZE = 12;
    private static final int TAG_BITS = 128;

    /**
     * These tags are written into every stored value, so changing one makes existing entries of
     * that type fail the type check; case matters, 's' is a single string and 'S' a string set.
     */
    private static final char TYPE_STRING = 's';
    private static final char TYPE_STRING_SET = 'S';
    private static final char TYPE_INT = 'i';
    private static final char TYPE_LONG = 'l';
    private static final char TYPE_FLOAT = 'f';
    private static final char TYPE_BOOLEAN = 'b';

    private final SharedPreferences storage;
    private final SecretKey key;
    /**
     * A new IV is drawn from it for each encryption and stored in front of the ciphertext, so
     * decryption never needs it.
     */
    private final SaltGenerator ivGenerator = new PrngSaltGenerator();
    /**
     * Listeners are weak keys, so one with no other reference drops out on its own; the value is
     * only a placeholder (Boolean.TRUE).
     */
    private final WeakHashMap<OnSharedPreferenceChangeListener, Object> listeners = new WeakHashMap<>();
    // Kept as a field: the storage holds its listeners weakly.
    private final OnSharedPreferenceChangeListener forwarder = (sharedPreferences, changedKey) -> {
        // Iterating over a copy lets a listener unregister itself during the callback without
        // breaking the loop, and passing this makes the vault, not the storage, the reported
        // source.
        for (OnSharedPreferenceChangeListener listener : new ArrayList<>(listeners.keySet())) {
            listener.onSharedPreferenceChanged(this, changedKey);
        }
    };

    /**
     * Entries can be read back only with the same key that wrote them; the key must suit AES/GCM.
     */
    public StandardSharedPreferenceVault(SharedPreferences storage, SecretKey key) {
        this.storage = storage;
        this.key = key;
    }

    private String encrypt(char type, String value) {
        try {
            // For the string "abc" the plaintext is "s:abc" (5 bytes), GCM returns 5 + 16 tag
            // bytes = 21, the output is 12 + 21 = 33 bytes and the stored Base64 text is 44
            // characters.
            byte[] iv = ivGenerator.createSaltBytes(IV_SIZE);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, iv));
            byte[] encrypted = cipher.doFinal((type + ":" + value).getBytes(StandardCharsets.UTF_8));
            // copyOf places the IV first and pads to the full length; arraycopy then fills the
            // rest with the ciphertext.
            byte[] output = Arrays.copyOf(iv, IV_SIZE + encrypted.length);
            System.arraycopy(encrypted, 0, output, IV_SIZE, encrypted.length);
            return Base64.encodeToString(output, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // SharedPreferences methods declare no checked exceptions, so crypto failures surface
            // as the unchecked SecurityException.
            throw new SecurityException("Unable to encrypt value", e);
        }
    }

    /** Returns the decrypted "type:value" text. */
    private String decrypt(String stored) {
        try {
            byte[] input = Base64.decode(stored, Base64.NO_WRAP);
            // An input no longer than the IV holds no ciphertext at all; shorter-than-tag
            // ciphertexts then fail in doFinal.
            if (input.length <= IV_SIZE) throw new SecurityException("Stored value too short");
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // GCM verifies the tag, so a value that was altered or written with another key throws
            // here instead of returning garbage.
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, Arrays.copyOf(input, IV_SIZE)));
            return new String(cipher.doFinal(input, IV_SIZE, input.length - IV_SIZE), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            // Base64.decode throws IllegalArgumentException on malformed text; it and a failed tag
            // check both become SecurityException.
            throw new SecurityException("Unable to decrypt value", e);
        }
    }

    /** The value text of an entry of the given type, or null when there is no entry. */
    @Nullable
    private String read(String name, char type) {
        // Every value the vault writes is a string, so a missing name returns null here and the
        // getter falls back to its default.
        String stored = storage.getString(name, null);
        if (stored == null) return null;
        String decrypted = decrypt(stored);
        // Asking for "i:42" through getString throws ClassCastException, as SharedPreferences does
        // on a type mismatch; fewer than two characters means there is no tag and separator.
        if (decrypted.length() < 2 || decrypted.charAt(0) != type) {
            throw new ClassCastException("Vault entry " + name + " is not of the requested type");
        }
        // Skips the tag and ':', so "i:42" gives "42".
        return decrypted.substring(2);
    }

    /**
     * String entries fall to the default branch and come back as their text.
     */
    private static Object parse(String decrypted) {
        String value = decrypted.substring(2);
        switch (decrypted.charAt(0)) {
            case TYPE_STRING_SET: return toSet(value);
            case TYPE_INT: return Integer.parseInt(value);
            case TYPE_LONG: return Long.parseLong(value);
            case TYPE_FLOAT: return Float.parseFloat(value);
            case TYPE_BOOLEAN: return Boolean.parseBoolean(value);
            default: return value;
        }
    }

    /**
     * String sets are stored as JSON array text such as ["a","b"]; reading builds a HashSet, so
     * the order is not kept.
     */
    private static Set<String> toSet(String json) {
        try {
            JSONArray array = new JSONArray(json);
            Set<String> set = new HashSet<>();
            for (int i = 0; i < array.length(); i++) set.add(array.getString(i));
            return set;
        } catch (JSONException e) {
            throw new SecurityException("Malformed string set", e);
        }
    }

    @Override
    public Map<String, ?> getAll() {
        Map<String, Object> all = new HashMap<>();
        for (Map.Entry<String, ?> entry : storage.getAll().entrySet()) {
            // Values the vault did not write, such as ints put straight into the file, are not
            // strings and are skipped.
            if (!(entry.getValue() instanceof String)) continue;
            try {
                all.put(entry.getKey(), parse(decrypt((String) entry.getValue())));
            } catch (RuntimeException e) {
                // An entry that cannot be read is left out.
            }
        }
        return all;
    }

    @Nullable
    @Override
    public String getString(String name, @Nullable String defValue) {
        // A default comes back only when the name is absent; a tag mismatch or an undecryptable
        // value throws instead.
        String value = read(name, TYPE_STRING);
        return value != null ? value : defValue;
    }

    @Nullable
    @Override
    public Set<String> getStringSet(String name, @Nullable Set<String> defValues) {
        String value = read(name, TYPE_STRING_SET);
        // Each call builds a new set from the stored text.
        return value != null ? toSet(value) : defValues;
    }

    @Override
    public int getInt(String name, int defValue) {
        String value = read(name, TYPE_INT);
        // putInt stores String.valueOf(value), so parseInt reads back the same number.
        return value != null ? Integer.parseInt(value) : defValue;
    }

    @Override
    public long getLong(String name, long defValue) {
        String value = read(name, TYPE_LONG);
        return value != null ? Long.parseLong(value) : defValue;
    }

    @Override
    public float getFloat(String name, float defValue) {
        String value = read(name, TYPE_FLOAT);
        return value != null ? Float.parseFloat(value) : defValue;
    }

    @Override
    public boolean getBoolean(String name, boolean defValue) {
        String value = read(name, TYPE_BOOLEAN);
        return value != null ? Boolean.parseBoolean(value) : defValue;
    }

    @Override
    public boolean contains(String name) {
        // Checks only the name without decrypting, so this is true even for an entry the getters
        // would reject.
        return storage.contains(name);
    }

    @Override
    public Editor edit() {
        // Nothing reaches the file until commit or apply is called on the returned editor.
        return new VaultEditor(storage.edit());
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        synchronized (listeners) {
            // The forwarder is registered only when the first listener arrives; registering the
            // same listener twice just overwrites its map entry.
            if (listeners.isEmpty()) storage.registerOnSharedPreferenceChangeListener(forwarder);
            listeners.put(listener, Boolean.TRUE);
        }
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
            // The forwarder is removed from the storage once no listener remains.
            if (listeners.isEmpty()) storage.unregisterOnSharedPreferenceChangeListener(forwarder);
        }
    }

    /**
     * Encrypts each value as it is put; putting null removes the entry, as in SharedPreferences.
     */
    private class VaultEditor implements Editor {
        private final Editor editor;

        VaultEditor(Editor editor) {
            this.editor = editor;
        }

        @Override
        public Editor putString(String name, @Nullable String value) {
            // A null value removes the entry rather than storing an encrypted null.
            if (value == null) editor.remove(name);
            else editor.putString(name, encrypt(TYPE_STRING, value));
            return this;
        }

        @Override
        public Editor putStringSet(String name, @Nullable Set<String> values) {
            // A null set removes the entry; otherwise the set is encrypted as JSON array text
            // under the 'S' tag.
            if (values == null) editor.remove(name);
            else editor.putString(name, encrypt(TYPE_STRING_SET, new JSONArray(values).toString()));
            return this;
        }

        @Override
        public Editor putInt(String name, int value) {
            // 42 is stored as the encryption of "i:42".
            editor.putString(name, encrypt(TYPE_INT, String.valueOf(value)));
            return this;
        }

        @Override
        public Editor putLong(String name, long value) {
            editor.putString(name, encrypt(TYPE_LONG, String.valueOf(value)));
            return this;
        }

        @Override
        public Editor putFloat(String name, float value) {
            // 1.5f is stored as the encryption of "f:1.5"; parseFloat reads the same float back.
            editor.putString(name, encrypt(TYPE_FLOAT, String.valueOf(value)));
            return this;
        }

        @Override
        public Editor putBoolean(String name, boolean value) {
            // true is stored as the encryption of "b:true".
            editor.putString(name, encrypt(TYPE_BOOLEAN, String.valueOf(value)));
            return this;
        }

        @Override
        public Editor remove(String name) {
            editor.remove(name);
            return this;
        }

        @Override
        public Editor clear() {
            // Clears every entry of the underlying file, including any not written through the
            // vault.
            editor.clear();
            return this;
        }

        @Override
        public boolean commit() {
            // Values were encrypted when put, so commit only persists them and returns the
            // storage's result.
            return editor.commit();
        }

        @Override
        public void apply() {
            editor.apply();
        }
    }
}
