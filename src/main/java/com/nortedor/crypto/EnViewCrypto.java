/*
 * Encrypts a target string joined to a time string and returns the ciphertext as Base64, and
 * reverses that. init resolves the algorithm name and key length from algorithmSet, picks the key
 * bytes (the fixed key field or a freshly generated key), and builds the key spec and cipher that
 * encode and decode share. setRaw can swap the key afterwards. getInstance hands out a shared
 * object, and main encrypts with two arguments or decrypts with one.
 */
package com.nortedor.crypto;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import sun.misc.BASE64Decoder;
import sun.misc.BASE64Encoder;

public class EnViewCrypto {
	/**
	 * newInstance overwrites this on every call, so getInstance returns whichever instance was
	 * made last.
	 */
	public static EnViewCrypto instance;
	
	private SecretKey sKey;
	private byte[] raw;
	private SecretKeySpec skeySpec;
	private KeyGenerator keygen;
	private byte[] key = new byte[16]; // placeholder key
	private Cipher cipher;
	private String algorithm;
	private int algorithmLength;
	/**
	 * Each entry is name:keyBits, so "des" resolves to "DES" with a 56-bit generator length.
	 */
	private String[] algorithmSet = { "AES:128", "DES:56" };
	private boolean isUseRandomKey = false;

	public EnViewCrypto(String _algorithm) {
		isUseRandomKey = false;
		algorithm = _algorithm;
		init();
	}
	
	public EnViewCrypto(String _algorithm,boolean _isUseRandomKey) {
		isUseRandomKey = _isUseRandomKey;
		algorithm = _algorithm;
		init();
	}
	
	public EnViewCrypto(boolean _isUseRandomKey) {
		this("AES",_isUseRandomKey);
	}
	
	public EnViewCrypto() {
		this("AES");
	}

	public void init() {
		if (algorithm == null || "".equals(algorithm)) {
			algorithm = "AES";
		}
		for (int i = 0; i < algorithmSet.length; i++) {
			String[] tmpAlSet = algorithmSet[i].split(":");
			String tmpAl = tmpAlSet[0];
			int tmpLength = Integer.parseInt(tmpAlSet[1]);
			// A name with no match keeps its given spelling and leaves algorithmLength at 0, which
			// keygen.init then receives.
			if (tmpAl.equalsIgnoreCase(algorithm)) {
				algorithm = tmpAl;
				algorithmLength = tmpLength;
			}
		}
		if(!isUseRandomKey){
			raw = key;
		}
		
		try {
			keygen = KeyGenerator.getInstance(algorithm);
			keygen.init(algorithmLength);
			if(isUseRandomKey){
				// the random key needs the generator created above
				sKey = keygen.generateKey();
				raw = sKey.getEncoded();
			}
			skeySpec = new SecretKeySpec(raw, algorithm); 
			cipher = Cipher.getInstance(algorithm);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static EnViewCrypto newInstance() {
		instance = new EnViewCrypto();
		return instance;
	}

	public static EnViewCrypto getInstance() {
		if (instance == null) {
			instance = newInstance();
		}
		return instance;
	}
	
	public void setRaw(String enBaseKey) throws Exception{
		raw = new BASE64Decoder().decodeBuffer(enBaseKey);
		// Rebuilding the spec makes later encode and decode calls use the new key, while cipher
		// keeps the algorithm chosen in init.
		skeySpec = new SecretKeySpec(raw, algorithm);
	}
	
	public byte[] getRaw(){
		return this.raw;
	}
	

	public byte[] encode(String target,String time) throws Exception {
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		return  cipher.doFinal((target+"_-_"+time).getBytes());
	}

	public byte[] decode(byte[] deBase) throws Exception {
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		return  cipher.doFinal(deBase);
	}

	public String encoding(String target,String time) throws Exception {
		byte[] encrypted = encode(target,time);
		return new BASE64Encoder().encode(encrypted);
	}

	public String decoding(String enBase) throws Exception {
		byte[] deBase = new BASE64Decoder().decodeBuffer(enBase);
		byte[] decrypted = decode(deBase);
		// The result still carries the appended time, so encoding("abc","10") decrypts to
		// "abc_-_10". Both directions use the platform default charset.
		return new String(decrypted);
	}

	public static void main(String[] args) {
		try {
			// Any other argument count prints nothing.
			if (args.length == 2) {
				System.out.println(getInstance().encoding(args[0], args[1]));
			} else if (args.length == 1) {
				System.out.println(getInstance().decoding(args[0]));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
