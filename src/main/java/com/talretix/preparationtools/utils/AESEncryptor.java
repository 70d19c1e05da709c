package com.talretix.preparationtools.utils;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM with a key made from a seed text and a fresh random 12-byte IV each call; the result is
 * the IV followed by the ciphertext, written as upper-case hex.
 */
public class AESEncryptor {

	public static String encrypt(String seed, String cleartext) throws Exception {
		byte[] key = MessageDigest.getInstance("SHA-256").digest(seed.getBytes("UTF-8"));
		byte[] iv = new byte[12];
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, 0, 16, "AES"), new GCMParameterSpec(128, iv));
		byte[] encrypted = cipher.doFinal(cleartext.getBytes("UTF-8"));
		StringBuilder hex = new StringBuilder((iv.length + encrypted.length) * 2);
		for (byte b : iv) {
			hex.append(String.format("%02X", b & 0xff));
		}
		for (byte b : encrypted) {
			hex.append(String.format("%02X", b & 0xff));
		}
		return hex.toString();
	}
}
