// Replacement for ksoap2's SoapEnvelope (ksoap2 is not served by any registry): the SOAP 1.1
// envelope that HttpTransportSE writes out and reads the answer into.
package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;

public abstract class SoapEnvelope {
	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public SoapEnvelope(int version) {
	}

	/** The request as an XML document. */
	public abstract byte[] toXml();

	/** Reads the answering envelope; a SOAP fault or a body without an answer throws. */
	public abstract void parse(InputStream in) throws IOException;
}
