// Stand-in for the JDK 8 class sun.misc.BASE64Decoder, gone from later JDKs: hands on to java.util.Base64.
package sun.misc;

import java.util.Base64;

public class BASE64Decoder {
	/**
	 * Unlike the JDK class, declares no IOException.
	 */
	public byte[] decodeBuffer(String _text) {
		return Base64.getMimeDecoder().decode(_text);
	}
}
