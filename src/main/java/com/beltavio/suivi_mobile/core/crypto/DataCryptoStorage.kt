/*
 * Encrypts short strings with an RSA key pair kept in the Android keystore under
 * ConfigSharePreference.alias, and stores the Base64 ciphertexts in the shared preferences from
 * ConfigSharePreference.pref. The constructor loads the keystore and creates the key pair if no
 * usable one exists, so an instance must be constructed before any other method runs. setData and
 * getData encrypt into, and decrypt from, a named preference entry. getDataEncrypted and
 * getDataDecrypted do the same work on a value passed in, without touching preferences. All four
 * route through the private encrypt and decrypt helpers, which log their own failures and return
 * an empty string instead of throwing.
 */
package com.beltavio.suivi_mobile.core.crypto

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.security.KeyChain
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyInfo
import android.security.keystore.KeyProperties
import android.util.Base64
import android.util.Log

import com.beltavio.suivi_mobile.core.config.ConfigSharePreference

import java.math.BigInteger
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.AlgorithmParameterSpec
import java.util.Calendar
import java.util.GregorianCalendar

import javax.crypto.Cipher
import javax.security.auth.x500.X500Principal

/**
 * Every instance works on the one static keyStore in the companion and on the same alias, so all
 * instances share a single key pair.
 */
class DataCryptoStorage {

    /**
     * The three string constants are assigned in the init block when the companion is first used.
     * keyStore is assigned by each constructor call, and a later call replaces the reference an
     * earlier one set.
     */
    companion object {
        private lateinit var KEY_ALGORITHM_RSA: String
        private lateinit var ANDROID_KEY_STORE: String
        private lateinit var RSA_ECB_PKCS1_PADDING: String
        private val TAG: String = DataCryptoStorage::class.java.simpleName
        /**
         * Reading this before any constructor has loaded it throws
         * UninitializedPropertyAccessException; a constructor whose getInstance call fails leaves
         * it unassigned.
         */
        private lateinit var keyStore: KeyStore
     init {
         KEY_ALGORITHM_RSA = KeyProperties.KEY_ALGORITHM_RSA
         ANDROID_KEY_STORE = "AndroidKeyStore"
         RSA_ECB_PKCS1_PADDING = "RSA/ECB/PKCS1Padding"
     }

    }
    /**
     * Points at the same SharedPreferences object as ConfigSharePreference.pref, so entries
     * written here can also be read or removed through that config object.
     */
    private lateinit var preferences: SharedPreferences
    var context: Context

