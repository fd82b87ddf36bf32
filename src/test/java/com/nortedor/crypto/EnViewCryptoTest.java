/*
 * Checks that EnViewCrypto turns a text and a number into a token and back as text_-_number,
 * through main, the byte-level encode and decode, and a key moved between instances with setRaw.
 */
package com.nortedor.crypto;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Base64;

import org.junit.Test;

public class EnViewCryptoTest {
	/**
	 * Captures what main prints; the finally restores System.out even if main throws, so later
	 * tests still print normally.
	 */
	private String run(String... _args) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer));
		try {
			EnViewCrypto.main(_args);
		} finally {
			System.setOut(out);
		}
		return buffer.toString().trim();
	}

	@Test
	public void commandLineMakesAndReadsToken() {
		String token = run("hello", "20261211");
		assertFalse(token.isEmpty() || token.contains("hello"));
		assertEquals("hello_-_20261211", run(token));
		assertEquals("", run("not a token"));
	}

	@Test
	public void cipherFollowsAlgorithm() throws Exception {
		EnViewCrypto des = new EnViewCrypto("DES", true);
		byte[] bytes = des.encode("a", "1");
		assertEquals(8, bytes.length);
		assertEquals("a_-_1", new String(des.decode(bytes)));
		// An empty algorithm name yields 16 bytes, unlike the 8 that DES gives in either letter
		// case.
		assertEquals(16, new EnViewCrypto("").encode("a", "1").length);
		assertEquals(8, new EnViewCrypto("des", true).encode("a", "1").length);
	}

	@Test
	public void keyCarriedBySetRawReadsToken() throws Exception {
		EnViewCrypto maker = new EnViewCrypto(true);
		String token = maker.encoding("t", "1");
		EnViewCrypto reader = new EnViewCrypto();
		reader.setRaw(Base64.getEncoder().encodeToString(maker.getRaw()));
		assertEquals("t_-_1", reader.decoding(token));
		// A fresh key must either fail or decode to different text; an exception also passes.
		try {
			assertNotEquals("t_-_1", new EnViewCrypto(true).decoding(token));
		} catch (Exception e) {
		}
	}
}
