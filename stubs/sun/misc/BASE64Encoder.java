// Stand-in for the JDK 8 class sun.misc.BASE64Encoder, gone from later JDKs: hands on to java.util.Base64.
package sun.misc;

import java.util.Base64;

public class BASE64Encoder {
	/**
	 * Unlike the JDK class, output has no line breaks.
	 */
	public String encode(byte[] _bytes) {
		return Base64.getEncoder().encodeToString(_bytes);
	}
}