    constructor(context: Context) {
        this.context = context
        preferences = ConfigSharePreference.pref
        // An existing key pair is kept when both its keys can be read from the keystore
        var hasValidKey = false
        try {
            // The Android keystore must be loaded, here with no parameter, before getKey,
            // getCertificate or deleteEntry can be called on it.
            keyStore = KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }
            // getKey returns null when the alias has no entry, which the nullable cast lets
            // through so the key is simply treated as missing.
            val privateKey = keyStore.getKey(ConfigSharePreference.alias, null) as PrivateKey?
            if (privateKey != null && keyStore.getCertificate(ConfigSharePreference.alias) != null) {
                val cert = keyStore.getCertificate(ConfigSharePreference.alias)
                val publicKey = cert.publicKey
                hasValidKey = publicKey != null
            }
        } catch (e: Exception) {
            if (e is java.security.cert.CertificateException) {
                Log.e(TAG, "CertificateException : " + e.message)
            } else if (e is java.security.NoSuchAlgorithmException) {
                Log.e(TAG, "NoSuchAlgorithmException : " + e.message)
            } else if (e is java.security.KeyStoreException) {
                Log.e(TAG, "KeyStoreException : " + e.message)
            } else if (e is java.io.IOException) {
                Log.e(TAG, "IOException : " + e.message)
            } else {
                Log.e(TAG, "OTHER : " + e.message)
            }
        }
        // Reached on first use, after the alias entry has been deleted by a failed operation
        // below, or when loading the keystore threw.
        if (!hasValidKey) {
            val now = GregorianCalendar()
            val end = GregorianCalendar()
            // The certificate is valid from now until the same instant ten years later.
            end.add(Calendar.YEAR, 10)
            val spec: AlgorithmParameterSpec
            // Below API 23 (M) the older KeyPairGeneratorSpec is required, and it needs a Context
            // plus an explicit subject, serial number and validity for the self-signed
            // certificate.
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                spec = KeyPairGeneratorSpec
                    .Builder(context)
                    .setAlias(ConfigSharePreference.alias)
                    .setSubject(X500Principal("CN=" + ConfigSharePreference.alias))
                    .setSerialNumber(BigInteger.valueOf(1337))
                    .setStartDate(now.time)
                    .setEndDate(end.time)
                    .build()

            } else {
                // From API 23 the key is limited to the PKCS#1 padding that RSA_ECB_PKCS1_PADDING
                // names, with SHA-256 and SHA-512 digests allowed.
                spec = KeyGenParameterSpec
                    .Builder(ConfigSharePreference.alias, KeyProperties.PURPOSE_DECRYPT)
                    .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .build()
            }
            try {
                val generator: KeyPairGenerator?
                generator = KeyPairGenerator.getInstance(KEY_ALGORITHM_RSA, ANDROID_KEY_STORE)
                generator.initialize(spec)
                // The pair is written into the keystore under the alias as a side effect; the
                // returned KeyPair is discarded and later methods read the keys back by alias.
                generator.generateKeyPair()
            } catch (e: Exception) {
                // For these three failures the alias entry is removed, so the next constructor
                // finds no key and runs generation again; other failures are only logged.
                if (e is java.security.InvalidAlgorithmParameterException) {
                    try {
                        keyStore.deleteEntry(ConfigSharePreference.alias)
                    } catch (deleteError: Exception) {
                        Log.e(TAG, "OTHER : " + e.message)
                    }

                } else if (e is java.security.NoSuchAlgorithmException) {
                    try {
                        keyStore.deleteEntry(ConfigSharePreference.alias)
                    } catch (deleteError: Exception) {
                        Log.e(TAG, "OTHER : " + e.message)
                    }
                } else if (e is java.security.NoSuchProviderException) {
                    try {
                        keyStore.deleteEntry(ConfigSharePreference.alias)
                    } catch (deleteError: Exception) {
                        Log.e(TAG, "OTHER : " + e.message)
                    }
                } else {
                    Log.e(TAG, "OTHER : " + e.message)
                }

            }
            try {
                val privateKey: PrivateKey?
                val factory: KeyFactory?
                val keyInfo: KeyInfo
                // On API 23 and later the new private key is read back and passed through a
                // keystore KeyFactory to get its KeyInfo. A failure here is logged and
                // construction still completes.
                if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    KeyChain.isBoundKeyAlgorithm(KeyProperties.KEY_ALGORITHM_RSA)
                } else {
                    // If generation failed and getKey returns null, this non-null cast throws and
                    // the error is logged under OTHER.
                    privateKey = keyStore!!.getKey(ConfigSharePreference.alias, null) as PrivateKey
                    KeyChain.isBoundKeyAlgorithm(KeyProperties.KEY_ALGORITHM_RSA)
                    factory = KeyFactory.getInstance(
                        privateKey.algorithm,
                        ANDROID_KEY_STORE
                    )
                    keyInfo = factory.getKeySpec(privateKey, KeyInfo::class.java)
                    keyInfo.isInsideSecureHardware
                }
            } catch (e: Exception) {
                if (e is java.security.UnrecoverableKeyException) {
                    Log.e(TAG, "UnrecoverableKeyException : " + e.message)
                } else if (e is java.security.NoSuchAlgorithmException) {
                    Log.e(TAG, "NoSuchAlgorithmException : " + e.message)
                } else if (e is java.security.KeyStoreException) {
                    Log.e(TAG, "KeyStoreException : " + e.message)
                } else if (e is java.security.spec.InvalidKeySpecException) {
                    Log.e(TAG, "InvalidKeySpecException : " + e.message)
                } else if (e is java.security.NoSuchProviderException) {
                    Log.e(TAG, "NoSuchProviderException : " + e.message)
                } else {
                    Log.e(TAG, "OTHER : " + e.message)
                }
            }
        }
    }


    /**
     * Returns the Base64 ciphertext that was also stored under key, or an empty string when no
     * certificate exists or an exception is caught. If encrypt fails internally, the empty string
     * it returns is still stored under key.
     */
    fun setData(key: String, valueToEncryt: String): String {
        var encryptedValue = ""
        try {
            // Without a certificate there is no public key, so nothing is written to preferences.
            if (keyStore!!.getCertificate(ConfigSharePreference.alias) == null) {
                return ""
            }
            val certificate = keyStore!!.getCertificate(ConfigSharePreference.alias)
            val publicKey = certificate.publicKey
            if (publicKey == null) {
                Log.d(TAG, "Erreur: La clé publique est introuvable dans le Keystore")
                return ""
            }
            encryptedValue = encrypt(publicKey, valueToEncryt)
            val editor = preferences.edit()
            editor.putString(key, encryptedValue)
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a getData call right after sees the new value.
            editor.apply()
            return encryptedValue
        } catch (e: Exception) {
            // Any exception removes the key pair. Until a new instance is constructed, the set and
            // encrypt methods return empty or null and every earlier ciphertext can no longer be
            // decrypted.
            keyStore!!.deleteEntry(ConfigSharePreference.alias)
            if (e is java.io.IOException) {
                Log.e(TAG, "UnrecoverableKeyException : " + e.message)
            } else if (e is java.security.cert.CertificateException) {
                Log.e(TAG, "CertificateException : " + e.message)
            } else if (e is javax.crypto.BadPaddingException) {
                Log.e(TAG, "BadPaddingException : " + e.message)
            } else if (e is javax.crypto.IllegalBlockSizeException) {
                Log.e(TAG, "IllegalBlockSizeException : " + e.message)
            } else if (e is javax.crypto.NoSuchPaddingException) {
                Log.e(TAG, "NoSuchPaddingException : " + e.message)
            } else if (e is java.security.InvalidKeyException) {
                Log.e(TAG, "InvalidKeyException : " + e.message)
            } else if (e is java.security.NoSuchAlgorithmException) {
                Log.e(TAG, "NoSuchAlgorithmException : " + e.message)
            } else if (e is java.security.KeyStoreException) {
                Log.e(TAG, "KeyStoreException : " + e.message)
            } else if (e is java.security.spec.InvalidKeySpecException) {
                Log.e(TAG, "InvalidKeySpecException : " + e.message)
            } else if (e is java.security.NoSuchProviderException) {
                Log.e(TAG, "NoSuchProviderException : " + e.message)
            } else {
                Log.e(TAG, "OTHER : " + e.message)
            }
        }

        return encryptedValue
    }

    /**
     * Returns the stored value decrypted, or an empty string when the entry is missing, decryption
     * fails or the private key cannot be read.
     */
    fun getData(key: String): String {
        try {
            val privateKey = keyStore!!.getKey(ConfigSharePreference.alias, null) as PrivateKey

            // A missing entry becomes an empty string; decrypt catches its own errors and returns
            // an empty string, so that case never reaches the catch below.
            val encrypted = preferences.getString(key, null) ?: ""
            val decrypted = decrypt(privateKey, encrypted)

            return decrypted ?: ""
        } catch (e: Exception) {
            // Only a failure to get the private key reaches here, including a null getKey result
            // failing the non-null cast, and it deletes the key pair as in setData.
            keyStore!!.deleteEntry(ConfigSharePreference.alias)
            if (e is java.io.IOException) {
                Log.e(TAG, "UnrecoverableKeyException : " + e.message)
            } else if (e is java.security.cert.CertificateException) {
                Log.e(TAG, "CertificateException : " + e.message)
            } else if (e is javax.crypto.BadPaddingException) {
                Log.e(TAG, "BadPaddingException : " + e.message)
            } else if (e is javax.crypto.IllegalBlockSizeException) {
                Log.e(TAG, "IllegalBlockSizeException : " + e.message)
            } else if (e is javax.crypto.NoSuchPaddingException) {
                Log.e(TAG, "NoSuchPaddingException : " + e.message)
            } else if (e is java.security.InvalidKeyException) {
                Log.e(TAG, "InvalidKeyException : " + e.message)
            } else if (e is java.security.NoSuchAlgorithmException) {
                Log.e(TAG, "NoSuchAlgorithmException : " + e.message)
            } else if (e is java.security.KeyStoreException) {
                Log.e(TAG, "KeyStoreException : " + e.message)
            } else if (e is java.security.UnrecoverableEntryException) {
                Log.e(TAG, "InvalidKeySpecException : " + e.message)
            } else if (e is java.security.NoSuchProviderException) {
                Log.e(TAG, "NoSuchProviderException : " + e.message)
            } else {
                Log.e(TAG, "OTHER : " + e.message)
            }
        }

        return ""
    }


    /**
     * Like setData but nothing is stored. It returns null when there is no certificate, no public
     * key or an exception is caught, and an empty string when encrypt fails internally.
     */
    fun getDataEncrypted(valueDecrypted: String): String? {
        try {
            if (keyStore!!.getCertificate(ConfigSharePreference.alias) == null) {
                return null
            }
            val certificate = keyStore!!.getCertificate(ConfigSharePreference.alias)
            val publicKey = certificate.publicKey
            if (publicKey == null) {
                Log.d(TAG, "Erreur: La clé publique est introuvable dans le Keystore")
                return null
            }
            val encrypted = encrypt(publicKey, valueDecrypted)
            return encrypted
        } catch (e: Exception) {
            keyStore!!.deleteEntry(ConfigSharePreference.alias)
            if (e is java.io.IOException) {
                Log.e(TAG, "UnrecoverableKeyException : " + e.message)
            } else if (e is java.security.cert.CertificateException) {
                Log.e(TAG, "CertificateException : " + e.message)
            } else if (e is javax.crypto.BadPaddingException) {
                Log.e(TAG, "BadPaddingException : " + e.message)
            } else if (e is javax.crypto.IllegalBlockSizeException) {
                Log.e(TAG, "IllegalBlockSizeException : " + e.message)
            } else if (e is javax.crypto.NoSuchPaddingException) {
                Log.e(TAG, "NoSuchPaddingException : " + e.message)
            } else if (e is java.security.InvalidKeyException) {
                Log.e(TAG, "InvalidKeyException : " + e.message)
            } else if (e is java.security.NoSuchAlgorithmException) {
                Log.e(TAG, "NoSuchAlgorithmException : " + e.message)
            } else if (e is java.security.KeyStoreException) {
                Log.e(TAG, "KeyStoreException : " + e.message)
            } else if (e is java.security.UnrecoverableEntryException) {
                Log.e(TAG, "InvalidKeySpecException : " + e.message)
            } else if (e is java.security.NoSuchProviderException) {
                Log.e(TAG, "NoSuchProviderException : " + e.message)
            } else {
                Log.e(TAG, "OTHER : " + e.message)
            }
        }

        return null
    }

    /**
     * Decrypts a ciphertext passed in directly. It returns null only when the private key cannot
     * be obtained; bad or tampered input gives an empty string from decrypt.
     */
    fun getDataDecrypted(valueEncrypted: String): String? {
        try {
            val privateKey = keyStore!!.getKey(ConfigSharePreference.alias, null) as PrivateKey

            val encrypted = valueEncrypted
            val decrypted = decrypt(privateKey, encrypted)

            return decrypted
        } catch (e: Exception) {
            keyStore!!.deleteEntry(ConfigSharePreference.alias)
            if (e is java.io.IOException) {
                Log.e(TAG, "UnrecoverableKeyException : " + e.message)
            } else if (e is java.security.cert.CertificateException) {
                Log.e(TAG, "CertificateException : " + e.message)
            } else if (e is javax.crypto.BadPaddingException) {
                Log.e(TAG, "BadPaddingException : " + e.message)
            } else if (e is javax.crypto.IllegalBlockSizeException) {
                Log.e(TAG, "IllegalBlockSizeException : " + e.message)
            } else if (e is javax.crypto.NoSuchPaddingException) {
                Log.e(TAG, "NoSuchPaddingException : " + e.message)
            } else if (e is java.security.InvalidKeyException) {
                Log.e(TAG, "InvalidKeyException : " + e.message)
            } else if (e is java.security.NoSuchAlgorithmException) {
                Log.e(TAG, "NoSuchAlgorithmException : " + e.message)
            } else if (e is java.security.KeyStoreException) {
                Log.e(TAG, "KeyStoreException : " + e.message)
            } else if (e is java.security.UnrecoverableEntryException) {
                Log.e(TAG, "InvalidKeySpecException : " + e.message)
            } else if (e is java.security.NoSuchProviderException) {
                Log.e(TAG, "NoSuchProviderException : " + e.message)
            } else {
                Log.e(TAG, "OTHER : " + e.message)
            }
        }

        return null
    }

    /**
     * Removes only the preference entry; the key pair in the keystore stays unchanged.
     */
    fun remove(key: String) {
        val editor = preferences.edit()
        editor.remove(key)
        editor.apply()
    }


    /**
     * PKCS#1 v1.5 padding takes at most the key size in bytes minus 11, so a 2048-bit key accepts
     * up to 256 − 11 = 245 UTF-8 bytes. Longer text throws IllegalBlockSizeException, which is
     * logged here and yields an empty string.
     */
    private fun encrypt(encryptionKey: PublicKey, textToEncrypt: String): String {
        try {
            val c = Cipher.getInstance(RSA_ECB_PKCS1_PADDING)
            c.init(Cipher.ENCRYPT_MODE, encryptionKey)

            val bytes = textToEncrypt.toByteArray(Charset.forName("UTF-8"))

            // The padding is random, so encrypting the same text twice gives different
            // ciphertexts; compare values by decrypting them, not by comparing encrypted strings.
            val dataEncrypted = c.doFinal(bytes)
            // With a 2048-bit key the output is 256 bytes, which Base64 turns into 344 characters;
            // DEFAULT also inserts line breaks, which decrypt's DEFAULT decoding accepts.
            val encryptedText = Base64.encodeToString(dataEncrypted, Base64.DEFAULT)
            return encryptedText ?: ""
        } catch (e: Exception) {
            if (e is java.security.NoSuchAlgorithmException) {
                Log.e(TAG, "NoSuchAlgorithmException : " + e.message)
            } else if (e is java.security.NoSuchProviderException) {
                Log.e(TAG, "NoSuchProviderException : " + e.message)
            } else if (e is javax.crypto.NoSuchPaddingException) {
                Log.e(TAG, "NoSuchPaddingException : " + e.message)
            } else if (e is java.security.InvalidKeyException) {
                Log.e(TAG, "InvalidKeyException : " + e.message)
            } else if (e is javax.crypto.BadPaddingException) {
                Log.e(TAG, "BadPaddingException : " + e.message)
            } else if (e is javax.crypto.IllegalBlockSizeException) {
                Log.e(TAG, "IllegalBlockSizeException : " + e.message)
            } else {
                Log.e(TAG, "OTHER : " + e.message)
            }
        }

        return ""
    }


    /**
     * Reverses encrypt: Base64 decode, RSA decrypt with the private key, then UTF-8 decode. Any
     * failure returns an empty string, which callers cannot tell apart from an empty plaintext.
     */
    private fun decrypt(decryptionKey: PrivateKey, encryptedData: String): String {
        try {
            // Throws IllegalArgumentException on text that is not valid Base64; it is logged under
            // OTHER.
            val encryptedBytes = Base64.decode(encryptedData, Base64.DEFAULT)
            val c = Cipher.getInstance(RSA_ECB_PKCS1_PADDING)
            c.init(Cipher.DECRYPT_MODE, decryptionKey)
            val decryptedBytes = c.doFinal(encryptedBytes)
            val decryptedText = String(decryptedBytes, Charset.forName("UTF-8"))
            return decryptedText
        } catch (e: Exception) {
            if (e is java.security.NoSuchAlgorithmException) {
                Log.e(TAG, "NoSuchAlgorithmException : " + e.message)
            } else if (e is java.security.NoSuchProviderException) {
                Log.e(TAG, "NoSuchProviderException : " + e.message)
            } else if (e is javax.crypto.NoSuchPaddingException) {
                Log.e(TAG, "NoSuchPaddingException : " + e.message)
            } else if (e is java.security.InvalidKeyException) {
                Log.e(TAG, "InvalidKeyException : " + e.message)
            } else if (e is javax.crypto.BadPaddingException) {
                // Raised when the ciphertext was made with a different key pair, for example one
                // created after the alias entry was deleted, or when the data was altered.
                Log.e(TAG, "BadPaddingException : " + e.message)
            } else if (e is javax.crypto.IllegalBlockSizeException) {
                Log.e(TAG, "IllegalBlockSizeException : " + e.message)
            } else {
                Log.e(TAG, "OTHER : " + e.message)
            }
        }

        return ""
    }

}
