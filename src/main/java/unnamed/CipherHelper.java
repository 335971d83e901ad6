/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS5 padding, carrying the result
 * as Base64 text of the IV followed by the ciphertext. Both methods share one lazily created
 * static Cipher. getCipher builds it under cipherInitLock, and each operation holds cipherOpLock
 * from init through doFinal so threads cannot interleave calls on it. Each checked crypto failure,
 * and in decrypt an IllegalArgumentException, is rethrown as CryptoException.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CipherHelper {
    /**
     * Aes
     */
    public static Cipher cipher;
    
    /**
     * Held across init and doFinal in both encrypt and decrypt, because the shared cipher keeps
     * its mode, key and IV between those calls.
     */
    public static final Object cipherOpLock = new Object();
    
    /**
     * Guards only the null check and creation in getCipher; both callers here take it while
     * already holding cipherOpLock, so the two locks are taken in that order.
     */
    public static final Object cipherInitLock = new Object();

    /**
     * The random source is not kept; encrypt passes a null SecureRandom to init instead.
     */
    public CipherHelper(SecureRandom random) {
    }

    /**
     * Get the cipher instance.
     * @return cipher instance
     * @throws NoSuchAlgorithmException
     * @throws NoSuchPaddingException
     */
    public static final Cipher getCipher() throws NoSuchAlgorithmException,
     NoSuchPaddingException {
        synchronized (cipherInitLock) {
            // Created on first use and reused by every later call.
            if (cipher == null) {
                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            }
            return cipher;
        }
    }
    /**
     * Encrypt data.
     * @param key
     * @param data
     * @return encoded data
     * @throws CryptoException
     */
    public final String encrypt(byte[] key, byte[] data) throws CryptoException {
        Objects.requireNonNull(key);

        try {
            // The key length selects the AES variant, for example 16 bytes for AES-128 or 32 for
            // AES-256; an unsupported length fails at init as InvalidKeyException, wrapped below.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");

            synchronized (CipherHelper.cipherOpLock) {
                final Cipher activeCipher = getCipher();
                // No IV is passed, so the cipher picks a random one, read back below.
                activeCipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, (SecureRandom) null);

                byte[] encrypted = activeCipher.doFinal(data);
                // Read after doFinal from the same init, so it is the IV that produced these
                // bytes; for AES it is 16 bytes, matching the split in decrypt.
                byte[] iv = activeCipher.getIV();
                ByteBuffer byteBuffer = ByteBuffer
                 .allocate(encrypted.length + iv.length);
    
                // IV first, then ciphertext: 20 bytes of plaintext pad to 32 bytes of ciphertext,
                // so the buffer holds 48 bytes, which decrypt splits back at offset 16.
                byteBuffer.put(iv).put(encrypted);
                ((Buffer) byteBuffer).flip();
    
                // After flip, remaining equals the bytes written, so this copy is exactly IV plus
                // ciphertext.
                byte[] ivAndEncrypted = new byte[byteBuffer.remaining()];
                byteBuffer.get(ivAndEncrypted);
    
                return Base64Util.encode(ivAndEncrypted, false);
            }
        }
        catch (BadPaddingException e) {
            // Each checked failure from key setup or the cipher is wrapped with this helper as
            // context.
            throw new CryptoException(this, e);
        }
        catch (IllegalBlockSizeException e) {
            throw new CryptoException(this, e);
        }
        catch (InvalidKeyException e) {
            throw new CryptoException(this, e);
        }
        catch (NoSuchAlgorithmException e) {
            throw new CryptoException(this, e);
        }
        catch (NoSuchPaddingException e) {
            throw new CryptoException(this, e);
        }
    }
    /**
     * Decrypt data.
     */
    public final byte[] decrypt(byte[] key, String encryptData) throws CryptoException {
        Objects.requireNonNull(key);

        try {
            byte[] data = Base64Util.decode(encryptData, false);
            // Rejects input with no ciphertext after the 16-byte IV; a decode of 16 bytes or fewer
            // throws before any cipher work.
            if (data.length <= 16) {
                throw new CryptoException(this);
            }
            final ByteBuffer byteBuffer = ByteBuffer.allocate(data.length);
            byteBuffer.put(data);
            ((Buffer) byteBuffer).flip();
            // Fixed at 16 bytes, the AES block size, which is what encrypt places in front.
            byte[] ivBytes = new byte[16];
            final byte encrypted[] =
             new byte[data.length -  ivBytes.length];

            // Reads are positional: the first 16 bytes fill the IV and the rest fill the
            // ciphertext array.
            byteBuffer.get(ivBytes);
            byteBuffer.get(encrypted);
            final IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
            final SecretKeySpec secret = new SecretKeySpec(key,
             "AES");
            synchronized (CipherHelper.cipherOpLock) {
                final Cipher activeCipher = getCipher();
                // Uses the IV split from the front of the data.
                activeCipher.init(Cipher.DECRYPT_MODE, secret, ivSpec);

                // A wrong key or altered data can fail here with BadPaddingException, which is
                // wrapped below.
                return activeCipher.doFinal(encrypted);
            }
        }
        catch (BadPaddingException e) {
            throw new CryptoException(this, e);
        } 
        catch (IllegalBlockSizeException e) {
            throw new CryptoException(this, e);
        }
        catch (InvalidKeyException e) {
            throw new CryptoException(this, e);
        }
        catch (NoSuchAlgorithmException e) {
            throw new CryptoException(this, e);
        }
        catch (NoSuchPaddingException e) {
            throw new CryptoException(this, e);
        }
        catch (InvalidAlgorithmParameterException e) {
            throw new CryptoException(this, e);
        }
        catch (IllegalArgumentException e) {
            // Catches any IllegalArgumentException from the try block, such as SecretKeySpec
            // rejecting an empty key, so callers see only CryptoException.
            throw new CryptoException(this, e);
        }
    }
}
