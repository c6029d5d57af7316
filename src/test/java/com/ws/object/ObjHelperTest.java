/*
 * Checks that ObjHelper.printObj writes name=value to System.out for the no-argument getter only,
 * skipping getters with parameters, other methods and getClass.
 */
package com.ws.object;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ObjHelperTest {

	public static class Bean {
		public String getA() { return "a"; }
		public String getB(int i) { return "b"; }
		public String of() { return "x"; }
	}

	@Test
	public void printsGettersOnly() {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf));
		try {
			ObjHelper.printObj(new Bean());
		} finally {
			System.setOut(out);
		}
		assertEquals("getA=a", buf.toString().trim());
	}
}
