/*
 * Tests Crypt's encryption and signing with an RSA 2048 key pair that the JDK keytool creates once
 * per class in a PKCS12 store, with its certificate exported to a file. Encryption and
 * verification use the certificate; decryption and signing use the keystore and its password.
 */
package com.ws.security;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CryptTest {

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	static String ks, cert;

	private static void keytool(String args) throws Exception {
		String cmd = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool " + args
				+ " -alias test -storetype PKCS12 -keystore " + ks + " -storepass secret";
		// keytool runs as a child process and must exit with 0, or the setup fails.
		assertEquals(0, new ProcessBuilder(cmd.split(" ")).inheritIO().start().waitFor());
	}

	@BeforeClass
	public static void makeKey() throws Exception {
		ks = new File(tmp.getRoot(), "test.p12").getPath();
		cert = new File(tmp.getRoot(), "test.cer").getPath();
		keytool("-genkeypair -keyalg RSA -keysize 2048 -dname CN=test -keypass secret");
		keytool("-exportcert -file " + cert);
	}

	@Test
	public void encryptThenDecrypt() throws Exception {
		Crypt crypt = new Crypt();
		String msg = "short message";
		String enc = crypt.encryptMsg(msg, cert);
		// A 2048-bit RSA block is 256 bytes, which comes out as 512 characters at two per byte.
		assertEquals(512, enc.length());
		assertEquals(msg, crypt.decryptMsg(enc, ks, "secret"));
	}

	@Test
	public void longMessageGoesThroughDESede() throws Exception {
		Crypt crypt = new Crypt();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < 40; i++)
			sb.append("message ").append(i).append(';');
		String enc = crypt.encryptMsg(sb.toString(), cert);
		// The expected length is 16 plus the 512-character RSA block plus two characters for each
		// message character.
		assertEquals(16 + 512 + sb.length() * 2, enc.length());
		assertEquals(sb.toString(), crypt.decryptMsg(enc, ks, "secret"));
		// 100个汉字: 字符数未超过RSA上限, 字节数超过
		String chinese = "汉字汉字汉字汉字汉字".repeat(10);
		assertEquals(chinese, crypt.decryptMsg(crypt.encryptMsg(chinese, cert), ks, "secret"));
	}

	@Test
	public void signThenVerify() throws Exception {
		Crypt crypt = new Crypt();
		String sig = crypt.signMsg("text", ks, "secret");
		assertTrue(crypt.verifyMsg(sig, "text", cert));
		// Changing one letter makes verification return false rather than throw.
		assertFalse(crypt.verifyMsg(sig, "texT", cert));
	}
}
