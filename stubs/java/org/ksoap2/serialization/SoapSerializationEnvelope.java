// Replacement for ksoap2's SoapSerializationEnvelope (ksoap2 is not served by any registry):
// writes the request object as a SOAP 1.1 body and keeps the text of the answer's first value.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import javax.xml.parsers.DocumentBuilderFactory;

public class SoapSerializationEnvelope extends SoapEnvelope {
	private SoapObject mRequest;
	private Object mResponse;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(SoapObject request) {
		mRequest = request;
	}

	public Object getResponse() {
		return mResponse;
	}

	@Override
	public byte[] toXml() {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		xml.append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Body>");
		xml.append("<n0:").append(mRequest.name).append(" xmlns:n0=\"").append(escape(mRequest.namespace)).append("\">");
		for (PropertyInfo property : mRequest.properties) {
			xml.append('<').append(property.name).append('>');
			if (property.value != null) {
				xml.append(escape(property.value.toString()));
			}
			xml.append("</").append(property.name).append('>');
		}
		xml.append("</n0:").append(mRequest.name).append("></v:Body></v:Envelope>");
		return xml.toString().getBytes(Charset.forName("UTF-8"));
	}

	@Override
	public void parse(InputStream in) throws IOException {
		Element answer;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			NodeList body = factory.newDocumentBuilder().parse(in).getElementsByTagNameNS(ENV, "Body");
			answer = body.getLength() == 0 ? null : firstElement(body.item(0));
		} catch (Exception e) {
			throw new IOException("unreadable SOAP answer", e);
		}
		if (answer == null) {
			throw new IOException("SOAP answer without a body");
		}
		if ("Fault".equals(answer.getLocalName())) {
			throw new IOException("SOAP fault: " + answer.getTextContent().trim());
		}
		Element value = firstElement(answer);
		mResponse = (value != null ? value : answer).getTextContent();
	}

	private static Element firstElement(Node parent) {
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				return (Element) child;
			}
		}
		return null;
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
